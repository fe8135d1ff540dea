/*
 * Receives the outcome of a load, an ErrorInfo on failure or the AdContract instance on success.
 */
package app.loader;

import com.prisavia.mediation.core.ad.AdContract;

import app.oaid.ErrorInfo;

public interface AdLoadCallback {

  void onError(ErrorInfo error);

  void onSuccess(AdContract adInstance);
}
