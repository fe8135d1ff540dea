package app.device;

import java.util.concurrent.Executor;

import app.api.ResultCallback;

/** The device's identifiers and build facts. */
public interface DeviceInfoProvider {

    /**
     * Asynchronous: the id arrives through the callback, not as a return value.
     */
    void requestDeviceId(Executor executor, ResultCallback<String> callback);

    String getImeiValue();

    String getAndroidIdValue();

    String getAndroidId();

    String getSerialNumber();

    String getBuildId();

    String getBrand();

    String getModel();

    String getManufacturer();
}
