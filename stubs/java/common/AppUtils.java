// Stand-in for the measurement SDK's internal application holder (the SDK is not on Maven Central).
package common;

import android.content.Context;

public final class AppUtils {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }
}
