/*
 * Shows one tooltip at a time as a popup beside an anchor view, with the layout chosen by tooltip
 * type. show measures the inflated layout, places it above or below the anchor, moves its arrow
 * toward the anchor's middle and wires its close button. The shared activeTooltips set holds the
 * keys added by show, and show does nothing while the set holds any key.
 */
package app.remove.dialog

import android.graphics.Color
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toDrawable
import com.google.android.gms.internal.measurement.d6_2
import ixvelio.app.remove.R

object TooltipPopup{
    @JvmField
    val activeTooltips = hashSetOf<TooltipType>()

    @JvmStatic
    fun show(anchorView: View, tooltipKey: TooltipType, gravity: Int, onDismiss:()->Unit){
        if (activeTooltips.isNotEmpty()) return

        // The when covers every TooltipType, so a new type needs a layout here. Each layout needs
        // an imgArrow inside a ConstraintLayout and a btnClose, or the casts and !! below throw.
        val tooView = when(tooltipKey){
            TooltipType.BRUSH -> R.layout.tool_tip_brush
            TooltipType.LASSO -> R.layout.tool_tip_lasso
            TooltipType.REMOVAL -> R.layout.tool_tip_removal
            TooltipType.ENHANCE_SLIDER -> R.layout.tooltip_enhance_slider
            TooltipType.ANIME_REFRESH -> R.layout.tooltip_refresh_anime
        }

        // Calculate tooltip x and y
        val popupWindow = PopupWindow(anchorView.context)
        popupWindow.isFocusable = false
        val view = LayoutInflater.from(anchorView.context).inflate(tooView, null)
        // Unspecified specs give the layout's natural size before showing, and the offsets below
        // use that size.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        popupWindow.contentView = view
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val location = intArrayOf(0, 0)
        anchorView.getLocationInWindow(location)
        val tooltipSize = Size(popupWindow.contentView.measuredWidth, popupWindow.contentView.measuredHeight)
        popupWindow.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())

        //Update Arrow Pos
        popupWindow.contentView.findViewById<ImageView>(R.id.imgArrow)!!.apply {
            val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            // Anchor x plus half its width, less d6_2.f(28, context): an anchor at x 300 that is
            // 100 wide gives 350 minus that term.
            layoutParams.marginStart =
                location[0] - d6_2.f(28, context) + anchorView.width / 2
            this.layoutParams = layoutParams
        }

        // Tooltip 400 wide, anchor 100 wide at x 300: the x offset is 150. With TOP gravity, an
        // anchor at y 800 and 100 high plus a 200-high tooltip gives 550. Otherwise the offset is
        // 900, just below the anchor.
        val xOffset = location[0] - (tooltipSize.width - anchorView.width) / 2
        val yOffset = if (gravity == Gravity.TOP) location[1] - tooltipSize.height - anchorView.height/2 else location[1] + anchorView.height
        // With the background set, a touch outside closes the popup, and focus stays with the
        // window behind.
        popupWindow.isOutsideTouchable = true

        popupWindow.showAtLocation(anchorView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, xOffset, yOffset)
        popupWindow.setOnDismissListener(
            PopupDismissListener(tooltipKey, onDismiss)
        )
        activeTooltips.add(tooltipKey)
        popupWindow.contentView.findViewById<View>(R.id.btnClose)!!.setOnClickListener {
            popupWindow.dismiss()
        }
    }

    enum class TooltipType{
        BRUSH,LASSO,REMOVAL,ENHANCE_SLIDER, ANIME_REFRESH
    }
}
