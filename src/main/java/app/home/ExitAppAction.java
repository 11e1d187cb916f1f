/*
 * Zero-argument callback that starts ExitAppActivity, asks the home view model to delete temporary
 * files, and then finishes the home activity, in that order.
 */
package app.home;

import android.content.Intent;

import ixvelio.app.remove.screen.home.ExitAppActivity;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class ExitAppAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final HomeActivity activity;

    public ExitAppAction(HomeActivity homeActivity)
    {
        super(0);
        this.activity = homeActivity;
    }

    @Override
    public final kotlin.Unit invoke()
    {
        HomeActivity homeActivity = this.activity;
        // The exit screen is started before finish(), so the intent is issued while the home
        // activity is still alive.
        homeActivity.startActivity(new Intent(homeActivity, ExitAppActivity.class));
        homeActivity.getViewModel().deleteTempFiles();
        homeActivity.finish();
        return kotlin.Unit.INSTANCE;
    }
}// app.home.ExitAppAction
