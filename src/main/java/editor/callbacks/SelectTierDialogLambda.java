/*
 * Handles selecting the best quality tier from a dialog. Premium users get the BEST quality level
 * applied, and the dialog is closed. Other users are sent to the premium plan screen through the
 * activity's launcher.
 */
package editor.callbacks;

import android.app.Dialog;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import premium.PremiumState;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

public final class SelectTierDialogLambda extends Lambda implements Function1 {
    public final RemoveObjectActivity activity;

    public SelectTierDialogLambda(RemoveObjectActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            Dialog dialog = (Dialog) obj;
            Intrinsics.checkNotNullParameter(dialog, "it");
            boolean booleanValue = PremiumState.isPremium.getValue();
            RemoveObjectActivity removeObjectActivity = this.activity;
            if (booleanValue) {
                removeObjectActivity.getViewModel().applyQuality(QualityLevel.BEST, false);
                // The dialog is dismissed only after the quality has been applied, and only in the
                // premium branch.
                dialog.dismiss();
            } else {
                ActivityResultLauncher<android.content.Intent> launcher = removeObjectActivity.premiumLauncher;
                int i = PremiumPlanActivity.DEFAULT_INDEX;
                // The dialog stays open while the plan screen runs, and the intent is tagged with
                // the source "select_tier_popup".
                launcher.launch(PremiumPlanActivity.IntentFactory.Companion.createIntent(removeObjectActivity, "select_tier_popup"));
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the blocking call without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
