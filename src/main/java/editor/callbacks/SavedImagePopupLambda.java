/*
 * Decides how a save request proceeds. A premium user saves at once. For other users, the remote
 * interstitial config decides whether an ON_SAVE interstitial is shown first, with
 * ProceedAfterSaveLambda doing the save afterwards. Otherwise the image is saved directly.
 */
package editor.callbacks;

import app.background.removal.RemoteConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import premium.PremiumState;
import ixvelio.app.remove.data.InterstitialAdsConfig;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class SavedImagePopupLambda extends Lambda implements Function0 {
    public final RemoveObjectActivity activity;

    public SavedImagePopupLambda(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        try {
            Boolean fallback = null;
            Boolean bool = PremiumState.isPremium.getValue();
            RemoveObjectActivity removeObjectActivity = this.activity;
            if (bool.booleanValue()) {
                removeObjectActivity.getViewModel().saveImage();
            } else {
                InterstitialAdsConfig interstitialAdsConfig = RemoteConfig.getInterstitialAdsConfig();
                // When the config is null, the fallback is null and Boolean.TRUE.equals(null) is
                // false. A missing config therefore behaves like a disabled popup and saves
                // without an ad.
                if (Boolean.TRUE.equals(interstitialAdsConfig != null ? Boolean.valueOf(interstitialAdsConfig.getSavedImagePopupEnabled()) : fallback)) {
                    AdsService.AdsPosition adsPosition = AdsService.AdsPosition.ON_SAVE;
                    AdsService.showInterstitialAd(removeObjectActivity, adsPosition, new ProceedAfterSaveLambda(removeObjectActivity));
                } else {
                    removeObjectActivity.getViewModel().saveImage();
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the blocking call without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
