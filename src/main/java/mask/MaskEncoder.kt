package mask

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.Base64
import java.io.ByteArrayOutputStream

/** Masks of detected objects, as the pad and the objects list read them (base64 PNG). */
object MaskEncoder {

    /**
     * A mask the size of [image]: the [region] (left, top, right, bottom in image pixels) white,
     * the rest transparent, as base64 PNG. The region grows by a margin (1% of the image's longer
     * side, at least 3 px) so that the object's edge, which a detection box only just bounds, is
     * erased with it rather than bleeding into the fill.
     */
    @JvmStatic
    fun encodeRegion(image: Bitmap, context: Context, region: RectF): String {
        val mask = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        val margin = maxOf(3f, 0.01f * maxOf(image.width, image.height))
        Canvas(mask).drawRect(RectF(region).apply { inset(-margin, -margin) }, paint)
        val out = ByteArrayOutputStream()
        mask.compress(Bitmap.CompressFormat.PNG, 100, out)
        mask.recycle()
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
