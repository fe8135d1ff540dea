package app.oaid.freeme;

import android.content.Intent;
import android.os.IBinder;

import app.oaid.util.BoundOaidProvider;
import app.oaid.util.OaidServiceBinder;

/** Freeme OS: the ids supplier service of com.android.creator. */
public class FreemeOaidProvider extends BoundOaidProvider {

    @Override
    public String getProviderName() {
        return "FreemeOaidProvider";
    }

    @Override
    public Intent getServiceIntent() {
        // Bound by action and package, so the system picks the matching service in that package.
        return new Intent("android.service.action.msa").setPackage("com.android.creator");
    }

    @Override
    public String readOaid(IBinder binder) throws Exception {
        // Transaction 3 of that interface, with no arguments.
        return OaidServiceBinder.readString(binder, "com.android.creator.IdsSupplier", 3);
    }
}
