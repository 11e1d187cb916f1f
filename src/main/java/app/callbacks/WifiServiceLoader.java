/*
 * Looks up the Wi-Fi manager system service from the application context and keeps it only in a
 * local variable.
 */
package app.callbacks;

import android.content.Context;
import android.net.wifi.WifiManager;

public final class WifiServiceLoader {


    public WifiServiceLoader(Context context) {
        Object obj = context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        var mWifiManager = (WifiManager) obj;
    }
}
