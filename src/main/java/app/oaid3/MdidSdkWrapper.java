/*
 * Bridges to MdidSdkHelper entirely by reflection, so callers keep working when that class is
 * absent. Loading this class first tries to load the native libraries, and the singleton then
 * looks up the helper class. Each SDK call builds a dynamic proxy of the listener interface, and
 * its onSupport reaches a SupplierCallback through SupportHandler. Calls return failureCode or
 * false when the helper is missing or the reflective call fails, and otherwise the helper's own
 * return value.
 */
package app.oaid3;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedList;
import java.util.List;

public class MdidSdkWrapper {

    /**
     * Loaded in list order by the static initializer, before any instance exists.
     */
    public static final List<String> libraryNames = new LinkedList<String>() {
        {
            add("msaoaidsec");
            add("msaoaidauth");
            add("");
            add("");
            add("");
        }
    };
    /**
     * Plain mutable statics; IdProviderImpl compares initSdkExtended results against code1008610
     * and code1008614.
     */
    public static int code1008611 = 1008611;
    public static int code1008614 = 1008614;
    public static int code1008616 = 1008616;
    public static int code1008610 = 1008610;
    public static int code1008615 = 1008615;
    public static int code1008612 = 1008612;
    public static int code1008613 = 1008613;
    public static int failureCode = -1;

    static {
        loadLibraries();
    }

    public static void loadLibraries() {
        for (String library : libraryNames) {
            try {
                // Throwables such as UnsatisfiedLinkError are caught per entry, so one library
                // that cannot load stops neither the rest nor class initialization.
                System.loadLibrary(library);
            } catch (Throwable ignore) {
            }
        }
    }

    public interface SupplierCallback {
        void onSupplied(IdSupplierWrapper supplier);
    }

    public MdidSdkWrapper() {
        try {
            // listenerClass is assigned only after forName succeeds, so when forName throws both
            // fields stay null and every call returns its failure value.
            this.helperClass = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            this.listenerClass = IIdentifierListener.class;
        } catch (ClassNotFoundException ignore) {
        }

    }

    public static class SingletonHolder {
        /**
         * The instance is built when SingletonHolder is first initialized, which the JVM does once
         * and thread-safely.
         */
        public static final MdidSdkWrapper instance = new MdidSdkWrapper();

        public static MdidSdkWrapper getInstance() {
            return instance;
        }
    }

    public static MdidSdkWrapper getInstance() {
        return SingletonHolder.getInstance();
    }

    public Class<?> helperClass;

    public Class<?> listenerClass;

    public int initSdk(Context context, boolean isLog, SupplierCallback callback) {
        if (this.helperClass == null || this.listenerClass == null) {
            return failureCode;
        }
        try {
            // Looks up the static InitSdk(Context, boolean, listener) overload, whose last
            // parameter type must be exactly listenerClass.
            Method method = this.helperClass.getMethod("InitSdk", android.content.Context.class, boolean.class, this.listenerClass);
            SupportHandler handler = new SupportHandler(callback);
            // The proxy implements listenerClass and is created with the helper's class loader;
            // every listener call goes to a new SupportHandler wrapping callback.
            Object listener = Proxy.newProxyInstance(this.helperClass.getClassLoader(), new Class[]{this.listenerClass}, handler);
            // The null receiver reflects a static method; a null return becomes failureCode, and
            // anything else is unboxed as an int.
            Object result = method.invoke(null, context, isLog, listener);
            return result != null ? (int) result : failureCode;
        } catch (Exception e) {
            return failureCode;
        }
    }

    public int initSdkExtended(Context context, boolean isLog, boolean isOAID, boolean isVAID, boolean isAAID, SupplierCallback callback) {
        if (this.helperClass == null || this.listenerClass == null) {
            return failureCode;
        }
        try {
            Method method = this.helperClass.getMethod("InitSdk", android.content.Context.class, boolean.class, boolean.class, boolean.class, boolean.class, this.listenerClass);
            SupportHandler handler = new SupportHandler(callback);
            Object listener = Proxy.newProxyInstance(this.helperClass.getClassLoader(), new Class[]{this.listenerClass}, handler);
            // The booleans follow isLog in the order isOAID, isVAID, isAAID; for example,
            // requestVaid's (false, true, false) sets only isVAID.
            Object result = method.invoke(null, context, isLog, isOAID, isVAID, isAAID, listener);
            return result != null ? (int) result : failureCode;
        } catch (Exception e) {
            return failureCode;
        }
    }

    public boolean checkCert(Context context, String certContent) {
        if (this.helperClass == null) {
            return false;
        }
        try {
            // Calls the static InitCert(Context, String) with certContent; a null result or any
            // exception counts as false.
            Method method = this.helperClass.getMethod("InitCert", android.content.Context.class, String.class);
            Object result = method.invoke(null, context, certContent);
            if (result == null) {
                return false;
            }
            return (boolean) result;
        } catch (Exception e) {
            return false;
        }
    }

}
