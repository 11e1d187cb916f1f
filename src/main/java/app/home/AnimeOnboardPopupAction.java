package app.home;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.home.HomeActivity;

/**
 * Dismisses the onboarding content, asks for storage permission with source "anime" and counts how
 * many times this ran.
 */
public final class AnimeOnboardPopupAction extends vi.k_2 implements ui.a_2 {

    public final HomeActivity activity;

    public AnimeOnboardPopupAction(HomeActivity homeActivity)
    {
        super(0);
        this.activity = homeActivity;
    }

    @Override
    public final Object n()
    {
        HomeActivity homeActivity = this.activity;
        HomeViewModel viewModel = homeActivity.getViewModel();
        viewModel.getClass();
        // The dismiss runs in a coroutine, so it may finish after the permission request below.
        kotlinx.coroutines.h.b(androidx.lifecycle.q0_2.q(viewModel), null, 0, new HomeViewModel.DismissContentCoroutine(viewModel, null), 3);
        homeActivity.requestStoragePermission("anime");
        IxveLioApplication application = IxveLioApplication.instance;
        // The count starts at 0 when unset, so the first run stores 1. apply writes it in the
        // background.
        long count = IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", 0).
                getLong("SHOW_ANIME_HOME_ONBOARD_POPUP_COUNT", 0L) + 1L;
        IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", 0).edit().
                putLong("SHOW_ANIME_HOME_ONBOARD_POPUP_COUNT", count).apply();

        return ii.m_2.a;
    }
}// app.home.AnimeOnboardPopupAction
