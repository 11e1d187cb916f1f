package app.home;

import ixvelio.app.remove.screen.home.HomeActivity;

/**
 * Closes the feedback content and then asks the view model for the next content.
 */
public final class ResetToolsAction extends vi.k_2 implements ui.a_2 {

    public final HomeActivity activity;

    public ResetToolsAction(HomeActivity homeActivity)
    {
        super(0);
        this.activity = homeActivity;
    }

    @Override
    public final Object n()
    {
        HomeActivity homeActivity = this.activity;
        // The dismiss comes first so the following check does not return the same feedback state.
        homeActivity.getViewModel().dismissContent(HomeViewModel.HomeContentState.FeedbackState.INSTANCE);
        homeActivity.getViewModel().checkAndShowNextContent();
        return ii.m_2.a;
    }
}// app.home.ResetToolsAction
