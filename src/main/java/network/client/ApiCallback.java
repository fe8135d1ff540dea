/*
 * Receives one queued ApiCall's events: onStart with a cancel handle, then success or failure;
 * subclass with a concrete type argument.
 */
package network.client;

public abstract class ApiCallback<T> {

    public abstract void onStart(Cancelable cancelable);

    public abstract void onSuccess(T t);

    public abstract void onFailure(Exception e);
}
