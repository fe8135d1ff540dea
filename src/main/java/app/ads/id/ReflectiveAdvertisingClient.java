/*
 * Reaches the Play services advertising ID classes by reflection, so the code compiles and runs
 * without them on the classpath. The constructor resolves the static getAdvertisingIdInfo method
 * once. getAdvertisingIdInfo invokes that method and wraps the returned object in
 * AdvertisingIdInfo. AdvertisingIdInfo resolves getId and isLimitAdTrackingEnabled on the info
 * class and invokes them on the wrapped object. A class or method that cannot be found leaves its
 * field null, and the matching call then throws.
 */
package app.ads.id;

import android.content.Context;

import java.lang.reflect.Method;

public class ReflectiveAdvertisingClient {

    /*
     * This class is used to communicate with the Google Play Advertising ID API
     * without requiring an explicit dependency, using Reflection as the access mechanism.
     */

    public Method getAdvertisingIdInfoMethod;

    /**
     * Wrapper around the reflected info object; its method fields stay null if the info class or
     * either method cannot be resolved.
     */
    public static class AdvertisingIdInfo {

        public final Object info;
        public Method isLimitAdTrackingEnabledMethod;
        public Method getIdMethod;

        public AdvertisingIdInfo(Object info) {
            this.info = info;
            try {
                final Class<?> advertisingIdInfoClass =
                        Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient$Info");
                isLimitAdTrackingEnabledMethod =
                        advertisingIdInfoClass.getMethod("isLimitAdTrackingEnabled");
                getIdMethod = advertisingIdInfoClass.getMethod("getId");
            } catch (Exception e) {
            }
        }

        public String getId() throws Exception {
            if (getIdMethod == null) {
                throw new Exception("UnsupportedOperationException");
            }

            // Exceptions from Method.invoke, such as InvocationTargetException, propagate to the
            // caller.
            final Object invocationResult = getIdMethod.invoke(info);

            if (invocationResult == null) {
                return null;
            }

            return (String) invocationResult;
        }

        public boolean isLimitAdTrackingEnabled() throws Exception {
            if (isLimitAdTrackingEnabledMethod == null) {
                throw new Exception("UnsupportedOperationException");
            }

            final Object invocationResult =
                    isLimitAdTrackingEnabledMethod.invoke(info);

            if (invocationResult == null) {
                // A null boxed result cannot be unboxed, so it is reported as an exception before
                // the cast below would throw a NullPointerException.
                throw new Exception("UnsupportedOperationException");
            }

            return (boolean) invocationResult;
        }
    }

    public ReflectiveAdvertisingClient() {
        try {
            final Class<?> advertisingIdClientClass =
                    Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            getAdvertisingIdInfoMethod =
                    advertisingIdClientClass.getMethod("getAdvertisingIdInfo", Context.class);
        } catch (Exception e) {
            // Do nothing.
        }
    }

    public AdvertisingIdInfo getAdvertisingIdInfo(Context context) throws Exception {
        if (getAdvertisingIdInfoMethod == null) {
            throw new Exception("AdvertisingIdClient not found");
        }

        // The target is static, so null is passed as the receiver; exceptions from the call reach
        // the caller wrapped by invoke.
        final Object invocationResult = getAdvertisingIdInfoMethod.invoke(null, context);
        AdvertisingIdInfo adInfo;
        // A null result yields null rather than a wrapper, and AdvertisingIdFetcher reports that
        // as an error.
        if (invocationResult != null) {
            adInfo = new AdvertisingIdInfo(invocationResult);
        } else {
            adInfo = null;
        }

        return adInfo;
    }

}
