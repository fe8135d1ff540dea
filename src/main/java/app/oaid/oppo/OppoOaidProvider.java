package app.oaid.oppo;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;

import java.security.MessageDigest;

import app.oaid.util.BoundOaidProvider;
import app.oaid.util.OaidServiceBinder;

/**
 * OPPO, OnePlus, realme: the HeyTap open id service. It answers the caller's package with the SHA-1
 * of its signing certificate; "OUID" names the OAID.
 */
public class OppoOaidProvider extends BoundOaidProvider {

    @Override
    public String getProviderName() {
        return "OppoOaidProvider";
    }

    @Override
    public Intent getServiceIntent() {
        return new Intent("action.com.heytap.openid.OPEN_ID_SERVICE")
                .setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
    }

    @Override
    public String readOaid(IBinder binder) throws Exception {
        // Arguments in order: the package name, the certificate's SHA-1 hex, then the id kind.
        return OaidServiceBinder.readString(binder, "com.heytap.openid.IOpenID", 1,
                context.getPackageName(), signatureSha1(), "OUID");
    }

    @SuppressWarnings("deprecation")
    private String signatureSha1() throws Exception {
        // The GET_SIGNATURES form is used; only the first signature is hashed.
        Signature[] signatures = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray())) {
            // %02x prints a negative byte as its unsigned value, e.g. -1 as "ff".
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
