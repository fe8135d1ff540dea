/*
 * Static entry point over one BelmeTro created at class load. Each call forwards to that shared
 * instance.
 */
package app.belmetro;

import android.content.Context;

public final class BelmeTroManager {
    public static BelmeTro sInstance = new BelmeTro();

    public static void init(Context context) {
        // Only the application context is passed on. A null context throws NullPointerException
        // here, before requireContext runs.
        sInstance.init(context.getApplicationContext());
    }

    public static boolean isInitialized() {
        return sInstance.isInitialized();
    }

    public static String getVersion() {
        return sInstance.getVersion();
    }

    public static void shutdown() {
        sInstance.shutdown();
    }
}
