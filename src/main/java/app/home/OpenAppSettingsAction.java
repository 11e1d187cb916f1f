package app.home;

import android.content.Intent;
import android.net.Uri;

import ixvelio.app.remove.screen.home.HomeActivity;

/**
 * Opens the system app-details settings screen for this app.
 */
public final class OpenAppSettingsAction extends vi.k_2 implements ui.a_2 {

    public final HomeActivity activity;

    public OpenAppSettingsAction(HomeActivity homeActivity)
    {
        super(0);
        this.activity = homeActivity;
    }

    @Override
    public final Object n()
    {
        HomeActivity homeActivity = this.activity;
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Builds a URI of the form "package:<this app's package name>" with no fragment; the
        // settings screen reads the package from it.
        Uri fromParts = Uri.fromParts("package", homeActivity.getPackageName(), null);
        vi.j_2.e(fromParts, "fromParts(\"package\", packageName, null)");
        intent.setData(fromParts);
        homeActivity.startActivity(intent);
        return ii.m_2.a;
    }
}// app.home.OpenAppSettingsAction
