package app.oaid.coolos;

import android.provider.Settings;

import oaid.core.OaidProvider;

/** CoolOS: the system keeps the OAID in global settings. */
public class CoolOsOaidProvider extends OaidProvider {

    @Override
    public String getProviderName() {
        return "CoolOsOaidProvider";
    }

    @Override
    public void fetchOaid() {
        // An unset key reads as null, which is passed on to reportOaid as is.
        reportOaid(Settings.Global.getString(context.getContentResolver(), "coolos.oaid"));
    }
}
