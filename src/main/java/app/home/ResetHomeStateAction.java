package app.home;

import ixvelio.app.remove.screen.home.HomeActivity;

/**
 * Only hands the activity to finishWithExitAds.
 */
public final class ResetHomeStateAction extends vi.k_2 implements ui.a_2 {

    public final HomeActivity activity;

    public ResetHomeStateAction(HomeActivity homeActivity)
    {
        super(0);
        this.activity = homeActivity;
    }

    @Override
    public final Object n()
    {
        HomeActivity.finishWithExitAds(this.activity);
        return ii.m_2.a;
    }
}// app.home.ResetHomeStateAction
