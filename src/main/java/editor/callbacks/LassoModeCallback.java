/*
 * Switches the drawing view between lasso and brush input. invoke logs a lasso-click event when
 * given true and a brush-click event when given false, each with the session id. It then writes
 * the flag into the lassoMode field of the SnapDrawingView. The event is logged before the binding
 * checks, so it is recorded even if a missing binding then throws.
 */
package editor.callbacks;

import com.google.android.gms.internal.ads.qa0;

import binding.ActivityRemoveObjectBinding;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import analytics.AnalyticsEvent;

public final class LassoModeCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object invoke(Object value) {
        boolean booleanValue = (Boolean) value;
        RemoveObjectActivity activity = this.activity;
        if (booleanValue) {
            String source = activity.getSessionId();
            new AnalyticsEvent("EDITOR_MANUAL_CLICK_LASSO", source).log();
        } else {
            String source = activity.getSessionId();
            new AnalyticsEvent("EDITOR_MANUAL_CLICK_BRUSH", source).log();
        }
        ActivityRemoveObjectBinding binding = activity.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        qa0 padBinding = binding.ixveLioPadView.binding;
        if (padBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((SnapDrawingView) padBinding.d).lassoMode = booleanValue;
        return kotlin.Unit.INSTANCE;
    }

    public LassoModeCallback(RemoveObjectActivity activity) {
        super(1);
        this.activity = activity;
    }
}
