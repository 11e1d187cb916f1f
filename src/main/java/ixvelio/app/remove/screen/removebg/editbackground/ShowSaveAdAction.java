/*
 * Shows an interstitial ad at the save position for the current activity and saves through
 * RetryAfterAdFailure when it is dismissed. SaveActionListener passes it as the last callback of
 * its reward ad request.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import androidx.fragment.app.FragmentActivity;

import app.util.args.Unit;
import kotlin.jvm.functions.Function0;
import lambdas.Lambda;
import ixvelio.app.remove.repository.AdsService;

public final class ShowSaveAdAction extends Lambda implements Function0 {
    public final EditBackgroundFragment fragment;

    public ShowSaveAdAction(EditBackgroundFragment editBackgroundFragment) {
        super(0);
        this.fragment = editBackgroundFragment;
    }

    @Override
    public final Object invoke() {
        EditBackgroundFragment fragment = this.fragment;
        FragmentActivity activity = fragment.requireActivity();
        AdsService.AdsPosition adsPosition = AdsService.AdsPosition.ON_SAVE;
        RetryAfterAdFailure dismissAction = new RetryAfterAdFailure(fragment);
        AdsService.showInterstitialAd(activity, adsPosition, dismissAction);
        return Unit.INSTANCE;
    }
}
