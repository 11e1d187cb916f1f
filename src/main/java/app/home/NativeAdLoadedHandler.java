/*
 * One-argument callback run when a native ad arrives: it binds the ad into the home screen's
 * native ad view, makes that view visible and sets the image banner's root to GONE. It reads the
 * activity binding afresh before each step and throws if the binding has not been set.
 */
package app.home;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import binding.HomeBinding;

import ixvelio.app.remove.screen.home.HomeActivity;

public final class NativeAdLoadedHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {

    public final HomeActivity activity;

    public NativeAdLoadedHandler(HomeActivity homeActivity)
    {
        super(1);
        this.activity = homeActivity;
    }

    @Override
    public final kotlin.Unit invoke(Object obj)
    {
        NativeAd adContent = (NativeAd) obj;
        HomeActivity homeActivity = this.activity;
        HomeBinding homeBinding = homeActivity.binding;
        if (homeBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A null ad fails this Kotlin check with an exception before anything is bound or any
        // visibility changes.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(adContent, "it");
        homeBinding.nativeAdView.bind(adContent);
        // The binding is read again before each use, so every step sees the activity's current
        // binding.
        HomeBinding homeBinding2 = homeActivity.binding;
        if (homeBinding2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View nativeAdView = homeBinding2.nativeAdView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nativeAdView, "binding.nativeAdView");
        // The ad view is shown and the banner is removed from layout,
        // so only one of them is on screen.
        nativeAdView.setVisibility(View.VISIBLE);
        HomeBinding homeBinding3 = homeActivity.binding;
        if (homeBinding3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The banner's root is cast to ConstraintLayout and then handled as a plain View for the
        // visibility change.
        View bannerRoot = (ConstraintLayout) homeBinding3.imgBanner.root;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bannerRoot, "binding.imgBanner.root");
        bannerRoot.setVisibility(View.GONE);
        return kotlin.Unit.INSTANCE;
    }
}// app.home.NativeAdLoadedHandler
