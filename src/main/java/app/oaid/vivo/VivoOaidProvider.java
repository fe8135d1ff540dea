/*
 * Looks up the OAID through the device vendor's identifier content provider. It checks, in order,
 * the Android version, a system property flag and the query result. Environment problems are
 * reported with -4, and problems with the returned data or an exception with -1. A non-empty value
 * is passed to `reportSuccess`.
 */
package app.oaid.vivo;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.Objects;

import sysprop.SystemProperties;

import oaid.core.OaidProvider;

/**
 * Vivo 手机 OAID 获取器
 */
public class VivoOaidProvider extends OaidProvider {

    public static final String PROVIDER_NAME = "VivoOaidProvider";

    @Override
    public void fetchOaid() {
        // Android versions below P (API 28) are rejected before any system lookup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            handleFailure(-4, "android sdk version is too low");
            return;
        }
        // The key "persist.sys.identifierid.supported" is used to determine if the device supports the identifier ID
        if (!Objects.equals(SystemProperties.get("persist.sys.identifierid.supported", "0"), "1")) {
            handleFailure(-4, "identifierid not supported");
            return;
        }

        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        if (uri == null) {
            handleFailure(-4, "uri is null");
            return;
        }

        // try-with-resources closes the cursor on every path, and it skips the close when `query`
        // returns null.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor == null) {
                handleFailure(-4, "cursor is null");
                return;
            }
            // Only the first row is read; zero rows counts as failure.
            if (!cursor.moveToFirst()) {
                handleFailure(-1, "cursor is empty");
                return;
            }
            // `getColumnIndex` returns -1 when no column is named "value".
            int columnIndex = cursor.getColumnIndex("value");
            if (columnIndex == -1) {
                handleFailure(-1, "oaid columnIndex is -1");
                return;
            }
            String oaid = cursor.getString(columnIndex);
            if (TextUtils.isEmpty(oaid)) {
                handleFailure(-1, "oaid is empty");
            } else {
                reportSuccess(oaid);
            }
        } catch (Exception e) {
            // Any exception thrown while querying or reading is reported with code -1 and its
            // message appended.
            handleFailure(-1, "exception: " + e.getMessage());
        }
    }

    @Override
    public String getProviderName() {
        // Returns the fixed `PROVIDER_NAME` constant.
        return PROVIDER_NAME;
    }

}
