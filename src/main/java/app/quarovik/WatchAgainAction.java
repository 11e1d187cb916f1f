/*
 * Primary button of the ShowWatchAdDialog prompt: a click asks AdsService to show a rewarded ad at
 * the ANIME position for the activity, then closes the dialog. It hands over UnitAction, a
 * ShowWatchAdDialog that can reopen the prompt, and a ShowAdAction that shows an interstitial.
 */
package app.quarovik;

import android.app.Dialog;

import app.remove.dialog.DialogItem;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.anime.result.QuaroVikActivity;

public final class WatchAgainAction implements DialogItem {
    public final QuaroVikActivity activity;

    public WatchAgainAction(QuaroVikActivity quaroVikActivity) {
        this.activity = quaroVikActivity;
    }

    @Override // app.remove.dialog.DialogItem
    public final void attach(Dialog dialog) {
        int i = QuaroVikActivity.DEFAULT_FLAG;
        QuaroVikActivity quaroVikActivity = this.activity;
        AdsService adsService = AdsService.INSTANCE;
        AdsService.AdsPosition adsPosition = AdsService.AdsPosition.ANIME;
        UnitAction unitAction = UnitAction.INSTANCE;
        quaroVikActivity.getClass();
        // The ad request starts before the dialog is dismissed; a null dialog only skips the
        // dismissal.
        AdsService.showRewardAdFor(adsService, quaroVikActivity, adsPosition, unitAction, new ShowWatchAdDialog(quaroVikActivity), new ShowAdAction(quaroVikActivity));
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override // app.remove.dialog.DialogItem
    public final String getLabel() {
        String string = this.activity.getString(R.string.popup_error_btn_watch_again);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.popup_error_btn_watch_again)");
        return string;
    }
}
