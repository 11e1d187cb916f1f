/*
 * Collects the home screen's eighteen views in final fields so the activity can read them by name
 * instead of looking each one up. Every field is set once in the constructor. There is no inflate,
 * bind or getRoot here, so the caller finds the views itself and reads root directly.
 */
package binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.fa0;

import ixvelio.app.remove.customview.BottomSheetToolsView;
import ixvelio.app.remove.customview.NativeAdView;
import ixvelio.app.remove.customview.RotationFloatingActionButton;
import ixvelio.app.remove.customview.UnlockProBannerView;

/**
 * The views of activity_home, bound by HomeActivity.onCreate.
 */
public final class HomeBinding {
    public final ConstraintLayout root;
    public final FrameLayout containerBanner;
    public final ImageButton ibMenu;
    public final fa0 imgBanner;
    /**
     * imgLogo is a TextView, as are both pro badge fields below it.
     */
    public final TextView imgLogo;
    public final TextView ivProBadge;
    public final TextView ivProBadgeSetting;
    public final UnlockProBannerView ivUnlockProBanner;
    public final ConstraintLayout layoutBanner1;
    public final ConstraintLayout layoutBanner2;
    public final LottieAnimationView lottieBanner1;
    public final LottieAnimationView lottieBanner2;
    public final NativeAdView nativeAdView;
    public final EpoxyRecyclerView rvServices;
    public final BottomSheetToolsView toolsView;
    public final RotationFloatingActionButton vAddPhoto;
    public final View viewDivider;
    /**
     * A ViewStub inflates its layout only when inflate() is called, and then removes itself from
     * the hierarchy. After the tutorial is shown, this field refers to a detached stub, and
     * calling inflate on it a second time throws IllegalStateException.
     */
    public final ViewStub viewStubTutorial;

    /**
     * Arguments are positional, and several neighbours share a type, such as the three TextViews
     * and the two ConstraintLayouts. Swapping two of them still compiles but binds the wrong view.
     */
    public HomeBinding(ConstraintLayout root, FrameLayout containerBanner, ImageButton ibMenu, fa0 imgBanner,
            TextView imgLogo, TextView ivProBadge, TextView ivProBadgeSetting, UnlockProBannerView ivUnlockProBanner,
            ConstraintLayout layoutBanner1, ConstraintLayout layoutBanner2, LottieAnimationView lottieBanner1,
            LottieAnimationView lottieBanner2, NativeAdView nativeAdView, EpoxyRecyclerView rvServices,
            BottomSheetToolsView toolsView, RotationFloatingActionButton vAddPhoto, View viewDivider,
            ViewStub viewStubTutorial) {
        this.root = root;
        this.containerBanner = containerBanner;
        this.ibMenu = ibMenu;
        this.imgBanner = imgBanner;
        this.imgLogo = imgLogo;
        this.ivProBadge = ivProBadge;
        this.ivProBadgeSetting = ivProBadgeSetting;
        this.ivUnlockProBanner = ivUnlockProBanner;
        this.layoutBanner1 = layoutBanner1;
        this.layoutBanner2 = layoutBanner2;
        this.lottieBanner1 = lottieBanner1;
        this.lottieBanner2 = lottieBanner2;
        this.nativeAdView = nativeAdView;
        this.rvServices = rvServices;
        this.toolsView = toolsView;
        this.vAddPhoto = vAddPhoto;
        this.viewDivider = viewDivider;
        this.viewStubTutorial = viewStubTutorial;
    }
}
