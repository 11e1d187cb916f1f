/*
 * Dialog action labelled with the common cancel string. Choosing it dismisses the dialog, if one
 * is given, and then finishes the activity, closing the enhance screen.
 */
package app.enhance;

import android.app.Dialog;

import app.remove.dialog.DialogItem;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class ErrorCancelAction implements DialogItem {
    public final EnhanceImageActivity activity;

    @Override
    public final void attach(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // finish runs even when dialog is null, so the activity closes either way.
        this.activity.finish();
    }

    public ErrorCancelAction(EnhanceImageActivity enhanceImageActivity) {
        this.activity = enhanceImageActivity;
    }

    @Override
    public final String getLabel() {
        EnhanceImageActivity enhanceImageActivity = this.activity;
        String string = enhanceImageActivity.getString(R.string.common_cancel);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_cancel)");
        return string;
    }
}
