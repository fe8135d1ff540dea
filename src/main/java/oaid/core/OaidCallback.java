/*
 * Callback contract that receives a provider's OAID result or failure.
 */
package oaid.core;

public interface OaidCallback {
  void onSuccess(String provider, String oaid);

  void onFailure(String provider, int error, String message);
}
