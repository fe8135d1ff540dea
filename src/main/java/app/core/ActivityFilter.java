package app.core;

import android.app.Activity;

/**
 * Tells the screens of the ad SDKs that the app names (where an ad shows full screen) from the app's
 * own screens.
 */
public final class ActivityFilter {

    public static final String[] AD_PACKAGES = {"com.anythink", "com.bytedance", "com.baidu.mobads",
            "com.qq.e.ads", "com.mcto", "com.velrilio.sdk"};

    private ActivityFilter() {
    }

    public static boolean isListedActivity(Class<? extends Activity> activityClass) {
        if (activityClass == null) {
            return false;
        }
        String name = activityClass.getName();
        for (String prefix : AD_PACKAGES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
