package app.home;

import android.content.Intent;

import ixvelio.app.remove.screen.home.ExitAppActivity;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class ExitAppAction extends vi.k_2 implements ui.a_2 {

    public final HomeActivity activity;

    public ExitAppAction(HomeActivity homeActivity)
    {
        super(0);
        this.activity = homeActivity;
    }

    @Override
    public final Object n()
    {
        // Starts the exit screen, deletes temporary files through the view model, then finishes
        // this activity as the last step.
        HomeActivity homeActivity = this.activity;
        homeActivity.startActivity(new Intent(homeActivity, ExitAppActivity.class));
        homeActivity.getViewModel().deleteTempFiles();
        homeActivity.finish();
        return ii.m_2.a;
    }
}// app.home.ExitAppAction
