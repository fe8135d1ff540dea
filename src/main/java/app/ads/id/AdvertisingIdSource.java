/*
 * Contract for getting the advertising ID asynchronously: fetch does its work on the given
 * executor and answers through the callback.
 */
package app.ads.id;

import app.api.ResultCallback;

import java.util.concurrent.Executor;

public interface AdvertisingIdSource {

    void fetch(Executor executor, ResultCallback<String> callback);
}
