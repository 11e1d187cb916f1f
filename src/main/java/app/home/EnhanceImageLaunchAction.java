/*
 * Zero-argument callback that dismisses the enhance-announcement content on the home view model
 * and then asks the home activity for storage permission with the tag "enhance_image", returning
 * Unit.
 */
package app.home;

import ixvelio.app.remove.screen.home.HomeActivity;

public final class EnhanceImageLaunchAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final HomeActivity activity;

    public EnhanceImageLaunchAction(HomeActivity homeActivity)
    {
        super(0);
        this.activity = homeActivity;
    }

    @Override
    public final kotlin.Unit invoke()
    {
        HomeActivity homeActivity = this.activity;
        homeActivity.getViewModel().dismissContent(HomeViewModel.HomeContentState.EnhanceAnnouncementState.INSTANCE);
        homeActivity.requestStoragePermission("enhance_image");
        return kotlin.Unit.INSTANCE;
    }
}// app.home.EnhanceImageLaunchAction
