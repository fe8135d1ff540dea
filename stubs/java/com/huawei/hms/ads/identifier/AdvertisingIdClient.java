// Stand-in for Huawei's advertising id client (HMS Ads Identifier). The real client reads the OAID
// from HMS Core's service; this machine has no HMS Core, so the id is available only when the HMS
// Core package is installed, and even then its service can't be reached here.
package com.huawei.hms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public final class AdvertisingIdClient {

    private static final String HMS_CORE = "com.huawei.hwid";

    private AdvertisingIdClient() {
    }

    public static boolean isAdvertisingIdAvailable(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(HMS_CORE, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("HMS Core's advertising id service is not reachable on this machine");
    }

    public interface Info {

        String getId();

        boolean isLimitAdTrackingEnabled();
    }
}
