package crash;

import android.content.Context;

import app.core.Logger2;

/**
 * Logs an uncaught exception of any thread with the app's package, then hands it on to the
 * handler that was there before.
 */
public final class CrashGuard {

    public static final String TAG = "CrashGuard";

    private CrashGuard() {
    }

    public static void install(Context context) {
        // The old handler is captured before it is replaced, so the crash still reaches it.
        // Installing twice logs each crash twice.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Logger2.errorWithThrowable(TAG, "uncaught on " + thread.getName() + " in " + context.getPackageName(), throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
