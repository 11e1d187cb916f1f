package app.ui.listeners;

import android.view.View;

import androidx.core.os.BundleKt;

import analytics.AnalyticsEvent;
import app.remove.dialog.ImageQualityDialog;
import app.remove.dialog.RatingDialog;
import kotlin.Pair;

/**
 * Click listener of several dialogs; kind picks the branch and target must be that branch's type:
 * 1 ImageQualityDialog standard tier, 2 RatingDialog animated fifth star.
 */
public final class ChoiceClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ChoiceClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                // The standard tier is always available, unlike high and best.
                ImageQualityDialog dialog = (ImageQualityDialog) target;
                AnalyticsEvent event = new AnalyticsEvent("POPUP_SELECT_TIER_TAP", (String) dialog.sessionId.getValue());
                event.putParams(BundleKt.bundleOf(new Pair<>("tier", "standard"), new Pair<>("service_mode", "remove_object")));
                event.send();
                if (dialog.onStandardTierSelected != null) {
                    dialog.onStandardTierSelected.invoke();
                }
                dialog.dismiss();
                break;
            }
            case 2:
                ((RatingDialog) target).setRating(5);
                break;
            default:
                throw new IllegalStateException("ChoiceClickListener has no branch for kind " + kind);
        }
    }
}
