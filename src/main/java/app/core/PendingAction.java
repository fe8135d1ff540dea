package app.core;

/**
 * An action that runs at most once. It may be set after the object is handed out (postAction);
 * set after runOnce was called, it runs at once.
 */
public final class PendingAction {

    private Runnable action;
    private boolean done;

    public PendingAction() {
    }

    public PendingAction(Runnable action) {
        this.action = action;
    }

    public void postAction(Runnable action) {
        // Testing done and storing under one lock means a set that races runOnce is either run by
        // it or run here, never lost.
        synchronized (this) {
            if (!done) {
                this.action = action;
                return;
            }
        }
        // Once runOnce has happened, each posted action runs at once, outside the lock, on the
        // caller's thread.
        if (action != null) {
            action.run();
        }
    }

    public void runOnce() {
        Runnable toRun;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            toRun = action;
            // Cleared so the action can't run a second time.
            action = null;
        }
        if (toRun != null) {
            toRun.run();
        }
    }
}
