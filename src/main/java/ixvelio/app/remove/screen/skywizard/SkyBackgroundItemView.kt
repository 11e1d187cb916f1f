/*
 * A square item view for one sky background, 72 dp on each side. The image fills the frame and a
 * spinner sits centred on top. bind sets the picture, the selected look and the spinner's
 * visibility together, so each rebind fully restyles a recycled view.
 */
package ixvelio.app.remove.screen.skywizard

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import ixvelio.app.remove.data.PhotoBackground

/** One sky background in the list: its thumbnail, a frame while selected, a spinner while it loads. */
class SkyBackgroundItemView(context: Context) : FrameLayout(context) {
    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val progress = ProgressBar(context)

    init {
        // Converts 72 dp to pixels and truncates. For example, a density of 2.75 gives 198 px.
        val size = (72 * resources.displayMetrics.density).toInt()
        layoutParams = LayoutParams(size, size)
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun bind(background: PhotoBackground, selected: Boolean, loading: Boolean) {
        Glide.with(image).load(background.url).centerCrop().into(image)
        isSelected = selected
        image.alpha = if (selected) 1f else 0.8f
        // A selected item is inset by 4 raw pixels, not dp, on each side, which shrinks the image
        // inside the square. An unselected item fills the square.
        setPadding(if (selected) 4 else 0, if (selected) 4 else 0, if (selected) 4 else 0, if (selected) 4 else 0)
        progress.visibility = if (loading) VISIBLE else GONE
    }
}
