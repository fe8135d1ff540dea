package app.core;

import android.app.Activity;

/**
 * Tells the ad SDKs' own screens (where an ad shows full screen) from the app's screens, by the SDK
 * packages that PrisaviaAdHelper.isNonAdActivity lists (WindMill's here under com.velrilio.sdk).
 */
public final class ActivityFilter {

    /**
     * This list must match PrisaviaAdHelper.isNonAdActivity's list, so a new SDK's package goes
     * into both.
     */
    public static final String[] AD_PACKAGES = {"com.anythink", "com.bytedance", "com.ss.android",
            "com.kwad", "com.baidu.mobads", "com.qq.e.ads", "com.beizi", "com.sigmob", "com.mcto",
            "com.velrilio.sdk"};

    private ActivityFilter() {
    }

    public static boolean isAdSdkActivity(Class<? extends Activity> activityClass) {
        if (activityClass == null) {
            return false;
        }
        String name = activityClass.getName();
        for (String prefix : AD_PACKAGES) {
            // This is a plain prefix test: a null class gives false, and "com.kwadx.Foo" also
            // matches "com.kwad".
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
