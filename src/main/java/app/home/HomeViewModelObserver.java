package app.home;

import ads.AdContent;

/**
 * Forwards ad content to the view model's ad events; a null value is dropped.
 */
public final class HomeViewModelObserver extends vi.k_2 implements ui.l_2 {

    public final HomeViewModel viewModel;

    public HomeViewModelObserver(HomeViewModel homeViewModel)
    {
        super(1);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj)
    {
        AdContent adContent = (AdContent) obj;
        if (adContent != null) {
            this.viewModel.adEvents.emit(adContent);
        }
        return ii.m_2.a;
    }
}// app.home.HomeViewModelObserver
