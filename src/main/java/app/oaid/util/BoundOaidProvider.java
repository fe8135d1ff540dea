package app.oaid.util;

import android.content.Intent;
import android.os.IBinder;

import oaid.core.OaidProvider;

/** A provider that binds to its vendor's identifier service and reads the OAID from its binder. */
public abstract class BoundOaidProvider extends OaidProvider {

    public abstract Intent getServiceIntent();

    public abstract String readOaid(IBinder binder) throws Exception;

    @Override
    public void fetchOaid() {
        // Each path ends in one report: the OAID, or a failure code.
        OaidServiceBinder.bind(context, getServiceIntent(), new OaidServiceBinder.ConnectCallback() {
            @Override
            public void onConnected(IBinder binder) {
                try {
                    reportOaid(readOaid(binder));
                } catch (Exception e) {
                    // -1 marks a failed read on a bound service, while -4 marks one that couldn't
                    // be bound.
                    handleFailure(-1, e.getMessage());
                }
            }

            @Override
            public void onError(Exception exception) {
                handleFailure(-4, exception.getMessage());
            }
        });
    }
}
