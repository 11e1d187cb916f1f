/*
 * Image view that erases part of its drawn image using a mask bitmap. After the normal image draw,
 * the mask is stretched over the whole view bounds with DST_OUT, clearing pixels wherever the mask
 * is opaque. onSizeChanged keeps the target rectangle equal to the view size, and setMaskBitmap
 * triggers a redraw.
 */
package ixvelio.app.remove.screen.skywizard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

public final class SkyWizardImageView extends AppCompatImageView {
    public final Paint paint;
    public Bitmap maskBitmap;
    public final RectF maskRect;

    public SkyWizardImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        Paint paint = new Paint();
        // DST_OUT keeps the existing image only where the mask is transparent, so opaque mask
        // pixels cut holes.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        paint.setAntiAlias(true);
        this.paint = paint;
        this.maskRect = new RectF();
        // Layer type 2 is LAYER_TYPE_HARDWARE, which gives the view its own layer so DST_OUT
        // clears only this view's pixels.
        setLayerType(2, null);
    }

    // Cuts the mask bitmap out of the drawn image.
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.maskBitmap == null || canvas == null) {
            return;
        }
        Bitmap bitmap = this.maskBitmap;
        Intrinsics.checkNotNull(bitmap);
        // A null source rect uses the whole bitmap, scaled into maskRect.
        canvas.drawBitmap(bitmap, null, this.maskRect, this.paint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // left and top stay 0 from new RectF(), so for a 1080 by 720 view the mask covers (0, 0,
        // 1080, 720).
        this.maskRect.right = w;
        this.maskRect.bottom = h;
    }

    public final void setMaskBitmap(Bitmap bitmap) {
        // Null removes the mask; onDraw then draws only the image.
        this.maskBitmap = bitmap;
        invalidate();
    }

    public final Bitmap getMaskBitmap() {
        return this.maskBitmap;
    }
}
