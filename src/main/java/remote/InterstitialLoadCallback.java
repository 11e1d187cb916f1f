/*
 * Receives the outcome of one interstitial load for one ad position. On success, the ad goes into
 * the AdsService static field for that position, replacing any ad already held there, and a debug
 * line is logged. On failure, an ADS_LOAD_FAILED analytics event records the position and the
 * error message. In both cases the optional callback runs last, so a caller waiting on it goes on
 * whether or not an ad arrived.
 */
package remote;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import analytics.AnalyticsEvent;
import androidx.core.os.BundleKt;
import ixvelio.app.remove.repository.AdsService;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import timber.log.Timber;

/**
 * The load callback of AdsService.loadInterstitialAd: stores a loaded ad in its position's slot
 * (the same slots showInterstitialAd reads), then runs the caller's callback, on success or failure.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Function0<Unit> callback;
    public final AdsService.AdsPosition position;

    public InterstitialLoadCallback(Function0<Unit> callback, AdsService.AdsPosition position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // Any position other than the eight named here falls into the save slot. A new position
        // added without its own case would therefore overwrite saveInterstitial.
        switch (position) {
            case ENHANCING:
                AdsService.enhanceInterstitial = ad;
                break;
            case ANIME:
                AdsService.animeInterstitial = ad;
                break;
            case REMOVE_BG:
                AdsService.removeBgInterstitial = ad;
                break;
            case RESTORATION:
                AdsService.restorationInterstitial = ad;
                break;
            case SKY_WIZARD:
                AdsService.skyWizardInterstitial = ad;
                break;
            case ON_REMOVE:
                AdsService.removeInterstitial = ad;
                break;
            case RESTYLING:
                AdsService.restyleInterstitial = ad;
                break;
            case APP_OPEN:
                AdsService.appOpenInterstitial = ad;
                break;
            default:
                AdsService.saveInterstitial = ad;
                break;
        }
        // Timber's tag applies only to the next log call, so it has to stay directly before d.
        Timber.Forest.tag("LogService");
        Timber.Forest.d("Interstitial loaded for %s", position.name());
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // This uses the same event name and keys as native ad failures; ads_type tells the two
        // apart.
        new AnalyticsEvent(BundleKt.bundleOf(new Pair<>("ads_type", "INTERSTITIAL_ADS"), new Pair<>("ads_location", position.name()),
                new Pair<>("fail_reason", error.getMessage())), "ADS_LOAD_FAILED").log();
        if (callback != null) {
            callback.invoke();
        }
    }
}
