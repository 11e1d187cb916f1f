package app.home;

import ixvelio.app.remove.screen.home.HomeActivity;

/**
 * Dismisses the enhance announcement and asks for storage permission with source "enhance_image".
 */
public final class EnhanceImageLaunchAction extends vi.k_2 implements ui.a_2 {

    public final HomeActivity activity;

    public EnhanceImageLaunchAction(HomeActivity homeActivity)
    {
        super(0);
        this.activity = homeActivity;
    }

    @Override
    public final Object n()
    {
        HomeActivity homeActivity = this.activity;
        // Unlike SelectEnhanceAction, this does not ask the view model for the next content.
        homeActivity.getViewModel().dismissContent(HomeViewModel.HomeContentState.EnhanceAnnouncementState.INSTANCE);
        homeActivity.requestStoragePermission("enhance_image");
        return ii.m_2.a;
    }
}// app.home.EnhanceImageLaunchAction
