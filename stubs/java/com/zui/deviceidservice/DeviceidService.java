// Stand-in for the device id service of ZUI (Lenovo's system), com.zui.deviceidservice. It answers
// the binder call getOAID (transaction 1 of com.zui.deviceidservice.IDeviceidInterface) with this
// device's OAID: a random id made once and kept, as the system keeps its own.
package com.zui.deviceidservice;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.UUID;

public class DeviceidService extends Service {

    private static final String DESCRIPTOR = "com.zui.deviceidservice.IDeviceidInterface";
    private static final int TRANSACTION_GET_OAID = 1;

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                if (code != TRANSACTION_GET_OAID) {
                    return super.onTransact(code, data, reply, flags);
                }
                data.enforceInterface(DESCRIPTOR);
                reply.writeNoException();
                reply.writeString(oaid());
                return true;
            }
        };
    }

    private synchronized String oaid() {
        SharedPreferences prefs = getSharedPreferences("zui_deviceidservice", MODE_PRIVATE);
        String oaid = prefs.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", oaid).apply();
        }
        return oaid;
    }
}
