package app.oaid.nubia;

import android.net.Uri;
import android.os.Bundle;

import oaid.core.OaidProvider;

/** nubia: the identity content provider, asked through call("getOAID"); code 0 is success. */
public class NubiaOaidProvider extends OaidProvider {

    @Override
    public String getProviderName() {
        return "NubiaOaidProvider";
    }

    @Override
    public void fetchOaid() {
        try {
            Bundle answer = context.getContentResolver()
                    .call(Uri.parse("content://cn.nubia.identity/identity"), "getOAID", null, null);
            // A missing code reads as -1, so only an explicit 0 counts as success.
            if (answer == null || answer.getInt("code", -1) != 0) {
                handleFailure(-4, "no answer from cn.nubia.identity");
                return;
            }
            reportOaid(answer.getString("id"));
        } catch (Exception e) {
            // Any exception, e.g. an unknown provider authority, is a failure with code -1.
            handleFailure(-1, e.getMessage());
        }
    }
}
