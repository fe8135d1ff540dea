package app.oaid.samsung;

import android.content.Intent;
import android.os.IBinder;

import app.oaid.util.BoundOaidProvider;
import app.oaid.util.OaidServiceBinder;

/** Samsung: the device id service. */
public class SamsungOaidProvider extends BoundOaidProvider {

    @Override
    public String getProviderName() {
        return "SamsungOaidProvider";
    }

    @Override
    public Intent getServiceIntent() {
        // An explicit class, so the bind succeeds only when that package is installed.
        return new Intent().setClassName("com.samsung.android.deviceidservice",
                "com.samsung.android.deviceidservice.DeviceIdService");
    }

    @Override
    public String readOaid(IBinder binder) throws Exception {
        // Transaction 1 of that interface, with no arguments.
        return OaidServiceBinder.readString(binder, "com.samsung.android.deviceidservice.IDeviceIdService", 1);
    }
}
