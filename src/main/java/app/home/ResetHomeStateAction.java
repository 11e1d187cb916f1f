/*
 * Zero-argument callback that only forwards its stored activity to the static HomeActivity.exitApp
 * and returns Unit; it does no other work.
 */
package app.home;

import ixvelio.app.remove.screen.home.HomeActivity;

public final class ResetHomeStateAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final HomeActivity activity;

    public ResetHomeStateAction(HomeActivity homeActivity)
    {
        super(0);
        this.activity = homeActivity;
    }

    @Override
    public final kotlin.Unit invoke()
    {
        HomeActivity.exitApp(this.activity);
        return kotlin.Unit.INSTANCE;
    }
}// app.home.ResetHomeStateAction
