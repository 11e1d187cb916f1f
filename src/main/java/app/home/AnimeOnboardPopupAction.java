/*
 * Zero-argument callback bound to a home activity: when invoked it dismisses the current home
 * content through the view model, asks the activity for storage permission with the tag "anime",
 * and raises a counter kept in the "snap_edit" shared preferences by one.
 */
package app.home;

import android.content.Context;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class AnimeOnboardPopupAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final HomeActivity activity;

    public AnimeOnboardPopupAction(HomeActivity homeActivity)
    {
        super(0);
        this.activity = homeActivity;
    }

    @Override
    public final kotlin.Unit invoke()
    {
        HomeActivity homeActivity = this.activity;
        HomeViewModel viewModel = homeActivity.getViewModel();
        // Calling getClass() on a null view model throws a NullPointerException here, before any
        // dismissal or preference write happens.
        viewModel.getClass();
        viewModel.dismissContent();
        homeActivity.requestStoragePermission("anime");
        IxveLioApplication application = IxveLioApplication.instance;
        // An absent key reads as 0, so the first run stores 1; a stored 4 becomes 5. The value is
        // written back with apply(), which does not block the caller.
        long count = IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).
                getLong("SHOW_ANIME_HOME_ONBOARD_POPUP_COUNT", 0L) + 1L;
        IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().
                putLong("SHOW_ANIME_HOME_ONBOARD_POPUP_COUNT", count).apply();

        return kotlin.Unit.INSTANCE;
    }
}// app.home.AnimeOnboardPopupAction
