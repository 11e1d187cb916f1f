/*
 * Looks up the power manager system service from the application context and keeps it only in a
 * local variable.
 */
package app.callbacks;

import android.content.Context;
import android.os.PowerManager;

public final class PowerServiceLoader {

    public PowerServiceLoader(Context context) {
        Object mService = context.getApplicationContext().getSystemService(Context.POWER_SERVICE);

        var mPowerManager = (PowerManager) mService;
    }
}
