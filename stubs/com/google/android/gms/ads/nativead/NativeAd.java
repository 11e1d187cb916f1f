// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which Maven Central does not serve.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.ResponseInfo;

/** A native ad: the stand-in's carries a plain headline, body, call to action and a solid-colour icon. */
public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public String getAdvertiser() {
        return null;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    public void destroy() {
    }

    /** The placeholder ad that every stand-in load serves. */
    public static NativeAd placeholder(String adUnitId) {
        return new NativeAd() {
            @Override
            public String getHeadline() {
                return "Sample ad";
            }

            @Override
            public String getBody() {
                return "A placeholder native ad (" + adUnitId + ")";
            }

            @Override
            public String getCallToAction() {
                return "Open";
            }

            @Override
            public Image getIcon() {
                return new Image() {
                    private final Drawable drawable = new ColorDrawable(Color.GRAY);

                    @Override
                    public Drawable getDrawable() {
                        return drawable;
                    }

                    @Override
                    public Uri getUri() {
                        return null;
                    }

                    @Override
                    public double getScale() {
                        return 1.0;
                    }
                };
            }
        };
    }

    /** An image asset of a native ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();
    }

    /** Told when a native ad has loaded. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
