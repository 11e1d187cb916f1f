/*
 * Holds the ad card's container and its four asset views in final fields set by the constructor.
 * adView is the only root-level field.
 */
package binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.nativead.NativeAdView;

/** Views of widget_mini_native_ad (the small native ad card). */
public final class MiniNativeAdBinding {
    /**
     * This is the Google Mobile Ads NativeAdView, not the app's own class of the same name used in
     * HomeBinding and ExitAppBinding.
     */
    public final NativeAdView adView;
    public final AppCompatButton btnAction;
    public final ImageView imvIcon;
    public final TextView tvBody;
    public final TextView tvHeadline;

    public MiniNativeAdBinding(NativeAdView adView, AppCompatButton btnAction, ImageView imvIcon, TextView tvBody,
            TextView tvHeadline) {
        this.adView = adView;
        this.btnAction = btnAction;
        this.imvIcon = imvIcon;
        this.tvBody = tvBody;
        this.tvHeadline = tvHeadline;
    }
}
