package ixvelio.app.remove.screen.removebg.crop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ixvelio.app.remove.R

/** One ratio chip of the crop screen: an icon shaped like the ratio and its label. */
class RatioItemView(context: Context) : FrameLayout(context) {

    /** The views of layout view_ratio_item. */
    class Binding(val root: View, val icon: ImageView, val labelText: TextView)

    val binding: Binding

    lateinit var ratio: Ratio

    var itemSelected: Boolean = false

    var clickListener: View.OnClickListener? = null

    /** The longer side of a fixed-ratio icon, in px. */
    val size: Int = dpToPx(32)

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.view_ratio_item, this, true)
        binding = Binding(
            root.findViewById<View>(R.id.ratio_item_root)!!,
            root.findViewById<ImageView>(R.id.icon)!!,
            root.findViewById<TextView>(R.id.labelText)!!
        )
    }

    fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
}
