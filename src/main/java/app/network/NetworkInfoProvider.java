package app.network;

import java.util.concurrent.Executor;

import app.api.ResultCallback;

/** The network side of the device: addresses and the country and city it is seen from. */
public interface NetworkInfoProvider {

    /**
     * Asynchronous: the MAC arrives through the callback; getMacValue returns a value directly.
     */
    void requestMac(Executor executor, ResultCallback<String> callback);

    String getMacValue();

    String getIpAddress();

    String getCountryIsoValue();

    String getCityValue();

    String getCityGeoValue();
}
