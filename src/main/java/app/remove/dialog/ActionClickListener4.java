/*
 * Routes clicks from several dialogs and activities through one View.OnClickListener. The
 * constructor stores a target object and an action index. onClick casts the target to the type
 * that index expects and runs that screen's behaviour, so each caller must pair the index with the
 * matching target: 0 DownloadLimitDialog, 1 ShareDialogFragment, 2 any Activity, 3
 * EnhanceImageActivity, 4 HomeActivity, and anything else SettingActivity. A mismatched pair fails
 * with a ClassCastException when the view is clicked, not when the listener is constructed.
 */
package app.remove.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.Unit;
import binding.EnhanceImageBinding;
import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;
import analytics.AnalyticsEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// Shared click handler; the action index selects which screen's handler runs.
public final class ActionClickListener4 implements View.OnClickListener {
    /**
     * Fixed at construction. Values 0 to 4 each have their own branch, and every other value falls
     * to the default branch.
     */
    public final int action;
    /**
     * Held strongly for the listener's lifetime, so the dialog or activity stays reachable while a
     * view references this listener.
     */
    public final Object target;

    public ActionClickListener4(Object target, int i) {
        this.action = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (action) {
            case 0:
                DownloadLimitDialog this$0 = (DownloadLimitDialog) target;
                int i = DownloadLimitDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                new AnalyticsEvent("POPUP_LIMIT_DOWNLOAD_CLICK_CLOSE").log();
                this$0.dismiss();
                break;

            case 1:
                ShareDialogFragment this$02 = (ShareDialogFragment) target;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Builds an ACTION_SEND chooser with plain text: the sharing message string, with
                // the store listing URL for this app's package name filled in.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", this$02.getString(R.string.popup_sharing_message, "https://play.google.com/store/apps/details?id=" + this$02.requireContext().getPackageName()));
                intent.setType("text/plain");
                this$02.startActivity(Intent.createChooser(intent, null));
                new AnalyticsEvent("POPUP_SHARE_APP_CLICK_SHARE").log();
                // The optional dismiss callback runs after the chooser starts and before the
                // dialog dismisses itself; a null callback is skipped.
                Function0<Unit> function0 = this$02.onDismiss;
                if (function0 != null) {
                    function0.invoke();
                }
                IxveLioApplication ixveLioApplication = IxveLioApplication.instance;
                // Persists submitted_sharing = true in the snap_edit preferences through the
                // application instance; apply writes to disk asynchronously.
                IxveLioApplication.Companion.getInstance().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putBoolean("submitted_sharing", true).apply();
                this$02.dismiss();
                break;

            case 2:
                android.app.Activity this$03 = (android.app.Activity) target;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                this$03.finish();
                break;

            case 3:
                EnhanceImageActivity this$04 = (EnhanceImageActivity) target;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                EnhanceImageBinding binding = this$04.binding;
                Intrinsics.checkNotNull(binding);
                View vUnlockPro = binding.vUnlockPro;
                Intrinsics.checkNotNullExpressionValue(vUnlockPro, "binding.vUnlockPro");
                // The unlock-pro view is hidden before the premium screen starts. The source extra
                // tells PremiumPlanActivity which entry point opened it.
                vUnlockPro.setVisibility(View.GONE);
                Intent intent2 = new Intent(this$04, PremiumPlanActivity.class);
                intent2.putExtra("source", "image_enhance_more_face_detected");
                this$04.startActivity(intent2);
                break;

            case 4:
                HomeActivity this$05 = (HomeActivity) target;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                this$05.startActivity(new Intent(this$05, SettingActivity.class));
                break;

            default:
                SettingActivity this$06 = (SettingActivity) target;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                new AnalyticsEvent("SETTING_CLICK_TOS").log();
                // The terms URL is the base URL that app.network.BaseUrl returns for this
                // activity, with "terms" appended.
                Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(app.network.BaseUrl.get(this$06) + "terms"));
                // Any exception from startActivity, such as no installed app handling the view
                // intent, is caught and the click ends without further action.
                try {
                    this$06.startActivity(intent3);
                    break;
                } catch (Exception e) {
                    break;
                }
        }
    }
}
