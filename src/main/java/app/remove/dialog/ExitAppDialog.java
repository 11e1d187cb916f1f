package app.remove.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ca.AdContent;
import com.google.protobuf.j1_2;
import app.ui.listeners.AppUiUtils;
import app.util.args.Lazy;
import app.util.args.Unit;
import binding.ExitAppBinding;
import app.background.removal.RemoteConfig;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.NativeAdView;
import ixvelio.app.remove.repository.AdsService;
import app.function.Function0;
import va.ResultKt;
import vi.Intrinsics;

/**
 * Dialog with close, exit and cancel buttons plus a native ad slot. The layout is inflated lazily
 * through binding, so the first getBinding() call does the inflation.
 */
public final class ExitAppDialog extends androidx.fragment.app.m_2 {

    // Inflates the layout on first access; fails if a required view is missing.
    public final Lazy binding = new Lazy<>(new Function0<ExitAppBinding>() {
        @Override
        public final ExitAppBinding invoke() {
            View view = ExitAppDialog.this.o().inflate(R.layout.dialog_exit_app, null, false);
            // id is moved ahead before each lookup, so the exception below names the first view
            // that was not found.
            int id = R.id_2.btnCancel;
            LinearLayout cancelButton = (LinearLayout) j1_2.f(R.id_2.btnCancel, view);
            if (cancelButton != null) {
                id = R.id_2.btnClose;
                ImageButton closeButton = (ImageButton) j1_2.f(R.id_2.btnClose, view);
                if (closeButton != null) {
                    id = R.id_2.btnExit;
                    LinearLayout exitButton = (LinearLayout) j1_2.f(R.id_2.btnExit, view);
                    if (exitButton != null) {
                        id = R.id_2.native_ad;
                        NativeAdView nativeAdView = (NativeAdView) j1_2.f(R.id_2.native_ad, view);
                        if (nativeAdView != null) {
                            id = com.applovin.sdk.R.id_2.title;
                            // The title and the two labels are only checked for presence; the
                            // binding does not keep them.
                            if (((TextView) j1_2.f(com.applovin.sdk.R.id_2.title, view)) != null) {
                                id = R.id_2.tvCancel;
                                if (((TextView) j1_2.f(R.id_2.tvCancel, view)) != null) {
                                    id = R.id_2.tvConfirm;
                                    if (((TextView) j1_2.f(R.id_2.tvConfirm, view)) != null) {
                                        return new ExitAppBinding((ConstraintLayout) view, cancelButton, closeButton, exitButton, nativeAdView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup above returned null.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    });

    public Function0<Unit> onShareCallback;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void D(Bundle bundle) {
        super.D(bundle);
        AppUiUtils.logEvent("POPUP_RATE_APP_LAUNCH");
    }

    public final ExitAppBinding getBinding() {
        return (ExitAppBinding) this.binding.getValue();
    }

    @Override
    public final View E(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Window window;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Both the dialog and its window may be absent, so the background is set only when both
        // exist.
        Dialog dialog = this.H0;
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
        }
        ConstraintLayout root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void O() {
        Window window;
        super.O();
        // The width leaves margin_2 free on each side. For example, a 1080 px display with a 16 px
        // margin gives 1080 - 32 = 1048 px.
        int widthPixels = s().getDisplayMetrics().widthPixels - (s().getDimensionPixelSize(R.dimen.margin_2) * 2);
        Dialog dialog = this.H0;
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content.
            window.setLayout(widthPixels, -2);
        }
    }

    @Override
    public final void Q(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        getBinding().closeButton.setOnClickListener(new EnhanceClickListener(this, 0));
        getBinding().exitButton.setOnClickListener(new ToolbarClickListener(this, 0));
        getBinding().cancelButton.setOnClickListener(new ActionClickListener3(this, 0));
        AdsService.instance.getClass();
        // The native ad is shown only when one is loaded and ads are enabled.
        if (AdsService.nativeAdExit != null) {
            RemoteConfig.INSTANCE.getClass();
            if (RemoteConfig.isAdmobEnabled()) {
                // Any error from binding the ad is swallowed and returns early, which skips the
                // hide step below.
                try {
                    View nativeAd = getBinding().nativeAdView;
                    Intrinsics.checkNotNullExpressionValue(nativeAd, "binding.nativeAd");
                    // 0 is View.VISIBLE.
                    nativeAd.setVisibility(0);
                    NativeAdView adView = getBinding().nativeAdView;
                    AdContent ad = AdsService.nativeAdExit;
                    // The static field is read again here, apart from the null check above.
                    Intrinsics.checkNotNull(ad);
                    adView.bind(ad);
                    Unit unit = Unit.INSTANCE;
                    return;
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                    return;
                }
            }
        }
        // Reached when no exit ad is loaded or AdMob is disabled. 8 is View.GONE, so the slot
        // takes no space.
        View nativeAd = getBinding().nativeAdView;
        Intrinsics.checkNotNullExpressionValue(nativeAd, "binding.nativeAd");
        nativeAd.setVisibility(8);
    }
}
