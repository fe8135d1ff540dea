/*
 * Handle to a running call: cancel it and query its state.
 */
package network.client;

public interface Cancelable {

    boolean isCanceled();

    boolean isExecuted();

    void cancel();
}
