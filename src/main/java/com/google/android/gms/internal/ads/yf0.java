package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.gms.ads.nativead.NativeAdView;

import ixvelio.app.remove.R;

/**
 * The app's own binding of the small native-ad include (layout_native_ad_small), under the name the
 * shrunk build gave it (not AdMob): the ad view and its asset views.
 */
public final class yf0 {
    public final NativeAdView root;
    public final TextView headline;
    public final TextView body;
    public final Button callToAction;
    public final ImageView icon;
    public final Group groupContent;

    public yf0(NativeAdView root, TextView headline, TextView body, Button callToAction, ImageView icon,
            Group groupContent) {
        this.root = root;
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.groupContent = groupContent;
    }

    public static yf0 bind(View view) {
        return new yf0((NativeAdView) view, view.findViewById(R.id.headline), view.findViewById(R.id.body),
                view.findViewById(R.id.callToAction), view.findViewById(R.id.icon),
                view.findViewById(R.id.groupContent));
    }
}
