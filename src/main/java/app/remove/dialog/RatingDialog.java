/*
 * Shows the rate-the-app popup with five star buttons, an animated view that stands in for the
 * fifth star, rate, exit and close buttons, and an optional native ad. Companion.newInstance
 * stores the show-ads flag in the arguments. onCreate logs the launch, onCreateView builds the
 * lazy binding and sets the rounded background, and onStart sizes the window. onViewCreated wires
 * every button and decides whether the ad shows. setRating stores the chosen count in starRating
 * and redraws the stars; the shown code never changes cancelability, so the default applies.
 */
package app.remove.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import androidx.core.os.BundleKt;
import kotlin.collections.CollectionsKt;
import com.google.protobuf.j1_2;

import com.google.android.gms.ads.nativead.NativeAd;
import app.background.removal.RemoteConfig;
import kotlin.jvm.functions.Function0;
import app.ui.editor.ClickDispatcher;
import analytics.AnalyticsKt;
import app.ui.listeners.ChoiceClickListener;
import app.ui.listeners.RetryClickListener;
import app.ui.listeners.TaggedClickListener;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import binding.DialogRatingBinding;
import kotlin.ResultKt;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.NativeAdView;
import ixvelio.app.remove.repository.AdsService;

public final class RatingDialog extends DialogFragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Last value passed to setRating; it stays 0 until a star handler calls it.
     */
    public int starRating;
    public final Lazy bindingLazy;
    /**
     * Read once in onViewCreated to decide whether Exit is visible, and invoked by the exit
     * button's handler after dismissing.
     */
    public Function0<Unit> exitCallback;
    public Function0<Unit> laterCallback;

    public RatingDialog() {
        Function0 initializer = new Function0() {
            @Override
            public final Object invoke() {
                // Inflates dialog_rating and checks each required child in a fixed order. i tracks
                // the ID under check, so a missing view throws NullPointerException naming it.
                // Four text views are only checked for presence and are not kept in the binding.
                View inflate = getLayoutInflater().inflate(R.layout.dialog_rating, (ViewGroup) null, false);
                int i = R.id.btnClose;
                ImageButton imageButton = (ImageButton) j1_2.f(R.id.btnClose, inflate);
                if (imageButton != null) {
                    i = R.id.btnExit;
                    LinearLayout linearLayout = (LinearLayout) j1_2.f(R.id.btnExit, inflate);
                    if (linearLayout != null) {
                        i = R.id.btnRate;
                        LinearLayout linearLayout2 = (LinearLayout) j1_2.f(R.id.btnRate, inflate);
                        if (linearLayout2 != null) {
                            i = R.id.btnStar1;
                            ImageView imageView = (ImageView) j1_2.f(R.id.btnStar1, inflate);
                            if (imageView != null) {
                                i = R.id.btnStar2;
                                ImageView imageView2 = (ImageView) j1_2.f(R.id.btnStar2, inflate);
                                if (imageView2 != null) {
                                    i = R.id.btnStar3;
                                    ImageView imageView3 = (ImageView) j1_2.f(R.id.btnStar3, inflate);
                                    if (imageView3 != null) {
                                        i = R.id.btnStar4;
                                        ImageView imageView4 = (ImageView) j1_2.f(R.id.btnStar4, inflate);
                                        if (imageView4 != null) {
                                            i = R.id.btnStar5;
                                            ImageView imageView5 = (ImageView) j1_2.f(R.id.btnStar5, inflate);
                                            if (imageView5 != null) {
                                                i = R.id.lottieStar;
                                                LottieAnimationView lottieAnimationView = (LottieAnimationView) j1_2.f(R.id.lottieStar, inflate);
                                                if (lottieAnimationView != null) {
                                                    i = R.id.native_ad;
                                                    NativeAdView nativeAdView = (NativeAdView) j1_2.f(R.id.native_ad, inflate);
                                                    if (nativeAdView != null) {
                                                        i = R.id.tvCancel;
                                                        if (((TextView) j1_2.f(R.id.tvCancel, inflate)) != null) {
                                                            i = R.id.tvConfirm;
                                                            if (((TextView) j1_2.f(R.id.tvConfirm, inflate)) != null) {
                                                                i = R.id.tvRatingBody;
                                                                if (((TextView) j1_2.f(R.id.tvRatingBody, inflate)) != null) {
                                                                    i = R.id.tvRatingTitle;
                                                                    if (((TextView) j1_2.f(R.id.tvRatingTitle, inflate)) != null) {
                                                                        return new DialogRatingBinding((ConstraintLayout) inflate, imageButton, linearLayout, linearLayout2, imageView, imageView2, imageView3, imageView4, imageView5, lottieAnimationView, nativeAdView);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = inflate.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        };
        this.bindingLazy = kotlin.LazyKt.lazy(initializer);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Logged on every creation, including re-creation of the fragment, not only when the popup
        // is first shown.
        AnalyticsKt.logEvent("POPUP_RATE_APP_LAUNCH");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialogForBackground = getDialog();
        if (dialogForBackground != null) {
            Window window = dialogForBackground.getWindow();
            if (window != null) {
                // Applied only when the dialog already has a window; the rounded drawable replaces
                // the default window frame.
                window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
            }
        }
        ConstraintLayout root = getBinding().root;
        return root;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Width is the screen width minus margin_2 on both sides; for example 1080 px minus two 32
        // px margins gives 1016 px, and the height wraps the content.
        int width = getResources().getDisplayMetrics().widthPixels - (getResources().getDimensionPixelSize(R.dimen.margin_2) * 2);
        Dialog dialogForBackground = getDialog();
        if (dialogForBackground != null) {
            Window window = dialogForBackground.getWindow();
            if (window != null) {
                window.setLayout(width, -2);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        getBinding().btnClose.setOnClickListener(new ResultClickListener(this, 0));
        LinearLayout linearLayout = getBinding().btnExit;
        // Exit shows only when exitCallback is already set, so assign it before the view is
        // created.
        linearLayout.setVisibility(this.exitCallback != null ? View.VISIBLE : View.GONE);
        getBinding().btnExit.setOnClickListener(new DialogClickListener2(this, 0));
        // Each star and the animated star get their own listener object; the rating each tap
        // applies is decided inside those classes.
        getBinding().btnRate.setOnClickListener(new ClickDispatcher(this, 1));
        getBinding().btnStar1.setOnClickListener(new ActionClickListener(this, 1));
        getBinding().btnStar2.setOnClickListener(new DialogClickListener(this, 1));
        getBinding().btnStar3.setOnClickListener(new TaggedClickListener(this, 2));
        getBinding().btnStar4.setOnClickListener(new RetryClickListener(this, 3));
        getBinding().btnStar5.setOnClickListener(new SheetClickListener(this, 1));
        getBinding().lottieStar.setOnClickListener(new ChoiceClickListener(this, 2));
        // Missing arguments or a missing flag count as false, so the ad is hidden unless
        // newInstance was called with true.
        if (Boolean.TRUE.equals(getArguments() != null ? Boolean.valueOf(getArguments().getBoolean("BUNDLE_SHOW_ADS", false)) : null)) {
            // The ad shows only when an exit native ad has already been loaded into AdsService and
            // AdMob is enabled; otherwise control falls through to hide the ad view.
            if (AdsService.nativeAdExit != null && RemoteConfig.isAdmobEnabled()) {
                try {
                    NativeAdView nativeAdView = getBinding().nativeAd;
                    nativeAdView.setVisibility(View.VISIBLE);
                    NativeAdView nativeAdView2 = getBinding().nativeAd;
                    NativeAd ad = AdsService.nativeAdExit;
                    // After a successful bind the method returns early and the ad view stays
                    // visible.
                    nativeAdView2.bind(ad);
                    Unit unit = Unit.INSTANCE;
                    return;
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                    return;
                }
            }
        }
        NativeAdView nativeAdView3 = getBinding().nativeAd;
        // The hide step uses GONE so the ad takes no space when it is not shown.
        nativeAdView3.setVisibility(View.GONE);
    }

    public final void setRating(int i) {
        this.starRating = i;
        int index = 0;
        // The five stars are listed in order, so a list index maps to star number minus one.
        for (Object item : CollectionsKt.listOf(new ImageView[]{getBinding().btnStar1, getBinding().btnStar2, getBinding().btnStar3, getBinding().btnStar4, getBinding().btnStar5})) {
            int next = index + 1;
            // index overflow guard
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            ImageView imageView = (ImageView) item;
            // Stars whose index is below i are highlighted: i = 3 lights stars 1 to 3 and leaves 4
            // and 5 normal. i of 0 or less lights none, and i above 5 lights all five.
            if (index < i) {
                imageView.setImageResource(R.drawable.ic_star_highlight);
            } else {
                imageView.setImageResource(R.drawable.ic_star_normal);
            }
            index = next;
        }
        // Only a rating of exactly 5 shows the static fifth star and hides the animation. Any
        // other value, including out-of-range ones, shows the animation over it.
        if (i == 5) {
            LottieAnimationView lottieAnimationView = getBinding().lottieStar;
            // INVISIBLE rather than GONE keeps both views' space, so swapping the animation for
            // the fifth star doesn't shift the row.
            lottieAnimationView.setVisibility(View.INVISIBLE);
            ImageView imageView2 = getBinding().btnStar5;
            imageView2.setVisibility(View.VISIBLE);
            return;
        }
        LottieAnimationView lottieAnimationView2 = getBinding().lottieStar;
        lottieAnimationView2.setVisibility(View.VISIBLE);
        ImageView imageView3 = getBinding().btnStar5;
        imageView3.setVisibility(View.INVISIBLE);
    }

    public final DialogRatingBinding getBinding() {
        return (DialogRatingBinding) this.bindingLazy.getValue();
    }

    public static final class Companion {
        /**
         * The flag goes into the fragment arguments rather than a field, so it survives the
         * fragment being re-created and onViewCreated can still read it.
         */
        public static RatingDialog newInstance(boolean z) {
            RatingDialog ratingDialog = new RatingDialog();
            Pair[] pairs = new Pair[]{new Pair("BUNDLE_SHOW_ADS", Boolean.valueOf(z))};
            ratingDialog.setArguments(BundleKt.bundleOf(pairs));
            return ratingDialog;
        }
    }
}
