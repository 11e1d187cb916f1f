/*
 * Callback that shows a confirm dialog with the popup_error_must_watch_ad message and the
 * rewarded-ad image, with WatchAgainAction as the primary button and CancelAction as the
 * secondary. WatchAgainAction hands a new ShowWatchAdDialog to the ads service, so this prompt can
 * reappear from its own primary button.
 */
package app.quarovik;

import kotlin.jvm.functions.Function0;

import app.remove.dialog.ConfirmDialogFragment;

import kotlin.Unit;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.anime.result.QuaroVikActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowWatchAdDialog extends Lambda<Unit> implements Function0<Unit> {
    public final QuaroVikActivity activity;

    public ShowWatchAdDialog(QuaroVikActivity quaroVikActivity) {
        super(0);
        this.activity = quaroVikActivity;
    }

    @Override // app.function.Function0
    public final Unit invoke() {
        int i = QuaroVikActivity.DEFAULT_FLAG;
        QuaroVikActivity quaroVikActivity = this.activity;
        String string = quaroVikActivity.getString(R.string.popup_error_must_watch_ad);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.popup_error_must_watch_ad)");
        WatchAgainAction watchAgainAction = new WatchAgainAction(quaroVikActivity);
        CancelAction cancelAction = new CancelAction(quaroVikActivity);
        Integer image = R.drawable.img_complete_view_rewarded_ad;
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        dialogFragment.title = "";
        dialogFragment.message = string;
        dialogFragment.title = "";
        dialogFragment.primaryAction = watchAgainAction;
        dialogFragment.secondaryAction = cancelAction;
        // Cancelling is turned off so the two buttons are the way to close it; cancel also
        // finishes the activity.
        dialogFragment.setCancelable(false);
        dialogFragment.iconResId = image;
        dialogFragment.gravity = 17;
        dialogFragment.onDismissCallback = null;
        // Shown through the activity's fragment manager with no tag.
        dialogFragment.show(quaroVikActivity.getSupportFragmentManager(), null);
        return Unit.INSTANCE;
    }
}
