// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which Maven Central does not serve.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The SDK entry point. The stand-in serves every ad itself: loads succeed with a placeholder ad, delivered on the
 * main looper like the real SDK's callbacks.
 */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    /** Runs a callback of the stand-in on the main thread, after the call that caused it returns. */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
