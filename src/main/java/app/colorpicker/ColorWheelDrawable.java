/*
 * Draws a color wheel centered in the drawable's bounds. A hue sweep gradient is painted first. A
 * radial white-to-transparent gradient is painted over it, so the hues fade toward white at the
 * center.
 */
package app.colorpicker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class ColorWheelDrawable extends BitmapDrawable {
    public final Paint sweepPaint;
    public final Paint radialPaint;

    public ColorWheelDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
        sweepPaint = new Paint(1);
        radialPaint = new Paint(1);
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        int width = getBounds().width();
        int height = getBounds().height();
        float centerX = (float) width * 0.5f;
        float centerY = (float) height * 0.5f;
        // The radius is half the shorter side, so the circle fits the bounds: 200x100 gives center
        // (100, 50) and radius 50.
        float radius = (float) (width > height ? height : width) * 0.5f;

        // Hue sweep, faded to white towards the center.
        int[] colors = {Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED};
        // The stops are spaced about one sixth of a turn apart, and red at both ends closes the
        // hue loop.
        float[] stops = new float[]{0.0f, 0.166f, 0.333f, 0.499f, 0.666f, 0.833f, 0.999f};
        SweepGradient shader = new SweepGradient(centerX, centerY, colors, stops);
        sweepPaint.setShader(shader);
        // 16777215 is 0x00FFFFFF, which is white with zero alpha. The overlay therefore goes from
        // opaque white at the center to clear at the rim, and CLAMP keeps the clear end beyond the
        // radius.
        RadialGradient radialShader = new RadialGradient(centerX, centerY, radius, Color.WHITE, 16777215, Shader.TileMode.CLAMP);

        radialPaint.setShader(radialShader);
        // Order matters: the white overlay must be drawn after the hue sweep so that it lightens
        // the sweep.
        canvas.drawCircle(centerX, centerY, radius, sweepPaint);
        canvas.drawCircle(centerX, centerY, radius, radialPaint);
    }
}
