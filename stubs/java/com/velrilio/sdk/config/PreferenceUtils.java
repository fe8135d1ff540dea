// Stand-in for the WindMill (ToBid) ad SDK's config internals, com.velrilio.sdk.config: only the members the app calls.
package com.velrilio.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's own preferences file. */
public final class PreferenceUtils {
    private static final String NAME = "tobid_sdk";

    private PreferenceUtils() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
