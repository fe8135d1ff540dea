package crash;

import android.content.Context;
import android.os.Looper;

import app.core.Logger2;

/**
 * Keeps an uncaught exception on a worker thread from ending the app: it is logged and that thread
 * ends. One on the main thread goes on to the handler that was there before.
 */
public final class CrashGuard {

    public static final String TAG = "CrashGuard";

    private CrashGuard() {
    }

    public static void install(Context context) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            if (thread == Looper.getMainLooper().getThread() && previous != null) {
                previous.uncaughtException(thread, throwable);
            } else {
                Logger2.errorWithThrowable(TAG, "uncaught on " + thread.getName() + " in " + context.getPackageName(), throwable);
            }
        });
    }
}
