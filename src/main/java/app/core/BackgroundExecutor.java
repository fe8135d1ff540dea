package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * The ad code's threads: background work, delayed work, and hand-over to the main thread. The
 * background pool grows as needed, since a serial mediation load waits on one of its threads while
 * its ad sources load on others.
 */
public final class BackgroundExecutor {

    /**
     * The threads are daemon threads, so pending ad work never holds the VM open. All of them
     * share one name.
     */
    private static final ThreadFactory THREADS = r -> {
        Thread t = new Thread(r, "ad-background");
        t.setDaemon(true);
        return t;
    };

    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    /**
     * The pool is unbounded because a serial load blocks one thread while its sources run on
     * others. A fixed pool could run out and stall the load.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(THREADS);
    /**
     * This single thread runs delayed tasks one at a time, so a long task delays the rest.
     */
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1, THREADS);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BackgroundExecutor() {
    }

    public static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
        return scheduler.schedule(task, delay, unit);
    }

    /** Runs the task now when called on the main thread, else posts it there. */
    public void runOnMainThread(Runnable task) {
        // Running inline keeps the task in order with the caller's main-thread code. From other
        // threads, it runs after the messages already queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
