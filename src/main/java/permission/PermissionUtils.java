package permission;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import central.AppContext;

/** Runtime permission checks against the application context. */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * Uses the application context, so no Activity is needed. Returns true only for
     * PERMISSION_GRANTED.
     */
    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(AppContext.getContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
