package central;

import java.lang.reflect.Field;

import bridge.ComplianceDevices;
import oaid.core.OaidManager;

/** Clears the process-wide singletons, which a Robolectric sandbox keeps from one test to the next. */
public final class Fresh {

    private Fresh() {
    }

    public static void process() throws Exception {
        CentralManager.instance = null;
        OaidManager.cachedOaid = null;
        clear(ComplianceDevices.class, "instance");
        clear(app.config.AppConfig.class, "api");
    }

    private static void clear(Class<?> owner, String field) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
