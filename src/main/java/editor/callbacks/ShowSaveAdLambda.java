/*
 * Shows the ON_SAVE interstitial ad for the editor activity. ApplyHighStatus is passed as the ad
 * service's callback, which applies the HIGH quality level. The ad position is ON_SAVE, the same
 * one SavedImagePopupLambda uses.
 */
package editor.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class ShowSaveAdLambda extends Lambda implements Function0 {
    public final RemoveObjectActivity activity;

    public ShowSaveAdLambda(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        AdsService.AdsPosition adsPosition = AdsService.AdsPosition.ON_SAVE;
        RemoveObjectActivity removeObjectActivity = this.activity;
        AdsService.showInterstitialAd(removeObjectActivity, adsPosition, new ApplyHighStatus(removeObjectActivity));
        return Unit.INSTANCE;
    }
}
