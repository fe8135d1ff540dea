package app.oaid.zte;

import android.content.Context;

import oaid.core.OaidProvider;

/** ZTE: the system's android.app.ZteDeviceIdentifyManager, by reflection. */
public class ZteOaidProvider extends OaidProvider {

    @Override
    public String getProviderName() {
        return "ZteOaidProvider";
    }

    @Override
    public void fetchOaid() {
        try {
            Class<?> manager = Class.forName("android.app.ZteDeviceIdentifyManager");
            // Unlike the Xiaomi provider, the manager is built with the context and getOAID is
            // passed it too. A missing class gives -4, anything else -1.
            Object instance = manager.getConstructor(Context.class).newInstance(context);
            reportOaid((String) manager.getMethod("getOAID", Context.class).invoke(instance, context));
        } catch (ClassNotFoundException e) {
            handleFailure(-4, "android.app.ZteDeviceIdentifyManager not found");
        } catch (Exception e) {
            handleFailure(-1, e.getMessage());
        }
    }
}
