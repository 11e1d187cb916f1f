/*
 * Fills its bounds with a white and light-grey checkerboard. The constructor paints one repeating
 * tile into a small bitmap and puts it on `paint` as a repeating shader. `draw` only fills with
 * that paint, and the alpha and color filter setters change the same paint, so they apply to every
 * later draw.
 */
package app.colorpicker;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class CheckerboardDrawable extends Drawable {
    public final Paint paint = new Paint(1);

    public CheckerboardDrawable() {
        int tileSize = 25;
        // The bitmap holds two tiles per side, so 25-pixel squares give a 50x50 bitmap.
        int backgroundSize = tileSize * 2;

        // Two-by-two checkerboard tile, repeated over the whole bounds.
        Bitmap bitmap = Bitmap.createBitmap(backgroundSize, backgroundSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect rect = new Rect(0, 0, tileSize, tileSize);
        Paint tilePaint = new Paint(1);
        tilePaint.setStyle(Paint.Style.FILL);
        tilePaint.setColor(Color.WHITE);
        // The same rect is moved step by step: white at top-left, then bottom-right after
        // (+25,+25), grey at bottom-left after (-25,0), then top-right after (+25,-25).
        rect.offset(0, 0);
        canvas.drawRect(rect, tilePaint);
        rect.offset(tileSize, tileSize);
        canvas.drawRect(rect, tilePaint);
        tilePaint.setColor(0xFFCBCBCB);
        rect.offset(-tileSize, 0);
        canvas.drawRect(rect, tilePaint);
        rect.offset(tileSize, -tileSize);
        canvas.drawRect(rect, tilePaint);
        Shader.TileMode tileMode = Shader.TileMode.REPEAT;
        // REPEAT on both axes tiles the 50x50 pattern across any canvas size.
        BitmapShader bitmapShader = new BitmapShader(bitmap, tileMode, tileMode);
        paint.setShader(bitmapShader);
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // drawPaint fills the whole clip area of the canvas with the shader, not just getBounds(),
        // so the caller's clip decides the visible area.
        canvas.drawPaint(this.paint);
    }

    @Override
    public final int getOpacity() {
        // -1 is the value of PixelFormat.OPAQUE.
        return -1;
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
