/*
 * Overlay that shows a magnifier card over another view and places the card on the start or end
 * side depending on where the touch point is. Each update passes the target view, point, radius
 * and magnifying state to the contained magnifier view and redraws it, so the caller only needs
 * updateMagnifierPosition.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import binding.MagnifierOverlayBinding
import ixvelio.app.remove.R

class MiniMapImageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding: MagnifierOverlayBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.minimap_view, this)
        val cardView = findViewById<CardView>(R.id.magnifierCardView)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.magnifierCardView))
        val magnifier = findViewById<MagnifierView>(R.id.magnifierView)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.magnifierView))
        binding = MagnifierOverlayBinding(this, cardView, magnifier)
    }

    /**
     * Area the card covers when placed at the start: from the origin to the card size plus the
     * minimap offset dimension in each direction.
     */
    private fun getLeftPositionRect(): RectF {
        val offset = resources.getDimensionPixelOffset(R.dimen.minimap_offset).toFloat()
        val rect = RectF()
        rect.left = 0f
        rect.top = 0f
        rect.right = offset + binding.magnifierCardView.width
        rect.bottom = offset + binding.magnifierCardView.height
        return rect
    }

    /**
     * Makes the overlay visible and moves the card to the end side when (x, y) falls inside that
     * start area, otherwise to the start side, so the card never sits over the point.
     */
    fun updateMagnifierPosition(
        view: View,
        x: Float,
        y: Float,
        radius: Float,
        magnifying: Boolean,
    ) {
        visibility = View.VISIBLE
        if (getLeftPositionRect().contains(x, y)) {
            binding.magnifierCardView.layoutParams =
                (binding.magnifierCardView.layoutParams as LayoutParams).apply {
                    gravity = Gravity.END
                }
        } else {
            binding.magnifierCardView.layoutParams =
                (binding.magnifierCardView.layoutParams as LayoutParams).apply {
                    gravity = Gravity.START
                }
        }
        // invalidate makes the magnifier redraw with the new target, offsets, radius and state.
        binding.magnifier.apply {
            targetView = view
            offsetX = x
            offsetY = y
            this.radius = radius
            this.magnifying = magnifying
            invalidate()
        }
    }
}

/** The magnifier card of the overlay (the binding names it cardView). */
private val MagnifierOverlayBinding.magnifierCardView: CardView
    get() = cardView
