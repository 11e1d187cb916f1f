/*
 * Adapter that shows detected objects as list rows, each with a mask thumbnail, a title, an
 * accuracy line and removed/selected styling. Rows are drawn from the isRemoved and isSelected
 * flags on each model, not from the id sets directly. updateRemovedStates and updateSelectedStates
 * copy removedMaskIds and selectedMaskIds onto those flags. setMaskSelected changes the set and
 * the flags together and refreshes the matching rows. Decoded masks are cached by requiredMaskId
 * so rebinding a row does not decode again.
 */
package app.detect.ui

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.q0_2
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.protobuf.j1_2
import databinding.ObjectItemBinding
import com.bumptech.glide.request.RequestOptions
import ixvelio.app.remove.R
import androidx.core.content.ContextCompat
import editor.callbacks.RemoveObjectViewModel
import ixvelio.app.remove.network.model.DetectObjectModel

class ObjectListAdapter :
    RecyclerView.Adapter<ObjectListAdapter.ViewHolder>() {

    /**
     * Models in row order; getItemCount and onBindViewHolder index this list directly, so any
     * change to it needs a matching notify call from the caller.
     */
    @JvmField val items = ArrayList<DetectObjectModel>()
    /**
     * Filled lazily in onBindViewHolder and not cleared by this class, so it keeps one entry for
     * each distinct mask id ever bound.
     */
    val maskBitmaps = mutableMapOf<String, Bitmap?>()
    /**
     * Only takes effect on rows after updateRemovedStates copies it into item.isRemoved; changing
     * the set alone redraws nothing.
     */
    @JvmField val removedMaskIds = mutableSetOf<String>()
    /**
     * Mirrors item.isSelected through updateSelectedStates and setMaskSelected; onBindViewHolder
     * reads the flag, not this set.
     */
    @JvmField val selectedMaskIds = mutableSetOf<String>()

    /**
     * Public callback taking a mask id and a boolean; no method in this class invokes it directly.
     */
    @JvmField var selectionListener : @JvmSuppressWildcards ((String, Boolean) -> Unit)? = null

    /**
     * Keeps the binding built in onCreateViewHolder so each bind reuses the looked-up views
     * instead of searching the tree again.
     */
    inner class ViewHolder(
        val binding: ObjectItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {

        /**
         * attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
         * only for layout params.
         */
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.object_item_list, parent, false)

        // Look up each child view; the id of the first one missing is reported below.
        var missingId = R.id.imgCheck
        val imgCheck = view.findViewById<ImageView>(R.id.imgCheck)
        if (imgCheck != null) {
            missingId = R.id.imgThum
            val imgThum = view.findViewById<ImageView>(R.id.imgThum)
            if (imgThum != null) {
                missingId = R.id.tvRate
                val tvRate = view.findViewById<TextView>(R.id.tvRate)
                if (tvRate != null) {
                    missingId = R.id.tvRemoved
                    val tvRemoved = view.findViewById<TextView>(R.id.tvRemoved)
                    if (tvRemoved != null) {
                        missingId = R.id.tvTitle
                        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
                        if (tvTitle != null) {
                            missingId = R.id.vDim
                            val vDim = view.findViewById<View>(R.id.vDim)
                            if (vDim != null) {
                                // The inflated root must be a ConstraintLayout, or the cast
                                // throws; the same view fills both the root and the layout field
                                // that later gets the background and the click listener.
                                val layout = view as ConstraintLayout
                                val binding = ObjectItemBinding(
                                    layout,
                                    imgCheck,
                                    imgThum,
                                    tvRate,
                                    tvRemoved,
                                    tvTitle,
                                    vDim,
                                    layout
                                )
                                return ViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        /**
         * missingId names the first lookup that returned null; for example, if tvRate exists but
         * tvRemoved does not, the message names tvRemoved.
         */
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {

        val item = items[position]

        val binding = holder.binding
        // Only the first character is uppercased, so "person" becomes "Person"; a null name stays
        // null and shows as empty below.
        val name = item.objectName?.replaceFirstChar { it.uppercase() }

        // Person rows get a 1-based number taken from the adapter position, so row 0 reads "Person
        // 1"; that number follows the row's place in the list, not the object.
        binding.tvTitle.text = if (item.isPerson) {
            val index = position + 1
            "${name ?: ""} $index"
        } else {
            name ?: ""
        }

        val context = binding.root.context
        // Turns the accuracy fraction into a percent, with missing accuracy shown as 0; for
        // example, 0.875 becomes 87.5 before the string resource formats it.
        val accuracy = (item.accuracy?.toFloat() ?: 0f) * 100
        binding.tvRate.text = context.getString(R.string.editor_detected_object_description_accurate,accuracy)

        // containsKey rather than a null check means that a null result from decodeBase64 is
        // cached too, so that mask is not decoded again on every bind.
        if (!maskBitmaps.containsKey(item.requiredMaskId)) {
            maskBitmaps[item.requiredMaskId] =
                RemoveObjectViewModel.decodeBase64(item.maskImageBase64)
        }
        // Disk caching is turned off because the source is an in-memory bitmap, with no file or
        // URL to store.
        Glide.with(binding.root).load(maskBitmaps[item.requiredMaskId])
           .apply(
                RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
            ).into(binding.imgThumb)



        // INVISIBLE rather than GONE keeps each view's space, so the row layout does not shift
        // when the removed state flips.
        if (item.isRemoved) {
            binding.tvRemoved.visibility = View.VISIBLE
            binding.vDim.visibility = View.VISIBLE
            binding.imgCheck.visibility = View.INVISIBLE
            binding.tvTitle.setTextColor(ContextCompat.getColor(context,R.color.light_gray))
        } else {
            binding.tvRemoved.visibility = View.INVISIBLE
            binding.vDim.visibility = View.INVISIBLE
            binding.imgCheck.visibility = View.VISIBLE
            binding.tvTitle.setTextColor(ContextCompat.getColor(context,R.color.black))
        }

        // Selection styling is applied regardless of the removed state, but on a removed row the
        // check icon is already hidden, so only the background color shows it.
        if (item.isSelected) {
            binding.imgCheck.setImageResource(R.drawable.ic_object_selected)
            binding.layout.setBackgroundColor(ContextCompat.getColor(binding.layout.context,R.color.light_blue))
        } else {
            binding.imgCheck.setImageResource(R.drawable.ic_object_unselect)
            binding.layout.setBackgroundColor(ContextCompat.getColor(binding.layout.context,R.color.white))
        }

        // A new listener is made on every bind with the current item and position; the position
        // stays fixed until the row is bound again.
        binding.layout.setOnClickListener(MaskToggleListener(this,item,position))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns a new list, in row order, of items whose isRemoved flag is false, or an empty list
     * if all are removed; call updateRemovedStates first if removedMaskIds has changed.
     */
    fun getVisibleItems(): ArrayList<DetectObjectModel>{
        val visibleItems = ArrayList<DetectObjectModel>()
        items.forEach {
                item ->
            if(!item.isRemoved){
                visibleItems.add(item)
            }
        }
        return visibleItems
    }

    /**
     * Only sets the flags and sends no notify call, so the caller must refresh the rows to show
     * the change.
     */
    fun updateRemovedStates(){
        items.forEach {
            item -> item.isRemoved = removedMaskIds.contains(item.requiredMaskId)
        }
    }

    /**
     * Like updateRemovedStates, this sends no notify call, so rows keep their old look until they
     * are rebound.
     */
    fun updateSelectedStates(){
        items.forEach {
                item -> item.isSelected = selectedMaskIds.contains(item.requiredMaskId)
        }
    }

    /**
     * Updates the set and every item with this id, and refreshes only those rows; an id that
     * matches no item changes the set alone.
     */
    fun setMaskSelected(masId:String , selected: Boolean){
        if(selected){
            selectedMaskIds.add(masId)
        }else{
            selectedMaskIds.remove(masId)
        }
        items.forEachIndexed { index, item ->
             if(item.requiredMaskId == masId){
                 item.isSelected = selected
                 notifyItemChanged(index)
             }
         }
    }

}
