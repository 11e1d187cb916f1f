/*
 * Exit confirmation dialog with an optional native ad. An ExitAppBinding is built lazily and
 * inflated on first use, which is the call from onCreateView. onCreateView also gives the window a
 * rounded background, and onStart sizes the window to the screen width minus the side margins.
 * onViewCreated attaches the close, exit and cancel listeners and then shows or hides the ad. The
 * lazy value is never reset, so the same binding and views are returned for every view this
 * fragment creates.
 */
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

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.protobuf.j1_2;
import analytics.AnalyticsKt;
import kotlin.Lazy;
import kotlin.Unit;
import binding.ExitAppBinding;
import app.background.removal.RemoteConfig;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.NativeAdView;
import ixvelio.app.remove.repository.AdsService;
import kotlin.jvm.functions.Function0;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class ExitAppDialog extends androidx.fragment.app.DialogFragment {

    // Inflates the layout on first access; fails if a required view is missing.
    public final Lazy binding = kotlin.LazyKt.lazy(new Function0<ExitAppBinding>() {
        @Override
        public final ExitAppBinding invoke() {
            // Inflated with a null parent, so no container supplies layout params for the root.
            View view = ExitAppDialog.this.getLayoutInflater().inflate(R.layout.dialog_exit_app, null, false);
            // id tracks the view currently being checked, so the exception names the first missing
            // one. title, tvCancel and tvConfirm must exist but are not kept in the binding.
            int id = R.id.btnCancel;
            LinearLayout cancelButton = (LinearLayout) j1_2.f(R.id.btnCancel, view);
            if (cancelButton != null) {
                id = R.id.btnClose;
                ImageButton closeButton = (ImageButton) j1_2.f(R.id.btnClose, view);
                if (closeButton != null) {
                    id = R.id.btnExit;
                    LinearLayout exitButton = (LinearLayout) j1_2.f(R.id.btnExit, view);
                    if (exitButton != null) {
                        id = R.id.native_ad;
                        NativeAdView nativeAdView = (NativeAdView) j1_2.f(R.id.native_ad, view);
                        if (nativeAdView != null) {
                            id = R.id.title;
                            if (((TextView) j1_2.f(R.id.title, view)) != null) {
                                id = R.id.tvCancel;
                                if (((TextView) j1_2.f(R.id.tvCancel, view)) != null) {
                                    id = R.id.tvConfirm;
                                    if (((TextView) j1_2.f(R.id.tvConfirm, view)) != null) {
                                        // The root is cast to ConstraintLayout, so the layout's
                                        // root element must be a ConstraintLayout.
                                        return new ExitAppBinding((ConstraintLayout) view, cancelButton, closeButton, exitButton, nativeAdView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    });

    public Function0<Unit> onShareCallback;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs on every fragment creation, including re-creation from a saved state, so the launch
        // event can be logged more than once per user visit.
        AnalyticsKt.logEvent("POPUP_RATE_APP_LAUNCH");
    }

    /**
     * The first call triggers inflation through the fragment's layout inflater; each later call
     * returns that same binding.
     */
    public final ExitAppBinding getBinding() {
        return (ExitAppBinding) this.binding.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Window window;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and the window styling is
        // then skipped.
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
        }
        ConstraintLayout root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void onStart() {
        Window window;
        super.onStart();
        // Width is the screen width less margin_2 on each side, and -2 (WRAP_CONTENT) leaves the
        // height to the content. For example, a 1080 px screen with a 32 px margin gives 1080 - 64
        // = 1016 px. This runs in onStart, when the dialog window exists.
        int widthPixels = getResources().getDisplayMetrics().widthPixels - (getResources().getDimensionPixelSize(R.dimen.margin_2) * 2);
        Dialog dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setLayout(widthPixels, -2);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The three listeners are EnhanceClickListener, ToolbarClickListener and
        // ActionClickListener3, each with index 0 and this dialog as target.
        getBinding().closeButton.setOnClickListener(new EnhanceClickListener(this, 0));
        getBinding().exitButton.setOnClickListener(new ToolbarClickListener(this, 0));
        getBinding().cancelButton.setOnClickListener(new ActionClickListener3(this, 0));
        // The native ad is shown only when one is loaded and ads are enabled.
        if (AdsService.nativeAdExit != null) {
            RemoteConfig.INSTANCE.getClass();
            if (RemoteConfig.isAdmobEnabled()) {
                // A Throwable from showing or binding the ad is caught and wrapped by
                // ResultKt.createFailure, whose result is discarded. The method then returns
                // without reaching the hide branch below.
                try {
                    View nativeAd = getBinding().nativeAdView;
                    Intrinsics.checkNotNullExpressionValue(nativeAd, "binding.nativeAd");
                    nativeAd.setVisibility(View.VISIBLE);
                    NativeAdView adView = getBinding().nativeAdView;
                    NativeAd ad = AdsService.nativeAdExit;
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
        // Reached when no exit ad is loaded or AdMob is disabled in RemoteConfig.
        View nativeAd = getBinding().nativeAdView;
        Intrinsics.checkNotNullExpressionValue(nativeAd, "binding.nativeAd");
        nativeAd.setVisibility(View.GONE);
    }
}
