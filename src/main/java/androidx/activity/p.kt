package androidx.activity

import android.graphics.Matrix
import android.graphics.RectF
import android.widget.ImageView

/** The app's image-geometry helper, under the name the callers use. */
object p {
    /** Where the image view's drawable lands on screen: its bounds through the view's image matrix, then [zoom]. */
    @JvmStatic
    fun f(imageView: ImageView, zoom: Matrix): RectF {
        val drawable = imageView.drawable ?: return RectF(0f, 0f, imageView.width.toFloat(), imageView.height.toFloat())
        val rect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        imageView.imageMatrix.mapRect(rect)
        rect.offset(imageView.left.toFloat(), imageView.top.toFloat())
        zoom.mapRect(rect)
        return rect
    }
}
