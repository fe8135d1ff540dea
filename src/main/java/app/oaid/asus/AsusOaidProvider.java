package app.oaid.asus;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import app.oaid.util.BoundOaidProvider;
import app.oaid.util.OaidServiceBinder;

/** Asus: the SupplementaryDID service. */
public class AsusOaidProvider extends BoundOaidProvider {

    @Override
    public String getProviderName() {
        return "AsusOaidProvider";
    }

    @Override
    public Intent getServiceIntent() {
        // An explicit component, so only that package's service can answer the bind.
        return new Intent("com.asus.msa.action.ACCESS_DID").setComponent(new ComponentName(
                "com.asus.msa.SupplementaryDID", "com.asus.msa.SupplementaryDID.SupplementaryDIDService"));
    }

    @Override
    public String readOaid(IBinder binder) throws Exception {
        // Transaction 3 of that interface, with no arguments, answers the OAID.
        return OaidServiceBinder.readString(binder, "com.asus.msa.SupplementaryDID.IDidAidlInterface", 3);
    }
}
