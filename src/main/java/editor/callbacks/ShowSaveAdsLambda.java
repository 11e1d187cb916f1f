package editor.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * Asks for a rewarded ad at ON_SAVE and passes three outcomes in this order:
 * HighQualitySaveAction, the not-watched toast, and ShowSaveAdLambda, which shows an interstitial
 * before applying HIGH quality.
 */
public final class ShowSaveAdsLambda extends Lambda implements Function0 {
    public final RemoveObjectActivity activity;

    public ShowSaveAdsLambda(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        RemoveObjectActivity removeObjectActivity = this.activity;
        AdsService.showRewardAd(removeObjectActivity, AdsService.AdsPosition.ON_SAVE, new ApplyHighStatus(removeObjectActivity), new ShowNotWatchAdsToast(removeObjectActivity), new ShowSaveAdLambda(removeObjectActivity), true);
        return Unit.INSTANCE;
    }
}
