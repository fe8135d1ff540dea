/*
 * Callback with a success path taking a T and a failure path taking an Exception.
 */
package app.api;

public interface ResultCallback<T> {
    void onResult(T result);
    void onError(Exception e);
}
