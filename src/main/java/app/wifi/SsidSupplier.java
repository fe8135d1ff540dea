/*
 * Single-method source of a Wi-Fi network name, usable as a lambda.
 */
package app.wifi;

public interface SsidSupplier {
    String getSsid();
}
