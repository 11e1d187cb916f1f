package pm

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

/** Draws the text it covers with a left-to-right linear gradient over width x lineHeight. */
class GradientSpan(
    private val startColor: Int,
    private val endColor: Int,
    private val width: Int,
    private val lineHeight: Int,
) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint) {
        paint.shader = LinearGradient(
            0f, 0f, width.toFloat(), lineHeight.toFloat(), startColor, endColor, Shader.TileMode.CLAMP,
        )
    }
}
