package app.home;

import ixvelio.app.remove.screen.home.HomeActivity;

/**
 * Dismisses the enhance announcement and moves on to the next home content.
 */
public final class SelectEnhanceAction extends vi.k_2 implements ui.a_2 {

    public final HomeActivity activity;

    public SelectEnhanceAction(HomeActivity homeActivity)
    {
        super(0);
        this.activity = homeActivity;
    }

    @Override
    public final Object n()
    {
        HomeActivity homeActivity = this.activity;
        // The dismiss must come first so the next check does not pick the same announcement again.
        homeActivity.getViewModel().dismissContent(HomeViewModel.HomeContentState.EnhanceAnnouncementState.INSTANCE);
        homeActivity.getViewModel().checkAndShowNextContent();
        return ii.m_2.a;
    }
}// app.home.SelectEnhanceAction
