package sysprop;

import java.lang.reflect.Method;

/** Reads Android system properties through the hidden android.os.SystemProperties. */
public final class SystemProperties {

    private SystemProperties() {
    }

    /**
     * Any failure in the lookup or the call answers defaultValue instead of throwing.
     */
    public static String get(String key, String defaultValue) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
