package common;

import android.os.Handler;
import android.os.Looper;

/** Runs a task later on the main thread. */
public final class Scheduler {

    private Scheduler() {
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        // No Handler is kept, so a posted task cannot be cancelled through this class.
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
