// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which Maven Central does not serve.
package com.google.android.gms.ads;

import android.app.Activity;

/**
 * Shared body of the stand-in's full-screen ads (not in the real SDK): show() reports shown, then (for a rewarded
 * ad) the reward, then dismissed, each on the main looper.
 */
public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private boolean shown;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Delivers a load result on the main looper, as the real SDK does. */
    public static void deliver(Runnable result) {
        MobileAds.post(result);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void showAd(Activity activity, Runnable reward) {
        MobileAds.post(() -> {
            FullScreenContentCallback current = callback;
            if (shown) {
                if (current != null) {
                    current.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                }
                return;
            }
            shown = true;
            if (current != null) {
                current.onAdShowedFullScreenContent();
                current.onAdImpression();
            }
            if (reward != null) {
                reward.run();
            }
            FullScreenContentCallback after = callback;
            if (after != null) {
                after.onAdDismissedFullScreenContent();
            }
        });
    }
}
