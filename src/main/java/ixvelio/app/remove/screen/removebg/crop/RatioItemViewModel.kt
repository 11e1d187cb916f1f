/*
 * Describes one entry of a crop-ratio picker in an Epoxy list and pushes its ratio, selection
 * state and click listener onto a RatioItemView. A ratio must be set through ratio() before the
 * model is added to a controller, or addTo throws. The setters call onMutation, so a change made
 * after adding is caught by the pre-bind and post-bind checks. bind copies the values onto the
 * view, diffing against the previous model when there is one. handlePostBind then sizes the icon,
 * picks its drawable and label, and wires up selection and clicks from the view's own fields.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.EpoxyViewHolder
import java.util.BitSet
import ixvelio.app.remove.R

class RatioItemViewModel : EpoxyModel<RatioItemView>(), GeneratedModel<RatioItemView> {
    /**
     * Required field that stays null until ratio() is called; both bind methods dereference it
     * with !!.
     */
    var ratio: Ratio? = null

    // bit 0 is set once a ratio has been assigned
    val assignedAttributes = BitSet(3)

    var itemSelected: Boolean = false

    /**
     * Compared only by whether it is present, in equals, hashCode and bind, so swapping one
     * listener for another does not count as a change.
     */
    var clickListener: View.OnClickListener? = null

    /**
     * Epoxy calls this before bind; it throws if a setter ran after the model was added to the
     * controller.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, view: RatioItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Runs after bind, so the view's ratio, itemSelected and clickListener already hold this
     * model's values when they are read below.
     */
    override fun handlePostBind(view: RatioItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // icon size, icon and label follow the ratio of the view
        val lp = view.binding.icon.layoutParams as FrameLayout.LayoutParams
        val (width, height) = when (val ratio = view.ratio) {
            Ratio.FreeRatio -> (view.dpToPx(30) to view.dpToPx(24))
            Ratio.OriginalRatio -> (view.dpToPx(28) to view.dpToPx(28))
            is Ratio.FixedRatio -> {
                if (ratio.width == ratio.height) {
                    val side = view.dpToPx(28)
                    (side to side)
                } else {
                    // For a non-square fixed ratio, the longer side takes view.size and the
                    // shorter side is scaled with integer division: with size 80, 16:9 gives 80x45
                    // and 3:4 gives 60x80.
                    val maxSide = view.size
                    if (ratio.width > ratio.height) {
                        val newHeight = maxSide * ratio.height / ratio.width
                        (maxSide to newHeight)
                    } else {
                        val newWidth = maxSide * ratio.width / ratio.height
                        (newWidth to maxSide)
                    }
                }
            }
        }
        lp.width = width
        lp.height = height
        // Assigning the params again makes the icon request a new layout at the new size.
        view.binding.icon.layoutParams = lp

        view.binding.icon.setImageResource(
            when (view.ratio) {
                Ratio.FreeRatio -> R.drawable.ic_ratio_free_normal
                Ratio.OriginalRatio -> R.drawable.ic_ratio_original
                is Ratio.FixedRatio -> R.drawable.ic_ratio_normal
            }
        )
        view.binding.labelText.text = when (val ratio = view.ratio) {
            Ratio.FreeRatio -> view.resources.getString(R.string.crop_preset_free)
            Ratio.OriginalRatio -> view.resources.getString(R.string.crop_preset_original)
            is Ratio.FixedRatio -> "${ratio.width}:${ratio.height}"
        }

        view.binding.root.apply {
            isSelected = view.itemSelected
            setOnClickListener(view.clickListener)
        }
    }

    /**
     * The model is added first and checked afterwards, so a missing ratio still fails here, before
     * any bind happens.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setRatio")
        }
    }

    override fun bind(view: RatioItemView, previouslyBoundModel: EpoxyModel<*>) {
        // With no comparable previous model every field is pushed; otherwise only the fields that
        // differ are pushed, which avoids redoing view work on partial updates.
        if (previouslyBoundModel !is RatioItemViewModel) {
            view.clickListener = clickListener
            view.itemSelected = itemSelected
            view.ratio = ratio!!
        } else {
            if ((clickListener == null) != (previouslyBoundModel.clickListener == null)) {
                view.clickListener = clickListener
            }
            if (itemSelected != previouslyBoundModel.itemSelected) {
                view.itemSelected = itemSelected
            }
            if (ratio != previouslyBoundModel.ratio) {
                view.ratio = ratio!!
            }
        }
    }

    /**
     * Epoxy's diffing uses this to decide whether an item must be rebound, so every field that
     * bind pushes is compared here.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is RatioItemViewModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (ratio != other.ratio) {
            return false
        }
        if (itemSelected != other.itemSelected) {
            return false
        }
        return (clickListener == null) == (other.clickListener == null)
    }

    override fun bind(view: RatioItemView) {
        view.clickListener = clickListener
        view.itemSelected = itemSelected
        view.ratio = ratio!!
    }

    /**
     * -2 is WRAP_CONTENT, so the item sizes itself on both axes.
     */
    override fun buildView(parent: ViewGroup): View {
        val view = RatioItemView(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(-2, -2)
        return view
    }

    override fun hashCode(): Int {
        var result = super.hashCode() * 31
        result = result * 31
        result = result * 31
        result = result * 31
        result = result * 31 + (ratio?.hashCode() ?: 0)
        result = result * 31 + (if (itemSelected) 1 else 0)
        result = result * 31 + (if (clickListener != null) 1 else 0)
        return result
    }

    /**
     * Clearing the listener means a recycled view keeps no reference to this model's callback.
     */
    override fun unbind(view: RatioItemView) {
        view.clickListener = null
    }

    override fun toString(): String {
        return "RatioItemViewModel_{ratio_Ratio=" + ratio + ", itemSelected_Boolean=" + itemSelected +
            ", clickListener_OnClickListener=" + clickListener + "}" + super.toString()
    }

    fun clickListener(listener: View.OnClickListener?): RatioItemViewModel {
         onMutation()
        clickListener = listener
        return this
    }

    fun itemSelected(selected: Boolean): RatioItemViewModel {
         onMutation()
        itemSelected = selected
        return this
    }

    /**
     * Null is rejected before bit 0 is set, so a failed call leaves the model still counted as
     * unassigned.
     */
    fun ratio(ratio: Ratio?): RatioItemViewModel {
        if (ratio == null) {
            throw IllegalArgumentException("ratio cannot be null")
        }
        assignedAttributes.set(0)
         onMutation()
        this.ratio = ratio
        return this
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Taking every span makes the item fill a whole row when the list uses a grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): EpoxyModel<RatioItemView> {
        super.id(id)
        return this
    }
}
