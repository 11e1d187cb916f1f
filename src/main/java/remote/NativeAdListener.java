package remote;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import analytics.AnalyticsEvent;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import timber.log.Timber;

/**
 * The AdListener of a native ad load: logs a failure under the ad's name (home_screen, exit_popup,
 * anime_style, on_click_save).
 */
public final class NativeAdListener extends AdListener {
    public final String adName;

    public NativeAdListener(String adName) {
        this.adName = adName;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        new AnalyticsEvent(BundleKt.bundleOf(new Pair<>("ads_type", "NATIVE_ADS"), new Pair<>("ads_location", adName),
                new Pair<>("fail_reason", error.getMessage())), "ADS_LOAD_FAILED").log();
        Timber.Forest.tag("LogService");
        Timber.Forest.d("Native ad %s failed to load: %s", adName, error.getMessage());
    }
}
