package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.remove.dialog.DownloadLimitDialog;
import app.remove.dialog.ShareDialogFragment;
import analytics.AnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;

import app.guideline.BottomSheetImagePickerGuideline;

/**
 * Click listener shared by several screens; {@code kind} selects the action.
 *
 *   0 PanelController: forwards the click
 *   1 app.remove.dialog.DownloadLimitDialog: subscribe button
 *   2 dialog.ShareDialogFragment: close button
 *   3 app.guideline.BottomSheetImagePickerGuideline: dismisses the sheet
 *   4 OneTouchStateView: start action
 *   5 EnhanceImageActivity: starts enhancing
 *   6 SettingActivity: opens the FAQ page
 */
public final class OptionClickListener implements View.OnClickListener {
    /**
     * kind picks the branch, and values outside 0 to 5 fall to the SettingActivity branch. target
     * must match the type listed for its kind.
     */
    public final int kind;
    public final Object target;

    @Override
    public void onClick(final View widget) {
        switch (kind) {
            case 0:
        {
                // media3 PlayerControlView's own click forwarding (library branch): no app screen
                // builds kind 0.
        }
                break;
            case 1:
        {
                final DownloadLimitDialog downloadLimitDialog = (DownloadLimitDialog) target;

                int i = DownloadLimitDialog.DEFAULT_INDEX;

                Intrinsics.checkNotNullParameter(downloadLimitDialog, "this$0");
                // The tap is logged first, then g0 runs, then the optional subscribe callback.
                // With no callback, only the log and g0 happen.
                new AnalyticsEvent("POPUP_LIMIT_DOWNLOAD_CLICK_SUBSCRIBE").log();
                downloadLimitDialog.dismiss();

                Function0<Unit> function0 = downloadLimitDialog.subscribeCallback;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
        }
            case 2:
        {
                final ShareDialogFragment shareDialogFragment = (ShareDialogFragment) target;

                Intrinsics.checkNotNullParameter(shareDialogFragment, "this$0");
                // This branch only logs the close event. Nothing is dismissed here.
                new AnalyticsEvent("POPUP_SHARE_APP_CLICK_CLOSE").log();
                shareDialogFragment.dismiss();
        }
                break;
            case 3:
        {
                final BottomSheetImagePickerGuideline bottomSheetImagePickerGuideline = (BottomSheetImagePickerGuideline) target;

                int i = BottomSheetImagePickerGuideline.DEFAULT_COUNTER;
                Intrinsics.checkNotNullParameter(bottomSheetImagePickerGuideline, "this$0");
                bottomSheetImagePickerGuideline.dismiss();
        }
                break;
            case 4:
        {
                // OneTouchStateView wires its own start action (setOnRetry / setOnRemoveAllClicked);
                // no screen builds kind 4.
        }
                break;
            case 5:
        {
                // EnhanceImageActivity starts enhancing from its own Kotlin listeners; no screen
                // builds kind 5.
        }
                break;
            default:
        {
                final SettingActivity settingActivity = (SettingActivity) target;

                int i = SettingActivity.DEFAULT_STATE;

                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                new AnalyticsEvent("SETTING_CLICK_FAQ").log();
                // The target URL is the faq page under the server's base URL.
                final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(app.network.BaseUrl.get(settingActivity) + "faq"));
                // If no app can open the URL, startActivity throws ActivityNotFoundException, and
                // the click is silently dropped.
                try {
                    settingActivity.startActivity(intent);
                    return;
                }
                catch (Exception ex) {
                    return;
                }
        }
        }
    }

    /**
     * Arguments come as (target, kind), which is the reverse of the field order.
     */
    public OptionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
