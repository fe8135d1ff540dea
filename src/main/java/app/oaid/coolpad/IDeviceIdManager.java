package app.oaid.coolpad;

import android.os.IBinder;
import android.os.RemoteException;

import app.oaid.util.OaidServiceBinder;

/** Client side of Coolpad's device id service's binder interface. */
public interface IDeviceIdManager {

    String DESCRIPTOR = "com.coolpad.deviceidsupport.IDeviceIdManager";

    int TRANSACTION_GET_OAID = 2;

    String getOAID(String packageName) throws RemoteException;

    final class Stub {
        private Stub() {
        }

        public static IDeviceIdManager asInterface(IBinder binder) {
            // A null binder gives null; otherwise each getOAID is a blocking transaction carrying
            // the package name.
            return binder == null ? null
                    : packageName -> OaidServiceBinder.readString(binder, DESCRIPTOR, TRANSACTION_GET_OAID, packageName);
        }
    }
}
