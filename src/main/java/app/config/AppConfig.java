package app.config;

import android.content.Context;

import app.api.Api;

/**
 * Settings of the device API (the app key and the server that answers the country lookup) and its
 * one instance.
 */
public final class AppConfig {

    /**
     * These fields are volatile so that other threads see what configure set. getGeoLocation reads
     * them at call time, so configure must run before the first lookup.
     */
    private static volatile String appKey;
    private static volatile String baseUrl;
    private static volatile boolean debug;
    private static volatile Api api;

    private AppConfig() {
    }

    public static void configure(String appKey, String baseUrl, boolean debug) {
        AppConfig.appKey = appKey;
        AppConfig.baseUrl = baseUrl;
        AppConfig.debug = debug;
    }

    public static Api getApi(Context context) {
        // Double-checked creation keeps one DeviceApi per process. Only the first caller's context
        // is used, and only as its application context.
        if (api == null) {
            synchronized (AppConfig.class) {
                if (api == null) {
                    api = new DeviceApi(context.getApplicationContext());
                }
            }
        }
        return api;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static boolean isDebug() {
        return debug;
    }
}
