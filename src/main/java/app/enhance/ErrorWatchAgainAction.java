/*
 * Dialog action labelled with the watch-again error string. Choosing it asks the activity to show
 * the enhance ad and then dismisses the dialog when one is supplied.
 */
package app.enhance;

import android.app.Dialog;

import app.remove.dialog.DialogItem;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class ErrorWatchAgainAction implements DialogItem {
    public final EnhanceImageActivity activity;

    public ErrorWatchAgainAction(EnhanceImageActivity enhanceImageActivity) {
        this.activity = enhanceImageActivity;
    }

    @Override
    public final void attach(Dialog dialog) {
        EnhanceImageActivity enhanceImageActivity = this.activity;
        int i = EnhanceImageActivity.DEFAULT_INDEX;
        // The ad call comes first and does not depend on dialog, so a null dialog still starts the
        // ad.
        enhanceImageActivity.showEnhanceAd();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final String getLabel() {
        EnhanceImageActivity enhanceImageActivity = this.activity;
        String string = enhanceImageActivity.getString(R.string.popup_error_btn_watch_again);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.popup_error_btn_watch_again)");
        return string;
    }
}
