/*
 * Thin static wrapper over AppConfig: create hands back AppConfig's Api for a context, and
 * configure forwards the key, URL and debug flag.
 */
package app.api;

import android.content.Context;

import app.config.AppConfig;

/**
 * Factory to obtain the default Api implementation.
 */
public final class ApiFactory {
    public static Api create(Context context) {
        return AppConfig.getApi(context);
    }

    public static void configure(String appKey, String baseUrl, boolean debug) {
        AppConfig.configure(appKey, baseUrl, debug);
    }
}
