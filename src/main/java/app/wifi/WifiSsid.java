/*
 * Reads the current Wi-Fi SSID through WifiManager, either directly or through a deferred supplier
 * that reads it only when asked.
 */
package app.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class WifiSsid {

    public static SsidSupplier createSsidSupplier(Context context) {
        return () -> readSsid(context);
    }

    public static String readSsid(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            return wifiInfo.getSSID();
        } catch (Exception ignore) {
            return "";
        }
    }
}
