// Stand-in for the measurement SDK's internal view helpers (the SDK is not on Maven Central).
package common;

import android.view.View;

public final class ViewUtils {
    public static boolean isVisible(View view) {
        return view.isShown();
    }

    public static float getElevation(View view) {
        return view.getElevation();
    }
}
