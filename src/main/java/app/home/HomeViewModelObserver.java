/*
 * One-argument callback that casts its input to NativeAd and, when it is non-null, pushes it into
 * the view model's adEvents stream with onNext. A null input is dropped, and an input of another
 * type throws ClassCastException.
 */
package app.home;

import com.google.android.gms.ads.nativead.NativeAd;

public final class HomeViewModelObserver extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {

    public final HomeViewModel viewModel;

    public HomeViewModelObserver(HomeViewModel homeViewModel)
    {
        super(1);
        this.viewModel = homeViewModel;
    }

    @Override
    public final kotlin.Unit invoke(Object obj)
    {
        NativeAd adContent = (NativeAd) obj;
        if (adContent != null) {
            this.viewModel.adEvents.onNext(adContent);
        }
        return kotlin.Unit.INSTANCE;
    }
}// app.home.HomeViewModelObserver
