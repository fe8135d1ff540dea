package app.oaid.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Binds once to a vendor's identifier service, and reads a string from its binder. */
public final class OaidServiceBinder {

    private OaidServiceBinder() {
    }

    public interface ConnectCallback {
        void onConnected(IBinder binder);

        void onError(Exception exception);
    }

    /** The callback runs on the main thread; the service is unbound after it. */
    public static void bind(Context context, Intent intent, ConnectCallback callback) {
        // Unbinds after the first connection, so the callback sees one binder per bind.
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    // Runs on the main thread, so a slow transaction in the callback blocks it.
                    callback.onConnected(service);
                } finally {
                    // In finally, so the service is released even when the callback throws.
                    context.unbindService(this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        try {
            // false means no matching service or no permission to bind; onError runs and
            // onConnected never does.
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                callback.onError(new IllegalStateException("bind failed: " + intent.getComponent() + " " + intent.getAction()));
            }
        } catch (Exception e) {
            // A refused bind (e.g. SecurityException) also goes to onError rather than to the
            // caller.
            callback.onError(e);
        }
    }

    /** Calls transaction {@code code} of interface {@code descriptor} with string arguments; the answer is a string. */
    public static String readString(IBinder binder, String descriptor, int code, String... args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The service's stub checks this token against its own descriptor before reading
            // arguments.
            data.writeInterfaceToken(descriptor);
            for (String arg : args) {
                data.writeString(arg);
            }
            // Flag 0 makes the call synchronous, so this blocks until the service answers.
            binder.transact(code, data, reply, 0);
            // Rethrows an exception the service wrote, before the string is read.
            reply.readException();
            return reply.readString();
        } finally {
            // Both parcels go back to the pool even when the transaction throws.
            reply.recycle();
            data.recycle();
        }
    }
}
