/*
 * Receives the outcome of an SDK initialization: success, or failure with an ErrorInfo.
 */
package app.mediation;

import app.oaid.ErrorInfo;

public interface InitCallback {

    void onSuccess();

    void onError(ErrorInfo errorInfo);

}
