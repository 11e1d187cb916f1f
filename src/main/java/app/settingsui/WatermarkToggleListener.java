/*
 * Saves the switch's new checked state as enable_watermark in the private snap_edit preferences,
 * then logs a SETTING_CLICK_WATERMARK event.
 */
package app.settingsui;

import android.content.Context;
import android.widget.CompoundButton;

import ixvelio.app.remove.IxveLioApplication;

import analytics.AnalyticsEvent;

public final class WatermarkToggleListener implements CompoundButton.OnCheckedChangeListener {
    public WatermarkToggleListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // apply() updates the in-memory preferences immediately and writes to disk in the
        // background, so this handler does not wait on storage.
        IxveLioApplication.Companion.getInstance().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit()
                .putBoolean("enable_watermark", z).apply();
        new AnalyticsEvent("SETTING_CLICK_WATERMARK").log();
    }
}
