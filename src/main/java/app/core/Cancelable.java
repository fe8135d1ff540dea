package app.core;

/** A running request that can be called off. */
public interface Cancelable {
    /**
     * CancelableGroup runs its callbacks only on the first call; repeat calls do nothing.
     */
    void cancel();
}
