/*
 * Invocation handler behind the listener proxies that MdidSdkWrapper creates; it turns each
 * onSupport call into an IdSupplierWrapper for the stored SupplierCallback.
 */
package app.oaid3;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class SupportHandler implements InvocationHandler {

    public final MdidSdkWrapper.SupplierCallback callback;

    public SupportHandler(MdidSdkWrapper.SupplierCallback callback) {
        this.callback = callback;
    }


    // Forwards the listener's onSupport call with the wrapped supplier; other calls are ignored.
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("onSupport".equals(method.getName())) {
            // Expects onSupport to carry at least one argument; a null value is handled by the
            // wrapper's checks.
            IdSupplierWrapper supplier = new IdSupplierWrapper(args[0]);
            callback.onSupplied(supplier);
        }
        return null;
    }
}
