/*
 * Callback that shows an interstitial ad at the ANIME position on the given activity, passing
 * NoOpAction as the ad call's callback, and returns Unit.
 */
package app.quarovik;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.anime.result.QuaroVikActivity;

import kotlin.jvm.internal.Lambda;

public final class ShowAdAction extends Lambda<Unit> implements Function0<Unit> {
    public final QuaroVikActivity activity;

    public ShowAdAction(QuaroVikActivity quaroVikActivity) {
        super(0);
        this.activity = quaroVikActivity;
    }

    @Override // app.function.Function0
    public final Unit invoke() {
        AdsService.showInterstitialAd(this.activity, AdsService.AdsPosition.ANIME, NoOpAction.INSTANCE);
        return Unit.INSTANCE;
    }
}
