/*
 * Image view that, after drawing its image, paints a rectangle filled with averageColor over
 * maskRect using OVERLAY blending at the alpha from setColorAlpha. Nothing is overlaid while
 * showOriginalImage is true or while averageColor or maskRect is null. The setters store the value
 * and call invalidate so the view redraws.
 */
package ixvelio.app.remove.screen.skywizard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

public final class SkyWizardFilterAverageColorImageView extends AppCompatImageView {
    public final Paint paint;
    /**
     * Null disables the overlay. It has no setter here, so assigning it does not call invalidate
     * by itself.
     */
    public Integer averageColor;
    public RectF maskRect;
    public boolean showOriginalImage;
    public float alpha;

    public SkyWizardFilterAverageColorImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        // OVERLAY blends the colour with the image pixels under the rectangle instead of covering
        // them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        this.paint = paint;
        // Defaults to full strength, which gives a paint alpha of 255.
        this.alpha = 1.0f;
        // Layer type 1 is LAYER_TYPE_SOFTWARE, which renders the view in software.
        setLayerType(1, null);
    }

    // Overlays the average color on the mask area unless the original image is shown.
    @Override
    public final void onDraw(Canvas canvas) {
        // The image is drawn first so the rectangle blends over it.
        super.onDraw(canvas);
        if (this.showOriginalImage) {
            return;
        }
        if (this.averageColor == null || this.maskRect == null) {
            return;
        }
        this.paint.setColor(this.averageColor.intValue());
        // Set after setColor because setColor also overwrites the alpha. The value is truncated by
        // the int cast, so 0.5 gives 127.
        this.paint.setAlpha((int) (this.alpha * 255));
        if (canvas != null) {
            RectF rectF = this.maskRect;
            Intrinsics.checkNotNull(rectF);
            canvas.drawRect(rectF, this.paint);
        }
    }

    /**
     * invalidate schedules onDraw, so the new rectangle shows on the next frame.
     */
    public final void setMaskRect(RectF rectF) {
        this.maskRect = rectF;
        invalidate();
    }

    public final void setShowOriginalImage(boolean z) {
        this.showOriginalImage = z;
        invalidate();
    }

    public final RectF getMaskRect() {
        return this.maskRect;
    }

    /** Strength of the horizon colour, 0..1 (the Kotlin screen's colorAlpha). */
    public final float getColorAlpha() {
        return this.alpha;
    }

    public final void setColorAlpha(float colorAlpha) {
        this.alpha = colorAlpha;
        invalidate();
    }

    public final boolean getShowOriginalImage() {
        return this.showOriginalImage;
    }
}
