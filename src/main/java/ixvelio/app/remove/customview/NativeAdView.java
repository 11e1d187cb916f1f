package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import ixvelio.app.remove.R;

/**
 * The home screen's (and exit dialog's) native ad card: headline, body, call to action and icon of
 * a loaded native ad. It stays hidden until the screen binds an ad and shows it.
 */
public final class NativeAdView extends FrameLayout {
    public final TextView headline;
    public final TextView body;
    public final TextView callToAction;
    public final ImageView icon;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_native_ad_card, this, true);
        headline = findViewById(R.id.tvAdHeadline);
        body = findViewById(R.id.tvAdBody);
        callToAction = findViewById(R.id.tvAdCallToAction);
        icon = findViewById(R.id.ivAdIcon);
    }

    public final void bind(NativeAd ad) {
        headline.setText(ad.getHeadline());
        body.setText(ad.getBody());
        callToAction.setText(ad.getCallToAction());
        NativeAd.Image image = ad.getIcon();
        icon.setImageDrawable(image != null ? image.getDrawable() : null);
    }
}
