package app.core;

import java.util.ArrayList;
import java.util.List;

/** Cancels a request by running each of its cancel callbacks once, in the order added. */
public final class CancelableGroup implements Cancelable {

    private final List<Runnable> callbacks = new ArrayList<>();
    private boolean cancelled;

    public void addCallback(Runnable callback) {
        // Once cancelled, a new callback runs at once, outside the lock, so a late add is still
        // cancelled.
        synchronized (this) {
            if (!cancelled) {
                callbacks.add(callback);
                return;
            }
        }
        callback.run();
    }

    @Override
    public void cancel() {
        List<Runnable> toRun;
        synchronized (this) {
            if (cancelled) {
                return;
            }
            cancelled = true;
            // The callbacks run from a copy outside the lock, so a callback may call addCallback
            // or cancel without deadlock.
            toRun = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (Runnable callback : toRun) {
            callback.run();
        }
    }
}
