/*
 * Calls IdSupplier methods by reflection on an object passed in as a plain Object. Each query
 * looks up the method by name on IdSupplier and invokes it on the wrapped object. Any failure
 * returns false for the checks and an empty string for the identifiers instead of throwing. That
 * covers a null supplier, a missing method and an exception from the call.
 */
package app.oaid3;

import com.bun.miitmdid.interfaces.IdSupplier;

import java.lang.reflect.Method;

public class IdSupplierWrapper {

    /**
     * May be null, because SupportHandler passes the listener's first argument as is.
     */
    public final Object supplier;

    public final Class<?> supplierClass;

    public IdSupplierWrapper(Object supplier) throws Exception {
        this.supplier = supplier;
        this.supplierClass = IdSupplier.class;
    }

    public boolean isSupported() {
        if (supplier == null || supplierClass == null) {
            return false;
        }
        try {
            Method method = supplierClass.getMethod("isSupported");
            // A null result fails unboxing with a NullPointerException, which the catch turns into
            // false.
            return (boolean) method.invoke(supplier);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isLimited() {
        if (supplier == null || supplierClass == null) {
            return false;
        }
        try {
            Method method = supplierClass.getMethod("isLimited");
            return (boolean) method.invoke(supplier);
        } catch (Exception e) {
            return false;
        }
    }

    public String getOaid() {
        if (supplier == null || supplierClass == null) {
            return "";
        }
        try {
            Method method = supplierClass.getMethod("getOAID");
            // A null returned by the SDK passes through as null; only exceptions produce "".
            return (String) method.invoke(supplier);
        } catch (Exception e) {
            return "";
        }
    }

    public String getAaid() {
        if (supplier == null || supplierClass == null) {
            return "";
        }
        try {
            Method method = supplierClass.getMethod("getAAID");
            return (String) method.invoke(supplier);
        } catch (Exception e) {
            return "";
        }
    }

    public String getVaid() {
        if (supplier == null || supplierClass == null) {
            return "";
        }
        try {
            Method method = supplierClass.getMethod("getVAID");
            return (String) method.invoke(supplier);
        } catch (Exception e) {
            return "";
        }
    }

}
