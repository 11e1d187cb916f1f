/*
 * Inflates a native-ad layout, checks its required children in a fixed order and keeps four of
 * them in a binding. It then registers the headline, body, call-to-action and icon views with the
 * root NativeAdView, which tells the ad SDK which child shows which asset. If any lookup returns
 * null, the constructor throws a NullPointerException naming the resource of the first child that
 * failed. The tvAd child must be present but is not kept in the binding.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.protobuf.j1_2;

import binding.MiniNativeAdBinding;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class MiniNativeAdView extends FrameLayout {
    public MiniNativeAdBinding binding;

    public MiniNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with this as parent but attachToRoot false lets the root get layout params
        // from this FrameLayout, while the explicit addView does the attaching.
        View inflate = LayoutInflater.from(getContext())
                .inflate(R.layout.widget_mini_native_ad, this, false);
        addView(inflate);
        // The layout's root must be a NativeAdView, or this cast throws ClassCastException before
        // any child is checked.
        NativeAdView adView = (NativeAdView) inflate;
        // Id of the child being looked up, reported if it is missing
        int missingId = R.id.btnAction;
        // missingId is set before each lookup, so when the chain breaks it still holds the id that
        // came back null. For example, if btnAction and imvIcon are found but tvAd is not, the
        // message names tvAd.
        AppCompatButton btnAction = (AppCompatButton) j1_2.f(R.id.btnAction, inflate);
        if (btnAction != null) {
            missingId = R.id.imvIcon;
            ImageView imvIcon = (ImageView) j1_2.f(R.id.imvIcon, inflate);
            if (imvIcon != null) {
                missingId = R.id.tvAd;
                // Only the presence of tvAd is required; its view is not stored anywhere.
                if (j1_2.f(R.id.tvAd, inflate) != null) {
                    missingId = R.id.tvBody;
                    TextView tvBody = (TextView) j1_2.f(R.id.tvBody, inflate);
                    if (tvBody != null) {
                        missingId = R.id.tvHeadline;
                        TextView tvHeadline = (TextView) j1_2.f(R.id.tvHeadline, inflate);
                        if (tvHeadline != null) {
                            binding = new MiniNativeAdBinding(adView, btnAction, imvIcon, tvBody, tvHeadline);
                            Intrinsics.checkNotNullExpressionValue(adView, "binding.adView");
                            MiniNativeAdBinding miniNativeAdBinding = binding;
                            if (miniNativeAdBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // These calls only link views to asset roles; the ad's text and icon
                            // are filled in when an ad is later bound to adView.
                            adView.setHeadlineView(miniNativeAdBinding.tvHeadline);
                            MiniNativeAdBinding miniNativeAdBinding2 = binding;
                            if (miniNativeAdBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            adView.setBodyView(miniNativeAdBinding2.tvBody);
                            MiniNativeAdBinding miniNativeAdBinding3 = binding;
                            if (miniNativeAdBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            adView.setCallToActionView(miniNativeAdBinding3.btnAction);
                            MiniNativeAdBinding miniNativeAdBinding4 = binding;
                            if (miniNativeAdBinding4 != null) {
                                adView.setIconView(miniNativeAdBinding4.imvIcon);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Returning here skips the throw below, which is reached only when
                            // some lookup returned null.
                            return;
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form, which keeps the error readable.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
