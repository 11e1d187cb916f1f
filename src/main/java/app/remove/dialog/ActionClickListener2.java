/*
 * Routes a click to one of five screen actions, chosen by the kind number given at construction.
 * The stored target is cast to the screen type that kind expects. Kinds 0 to 3 each have their own
 * case. Any other value falls to the default, which opens the revert confirmation in
 * SkyWizardActivity. The caller must pair kind and target correctly, because a mismatched pair
 * fails the cast when the view is clicked, not when the listener is built.
 */
package app.remove.dialog;

import android.app.Dialog;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import analytics.AnalyticsEvent;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.anime.result.QuaroVikActivity;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.restore.RestorationActivity;
import ixvelio.app.remove.screen.skywizard.RevertAction;
import ixvelio.app.remove.screen.skywizard.RevertCancelAction;
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity;

public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Selects the branch in onClick; every value other than 0 to 3 reaches the default branch.
     */
    public final int kind;
    /**
     * The screen or dialog the action runs on, held as Object so one class can serve unrelated
     * types.
     */
    public final Object target;

    public ActionClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int n = this.kind;
        Object object = this.target;
        switch (n) {
            case 0: {
                RemoveBgAnnouncementDialog this$0 = (RemoveBgAnnouncementDialog)object;
                int defaultId = RemoveBgAnnouncementDialog.DEFAULT_ID;
                Intrinsics.checkNotNullParameter((Object)this$0, (String)"this$0");
                // getDialog is null when the fragment is not currently showing a dialog, and then
                // the click does nothing.
                Dialog dialog = this$0.getDialog();
                if (dialog == null) return;
                // Cancelling rather than dismissing makes the dialog fragment's onCancel run,
                // which invokes the dialog's onCancelCallback if one is set.
                dialog.cancel();
                return;
            }
            case 1: {
                QuaroVikActivity this$0 = (QuaroVikActivity)object;
                int defaultFlag = QuaroVikActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter((Object)this$0, (String)"this$0");
                this$0.getViewModel().switchMode(2);
                return;
            }
            case 2: {
                EditBackgroundFragment this$0 = (EditBackgroundFragment)object;
                int zero = EditBackgroundFragment.ZERO;
                Intrinsics.checkNotNullParameter((Object)this$0, (String)"this$0");
                // Navigation runs before logging, so the back event is recorded only after
                // navigateUp has returned.
                NavHostFragment.findNavController(this$0).navigateUp();
                new AnalyticsEvent("REMOVEBG_EDITBG_CLICK_BACK").log();
                return;
            }
            case 3: {
                RestorationActivity this$0 = (RestorationActivity)object;
                Intrinsics.checkNotNullParameter((Object)this$0, (String)"this$0");
                this$0.getViewModel().saveVideo();
                return;
            }
            default: {
                SkyWizardActivity this$0 = (SkyWizardActivity)object;
                Intrinsics.checkNotNullParameter((Object)this$0, (String)"this$0");
                String string = this$0.getString(R.string.popup_revert_title);
                Intrinsics.checkNotNullExpressionValue((Object)string, (String)"getString(R.string.popup_revert_title)");
                String string2 = this$0.getString(R.string.popup_revert_body);
                Intrinsics.checkNotNullExpressionValue((Object)string2, (String)"getString(R.string.popup_revert_body)");
                String string3 = this$0.getString(R.string.popup_revert_button);
                Intrinsics.checkNotNullExpressionValue((Object)string3, (String)"getString(R.string.popup_revert_button)");
                // The confirm dialog receives a RevertAction bound to this activity and the shared
                // RevertCancelAction instance; what each one does is decided by showConfirmDialog.
                this$0.showConfirmDialog(string, string2, string3, new RevertAction(this$0),
                        RevertCancelAction.INSTANCE);
                // Both events are logged as soon as the dialog is shown, before the user answers
                // it.
                new AnalyticsEvent("SKY_EDITOR_CLICK_REVERT").log();
                new AnalyticsEvent("SKY_EDITOR_REVERT_LAUNCH").log();
                return;
            }
        }
    }
}
