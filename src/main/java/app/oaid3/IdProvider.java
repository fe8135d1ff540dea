/*
 * Asynchronous source of three device identifiers; each getter takes the Executor a lookup may run
 * on and reports through a ResultCallback.
 */
package app.oaid3;

import java.util.concurrent.Executor;

import app.api.ResultCallback;

public interface IdProvider {

    void getOaid(Executor executor, ResultCallback<String> callback);

    void getAaid(Executor executor, ResultCallback<String> callback);

    void getVaid(Executor executor, ResultCallback<String> callback);

}
