package app.oaid.honor;

import android.provider.Settings;

import oaid.core.OaidProvider;

/** Honor: the system keeps the OAID in global settings. */
public class HonorOaidProvider extends OaidProvider {

    @Override
    public String getProviderName() {
        return "HonorOaidProvider";
    }

    @Override
    public void fetchOaid() {
        // An unset key reads as null, which is passed on to reportOaid as is.
        reportOaid(Settings.Global.getString(context.getContentResolver(), "oaid"));
    }
}
