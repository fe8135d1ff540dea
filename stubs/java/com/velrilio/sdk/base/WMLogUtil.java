// Stand-in for the WindMill (ToBid) ad SDK, com.velrilio.sdk: only the members the app calls.
package com.velrilio.sdk.base;

import android.util.Log;

public final class WMLogUtil {
    public static final String TAG = "WindMill";
    public static boolean isEnableLog;

    private WMLogUtil() {
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void dd(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
