/*
 * Holds the views of a native ad item: a NativeAdView plus headline, advertiser, body and link
 * text views, an icon and an image, and their containers. The constructor copies each argument
 * into its same-named field, and none change afterwards.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds the views of a native ad item.
 */
public final class NativeAdItemBinding {
    public final View background;
    public final LinearLayout badgeContainer;
    public final TextView adAdvertiser;
    public final TextView adHeadline;
    public final ImageView icon;
    /**
     * NativeAdView is the Google Mobile Ads container that a native ad's asset views must sit
     * inside for the SDK to attribute impressions and clicks.
     */
    public final NativeAdView nativeAdView;
    public final LinearLayout contentContainer;
    public final FrameLayout iconContainer;
    public final ImageView image;
    public final TextView adBody;
    public final TextView adLink;

    /**
     * Four parameters are TextView, two are ImageView and two are LinearLayout, so out-of-order
     * arguments compile and show only as wrong content at runtime.
     */
    public NativeAdItemBinding(ConstraintLayout rootView, View background, LinearLayout badgeContainer,
            TextView adAdvertiser, TextView adHeadline, ImageView icon, NativeAdView nativeAdView,
            LinearLayout contentContainer, FrameLayout iconContainer, ImageView image, TextView adBody,
            TextView adLink) {
        this.background = background;
        this.badgeContainer = badgeContainer;
        this.adAdvertiser = adAdvertiser;
        this.adHeadline = adHeadline;
        this.icon = icon;
        this.nativeAdView = nativeAdView;
        this.contentContainer = contentContainer;
        this.iconContainer = iconContainer;
        this.image = image;
        this.adBody = adBody;
        this.adLink = adLink;
    }
}
