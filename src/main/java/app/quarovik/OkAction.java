/*
 * Dialog button labelled with the common OK string whose click only closes the dialog; unlike
 * CancelAction it leaves the activity running.
 */
package app.quarovik;

import android.app.Dialog;

import app.remove.dialog.DialogItem;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.anime.result.QuaroVikActivity;

public final class OkAction implements DialogItem {
    public final QuaroVikActivity activity;

    public OkAction(QuaroVikActivity quaroVikActivity) {
        this.activity = quaroVikActivity;
    }

    @Override // app.remove.dialog.DialogItem
    public final void attach(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override // app.remove.dialog.DialogItem
    public final String getLabel() {
        String string = this.activity.getString(R.string.common_ok);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_ok)");
        return string;
    }
}
