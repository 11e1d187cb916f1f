/*
 * Click handler bound to one model option. When faces are listed and nothing is loading, it makes
 * the clicked option the only disabled one and logs an analytics event with the model number. It
 * then passes the selection first to the view model and then to the faces controller.
 */
package app.enhance;

import android.view.View;
import android.widget.TextView;

import analytics.AnalyticsEvent;

import kotlin.Pair;

import androidx.core.os.BundleKt;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.enhance.FacesController;

public final class EnhanceModelClickListener implements View.OnClickListener {
    public final EnhanceImageActivity activity;
    public final int model;

    public EnhanceModelClickListener(EnhanceImageActivity enhanceImageActivity, int i) {
        this.activity = enhanceImageActivity;
        this.model = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EnhanceImageActivity enhanceImageActivity = this.activity;
        int i = this.model;
        int i2 = EnhanceImageActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(enhanceImageActivity, "this$0");
        // While the face list is empty or a load is in progress, the click is ignored entirely, so
        // no state changes and nothing is logged.
        if (!((EnhanceViewModel.FaceListState) enhanceImageActivity.getViewModel().faceListFlow.getValue()).faces.isEmpty() && !((Boolean) enhanceImageActivity.getViewModel().loadingFlow.getValue()).booleanValue()) {
            // Re-enabling every option and then disabling the clicked view leaves the current
            // choice as the single option that cannot be clicked.
            for (TextView textView : enhanceImageActivity.getOptionViews()) {
                textView.setEnabled(true);
            }
            view.setEnabled(false);
            AnalyticsEvent analyticsEvent = new AnalyticsEvent("EDITOR_ENHANCE_CLICK_MODEL");
            Pair[] pairArr = new Pair[1];
            pairArr[0] = new Pair("model", Integer.valueOf(i));
            analyticsEvent.putParams(BundleKt.bundleOf(pairArr));
            analyticsEvent.log();
            enhanceImageActivity.getViewModel().selectModel(i);
            FacesController faceController = enhanceImageActivity.faceController;
            // faceController must be set before any click is handled; if it is still null, the
            // click throws after the view model has already been updated.
            if (faceController != null) {
                faceController.setSelectedModel(i);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("faceController");
                throw null;
            }
        }
    }
}
