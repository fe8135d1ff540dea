package oaid.provider.lenovo;

import android.os.IBinder;
import android.os.RemoteException;

import app.oaid.util.OaidServiceBinder;

/** Client side of the ZUI device id service's binder interface. */
public interface DeviceIdInterface {

    String DESCRIPTOR = "com.zui.deviceidservice.IDeviceidInterface";

    /**
     * The transaction code sent for getOAID. It must match the service's own numbering.
     */
    int TRANSACTION_GET_OAID = 1;

    String getOAID() throws RemoteException;

    final class Stub {
        private Stub() {
        }

        public static DeviceIdInterface asInterface(IBinder binder) {
            // A null binder gives a null interface, so check before calling getOAID.
            return binder == null ? null : () -> OaidServiceBinder.readString(binder, DESCRIPTOR, TRANSACTION_GET_OAID);
        }
    }
}
