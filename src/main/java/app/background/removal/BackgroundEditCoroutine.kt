/*
 * Builds a composite bitmap. A background image is loaded using the prompt, resized to the
 * original's width and height, and passed to blurBitmap with maskStrength. It is then drawn under
 * the original on a new ARGB_8888 canvas. Any exception along the way is logged and returned as
 * null.
 */
package app.background.removal

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

class BackgroundEditCoroutine(
    private val repository: BackgroundRepository,
    private val prompt: String,
    private val originalBitmap: Bitmap,
    private val maskStrength: Float
) {
    suspend operator fun invoke(): Bitmap? {
        return try {
            val bitmapHelper = repository.bitmapHelper
            val generatedBitmap = repository.loadBitmapFromUrl(prompt)
            val resizedBitmap =
                bitmapHelper.resizeBitmap(generatedBitmap, originalBitmap.width, originalBitmap.height)

            resizedBitmap?.let { repository.blurBitmap(it, maskStrength) }

            // Create result bitmap
            val resultBitmap =
                Bitmap.createBitmap(originalBitmap.width, originalBitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(resultBitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)

            // Draw background, then foreground
            canvas.drawBitmap(resizedBitmap!!, 0f, 0f, paint)
            canvas.drawBitmap(originalBitmap, 0f, 0f, paint)

            // The resized copy is no longer needed once it has been drawn into resultBitmap, so it
            // is recycled here.
            resizedBitmap.recycle()
            resultBitmap
        } catch(e: Exception) {
            timber.log.Timber.e(e)
            null
        }
    }

}
