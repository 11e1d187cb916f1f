/*
 * Dialog button labelled with the common cancel string that closes the dialog and then finishes
 * the owning activity.
 */
package app.quarovik;

import android.app.Dialog;

import app.remove.dialog.DialogItem;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.anime.result.QuaroVikActivity;

public final class CancelAction implements DialogItem {
    public final QuaroVikActivity activity;

    public CancelAction(QuaroVikActivity quaroVikActivity) {
        this.activity = quaroVikActivity;
    }

    @Override // app.remove.dialog.DialogItem
    public final void attach(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        this.activity.finish();
    }

    @Override // app.remove.dialog.DialogItem
    public final String getLabel() {
        String string = this.activity.getString(R.string.common_cancel);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_cancel)");
        return string;
    }
}
