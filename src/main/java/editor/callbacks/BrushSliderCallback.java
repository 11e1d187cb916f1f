/*
 * Reacts to the brush-size slider in the remove-object editor. invoke receives a tracking flag and
 * a size. While the flag is true it shows the brush preview as a square of that size, gives the
 * pad view's brush the same size and logs a slider analytics event with the session id. When the
 * flag is false it only hides the preview. Each step reads activity.binding again and fails with
 * UninitializedPropertyAccessException if the view binding has not been set.
 */
package editor.callbacks;

import android.view.View;
import android.view.ViewGroup;

import binding.ActivityRemoveObjectBinding;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import analytics.AnalyticsEvent;

public final class BrushSliderCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object invoke(Object trackingValue, Object sizeValue) {
        // trackingValue must be a Boolean and sizeValue a Number, or the casts throw
        // ClassCastException; a null trackingValue throws NullPointerException on unboxing.
        boolean booleanValue = (Boolean) trackingValue;
        int intValue = ((Number) sizeValue).intValue();
        RemoveObjectActivity activity = this.activity;
        if (booleanValue) {
            ActivityRemoveObjectBinding binding = activity.binding;
            if (binding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.brushPreview.setVisibility(View.VISIBLE);
            ActivityRemoveObjectBinding paramsBinding = activity.binding;
            if (paramsBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The preview is resized to the chosen brush size
            ViewGroup.LayoutParams layoutParams = paramsBinding.brushPreview.getLayoutParams();
            // Width and height both take the size, so a value of 40 gives a 40 by 40 pixel
            // preview.
            layoutParams.width = intValue;
            layoutParams.height = intValue;
            ActivityRemoveObjectBinding layoutBinding = activity.binding;
            if (layoutBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The changed params object is set back on the view because editing its width and
            // height alone does not make the view lay itself out again.
            layoutBinding.brushPreview.setLayoutParams(layoutParams);
            ActivityRemoveObjectBinding invalidateBinding = activity.binding;
            if (invalidateBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            invalidateBinding.brushPreview.invalidate();
            ActivityRemoveObjectBinding padBinding = activity.binding;
            if (padBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The pad view's brush gets the same size the preview shows, so the preview matches
            // what the brush will draw.
            padBinding.ixveLioPadView.setBrushSize(intValue);
            String source = activity.getSessionId();
            new AnalyticsEvent("EDITOR_MANUAL_BRUSH_CLICK_SLIDER", source).log();
        } else {
            ActivityRemoveObjectBinding binding = activity.binding;
            if (binding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // GONE rather than INVISIBLE, so the hidden preview takes no layout space.
            binding.brushPreview.setVisibility(View.GONE);
        }
        return kotlin.Unit.INSTANCE;
    }

    public BrushSliderCallback(RemoveObjectActivity activity) {
        super(2);
        this.activity = activity;
    }
}
