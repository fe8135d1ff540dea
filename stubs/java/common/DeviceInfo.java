// Stand-in for the measurement SDK's internal device description (the SDK is not on Maven
// Central): the OS, its version, the device model and the app id, sent with each window snapshot.
package common;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo {
    private static JSONObject info = new JSONObject();

    public static void collect(Context context) {
        JSONObject collected = new JSONObject();
        try {
            collected.put("os", "Android");
            collected.put("osVersion", Build.VERSION.RELEASE);
            collected.put("deviceType", Build.MANUFACTURER + "; " + Build.MODEL);
            collected.put("appId", context.getPackageName());
        } catch (JSONException ignored) {
        }
        info = collected;
    }

    public static JSONObject getInfo() {
        return info;
    }
}
