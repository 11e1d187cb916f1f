package app.quarovik;

import app.function.Function0;

import app.util.args.Unit;

import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.anime.result.QuaroVikActivity;

import runtime.Lambda;

/**
 * Shows an interstitial for the ANIME position with no follow-up action.
 */
public final class ShowAdAction extends Lambda implements Function0 {
    public final QuaroVikActivity activity;

    public ShowAdAction(QuaroVikActivity quaroVikActivity) {
        super(0);
        this.activity = quaroVikActivity;
    }

    @Override // app.function.Function0
    public final Object invoke() {
        AdsService.showInterstitialAd(this.activity, AdsService.AdsPosition.ANIME, NoOpAction.INSTANCE);
        return Unit.INSTANCE;
    }
}
