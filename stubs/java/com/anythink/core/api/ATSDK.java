// Stand-in for the TopOn (Taku) ad SDK, com.anythink: only the members the app calls.
package com.anythink.core.api;

import android.content.Context;

/** Init succeeds at once; there is nothing to set up. */
public final class ATSDK {
    private ATSDK() {
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void setNetworkLogDebug(boolean on) {
    }

    public static void setChannel(String value) {
    }

    /**
     * Does nothing, unlike the SDK, which initializes here.
     */
    public static void init(Context context, String id, String key) {
    }

    public static void integrationChecking(Context context) {
    }

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        callback.deviceInfo("{}");
    }
}
