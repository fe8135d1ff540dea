// Stand-in for the MSA identifier SDK (com.bun.miitmdid): its entry point. The real SDK asks the
// phone maker's identifier service; this machine has none, so the SDK answers as on an unsupported
// device: the listener gets a supplier that reports no support and no ids.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public final class MdidSdkHelper {

    /** The listener has been called. */
    public static final int INIT_OK = 1008610;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID,
            boolean isGetAAID, IIdentifierListener listener) {
        listener.onSupport(new IdSupplier() {
            @Override
            public boolean isSupported() {
                return false;
            }

            @Override
            public boolean isLimited() {
                return false;
            }

            @Override
            public String getOAID() {
                return "";
            }

            @Override
            public String getVAID() {
                return "";
            }

            @Override
            public String getAAID() {
                return "";
            }
        });
        return INIT_OK;
    }
}
