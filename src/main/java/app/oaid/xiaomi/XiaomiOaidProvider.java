package app.oaid.xiaomi;

import android.content.Context;

import oaid.core.OaidProvider;

/** Xiaomi: MIUI's system class com.android.id.impl.IdProviderImpl, by reflection. */
public class XiaomiOaidProvider extends OaidProvider {

    @Override
    public String getProviderName() {
        return "XiaomiOaidProvider";
    }

    @Override
    public void fetchOaid() {
        try {
            // A missing class is reported on its own as -4; any other failure, in reflection or
            // inside getOAID itself, is reported as -1 with its message.
            Class<?> idProvider = Class.forName("com.android.id.impl.IdProviderImpl");
            Object instance = idProvider.getDeclaredConstructor().newInstance();
            reportOaid((String) idProvider.getMethod("getOAID", Context.class).invoke(instance, context));
        } catch (ClassNotFoundException e) {
            handleFailure(-4, "com.android.id.impl.IdProviderImpl not found");
        } catch (Exception e) {
            handleFailure(-1, e.getMessage());
        }
    }
}
