package editor.callbacks;

import com.google.android.gms.internal.ads.qa0;

import binding.ActivityRemoveObjectBinding;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import u9.AnalyticsEvent;

/**
 * Switches the drawing view between lasso and brush; true means lasso, false brush.
 */
public final class LassoModeCallback extends vi.k_2 implements ui.l_2 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object invoke(Object value) {
        boolean booleanValue = (Boolean) value;
        RemoveObjectActivity activity = this.activity;
        // The logged event names the mode just picked.
        if (booleanValue) {
            String source = activity.getAnalyticsSource();
            new AnalyticsEvent("EDITOR_MANUAL_CLICK_LASSO", source).log();
        } else {
            String source = activity.getAnalyticsSource();
            new AnalyticsEvent("EDITOR_MANUAL_CLICK_BRUSH", source).log();
        }
        ActivityRemoveObjectBinding binding = activity.binding;
        if (binding == null) {
            vi.j_2.l("binding");
            throw null;
        }
        qa0 padBinding = binding.ixveLioPadView.binding;
        if (padBinding == null) {
            vi.j_2.l("binding");
            throw null;
        }
        ((SnapDrawingView) padBinding.d).lassoMode = booleanValue;
        return ii.m_2.a;
    }

    public LassoModeCallback(RemoveObjectActivity activity) {
        super(1);
        this.activity = activity;
    }
}
