/*
 * Zero-argument callback that opens the system app-details settings screen for this app. It builds
 * a URI from the activity's package name and starts the intent from the home activity.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;

import ixvelio.app.remove.screen.home.HomeActivity;

public final class OpenAppSettingsAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final HomeActivity activity;

    public OpenAppSettingsAction(HomeActivity homeActivity)
    {
        super(0);
        this.activity = homeActivity;
    }

    @Override
    public final kotlin.Unit invoke()
    {
        HomeActivity homeActivity = this.activity;
        // This action string is the value of Settings.ACTION_APPLICATION_DETAILS_SETTINGS.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // With a null fragment, fromParts yields a URI of the form package:<package name>, which
        // the settings screen uses to pick the app.
        Uri fromParts = Uri.fromParts("package", homeActivity.getPackageName(), null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fromParts, "fromParts(\"package\", packageName, null)");
        intent.setData(fromParts);
        homeActivity.startActivity(intent);
        return kotlin.Unit.INSTANCE;
    }
}// app.home.OpenAppSettingsAction
