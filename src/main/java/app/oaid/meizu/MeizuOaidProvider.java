package app.oaid.meizu;

import android.database.Cursor;
import android.net.Uri;

import oaid.core.OaidProvider;

/** Meizu: Flyme's open id content provider. */
public class MeizuOaidProvider extends OaidProvider {

    @Override
    public String getProviderName() {
        return "MeizuOaidProvider";
    }

    @Override
    public void fetchOaid() {
        Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
        // The key "oaid" travels as a selection argument; try-with-resources closes the cursor on
        // every path.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, new String[]{"oaid"}, null)) {
            // A null or empty cursor counts as no answer, code -4, as an unbound service does.
            if (cursor == null || !cursor.moveToFirst()) {
                handleFailure(-4, "no answer from com.meizu.flyme.openidsdk");
                return;
            }
            int column = cursor.getColumnIndex("value");
            // A cursor without a "value" column reports null rather than failing.
            reportOaid(column == -1 ? null : cursor.getString(column));
        } catch (Exception e) {
            handleFailure(-1, e.getMessage());
        }
    }
}
