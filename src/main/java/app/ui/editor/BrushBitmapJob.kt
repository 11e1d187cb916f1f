/*
 * Converts the drawing view's bitmap into a black stroke mask off the main thread. Any pixel whose
 * ARGB value is nonzero is set to opaque black in place, and the result is scaled to the view
 * rectangle. The handler receives null when the view has no bitmap or no pixel was nonzero, and it
 * is invoked on the Default dispatcher.
 */
package app.ui.editor

import android.graphics.Bitmap
import android.graphics.Color
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.customview.SnapDrawingView

object BrushBitmapJob {
    suspend fun run(view: SnapDrawingView, successHandler: (Bitmap?) -> Unit) = withContext(Dispatchers.Default) {
        val bitmap = view.getBitmap() ?: return@withContext successHandler.invoke(null)
        val height = bitmap.height
        val width = bitmap.width
        var hasForegroundPixels = false

        // Paint every non-transparent pixel black
        for (i in 0 until width) {
            for (i2 in 0 until height) {
                if (bitmap.getPixel(i, i2) != 0) {
                    bitmap.setPixel(i, i2, Color.BLACK)
                    hasForegroundPixels = true
                }
            }
        }

        // Check if there were any foreground pixels
        if (!hasForegroundPixels) {
            successHandler.invoke(null)
        } else {
            val scaledBitmap = Bitmap.createScaledBitmap(
                bitmap,
                view.viewRect.width().toInt(),
                view.viewRect.height().toInt(),
                true
            )
            successHandler.invoke(scaledBitmap)
        }
    }
}
