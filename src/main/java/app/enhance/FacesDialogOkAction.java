/*
 * OK button used by the no-faces dialog. Its label is the common OK string, and choosing it only
 * dismisses the dialog; a null dialog is ignored.
 */
package app.enhance;

import android.app.Dialog;

import app.remove.dialog.DialogItem;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class FacesDialogOkAction implements DialogItem {
    /**
     * The activity is used only to resolve the label string.
     */
    public final EnhanceImageActivity activity;

    @Override
    public final void attach(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public FacesDialogOkAction(EnhanceImageActivity enhanceImageActivity) {
        this.activity = enhanceImageActivity;
    }

    @Override
    public final String getLabel() {
        EnhanceImageActivity enhanceImageActivity = this.activity;
        String string = enhanceImageActivity.getString(R.string.common_ok);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_ok)");
        return string;
    }
}
