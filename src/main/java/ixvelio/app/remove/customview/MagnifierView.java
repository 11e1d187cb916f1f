/*
 * Draws a target view's content shifted so that the target's point (offsetX, offsetY) lands at
 * this view's center, clipped to a rounded rectangle. When magnifying is set and a target exists,
 * a filled circle and a stroked ring of the given radius are drawn on top, outside the clip.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import ixvelio.app.remove.R;

public final class MagnifierView extends View {
    public final Paint strokePaint;
    public final Paint fillPaint;
    public final float cornerRadius;
    public final Path clipPath = new Path();
    public final Matrix matrix = new Matrix();
    public View targetView;
    public float offsetX;
    public float offsetY;
    public float radius;

    public boolean magnifying;

    public MagnifierView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.magnifier_circle_stroke_width));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        strokePaint = paint;

        Paint fillPaint = new Paint();
        fillPaint.setColor(Color.parseColor("#66FFFFFF"));
        fillPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.magnifier_circle_stroke_width));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        this.fillPaint = fillPaint;

        cornerRadius = getResources().getDimensionPixelSize(R.dimen.magnifier_radius_2dp);

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // rewind clears the old outline first, so the path holds only the rounded rectangle for
        // the current size.
        clipPath.rewind();
        clipPath.addRoundRect(0f, 0f, w, h, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    @Override
    public final void draw(Canvas canvas) {
        // save and the later restore bound both the clip and the replaced matrix, so the circle
        // drawn afterwards is neither clipped nor transformed.
        canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);

        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;

        View target = targetView;
        if (target != null) {
            // setMatrix replaces the canvas matrix instead of combining with it. With an identity
            // matrix on a 200 x 200 view and an offset of (50, 80), the translation is (50, 20),
            // which puts the target's (50, 80) at the center (100, 100).
            canvas.setMatrix(matrix);
            canvas.translate(centerX - offsetX, centerY - offsetY);
            target.draw(canvas);
        }
        canvas.restore();

        if (magnifying && targetView != null) {
            float radius = this.radius;

            // Both center coordinates are half the smaller canvas side; for a 200 x 200 canvas the
            // circle is centered at (100, 100), while its radius comes from the radius field.
            float radius2 = Math.min(canvas.getWidth(), canvas.getHeight()) / 2f;
            PointF point = new PointF(radius2, radius2);
            canvas.drawCircle(point.x, point.y, radius, fillPaint);
            canvas.drawCircle(point.x, point.y, radius, strokePaint);
        }
    }


}
