/*
 * Zero-argument callback that dismisses the feedback content on the home view model and then asks
 * the view model to check for and show the next content. The dismissal runs before the check.
 */
package app.home;

import ixvelio.app.remove.screen.home.HomeActivity;

public final class ResetToolsAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final HomeActivity activity;

    public ResetToolsAction(HomeActivity homeActivity)
    {
        super(0);
        this.activity = homeActivity;
    }

    @Override
    public final kotlin.Unit invoke()
    {
        HomeActivity homeActivity = this.activity;
        homeActivity.getViewModel().dismissContent(HomeViewModel.HomeContentState.FeedbackState.INSTANCE);
        homeActivity.getViewModel().checkAndShowNextContent();
        return kotlin.Unit.INSTANCE;
    }
}// app.home.ResetToolsAction
