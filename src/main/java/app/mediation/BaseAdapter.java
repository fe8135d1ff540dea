/*
 * Base for SDK adapters. Callers go through initSDK, which runs the subclass's doInit until one
 * init succeeds and then answers later calls at once from a shared flag. The getX helpers read
 * typed settings from the config map. They fall back to the caller's default when the map, key or
 * value is missing or cannot be used.
 */
package app.mediation;

import android.content.Context;

import app.oaid.ErrorInfo;

import com.prisavia.mediation.config.SdkInitializer;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseAdapter implements SdkInitializer {

    /**
     * Set to true only from the wrapped success callback, so a failed doInit leaves it false and
     * the next initSDK tries again.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public abstract void doInit(Context context, Map<String, Object> config, InitCallback callback);

    @Override
    public final void initSDK(Context context, Map<String, Object> config, InitCallback callback) {
        // Once initialized, success is reported synchronously and doInit is skipped; calls made
        // before any success each reach doInit.
        if (initialized.get()) {
            callback.onSuccess();
            return;
        }
        doInit(context, config, new InitCallback() {
            @Override
            public void onSuccess() {
                // The flag is set before the caller is told, so a caller that re-enters initSDK
                // from onSuccess takes the short path.
                initialized.set(true);
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                callback.onError(errorInfo);
            }

        });
    }

    public String getString(Map<String, Object> config, String key, String defaultValue) {

        if (config == null || config.isEmpty()) {
            return defaultValue;
        }

        Object object = config.get(key);
        if (object == null) {
            return defaultValue;
        }

        return object.toString();
    }

    public int getInt(Map<String, Object> config, String key, int defaultValue) {

        if (config == null || config.isEmpty()) {
            return defaultValue;
        }

        Object object = config.get(key);
        if (object == null) {
            return defaultValue;
        }

        // Integer values are unboxed directly; anything else goes through its string form. A Long
        // 42 gives "42" and then 42, while "4.5" fails to parse and yields defaultValue.
        if (object instanceof Integer) {
            return (int) object;
        }

        try {
            return Integer.parseInt(object.toString());
        } catch (Exception ignore) {
            return defaultValue;
        }

    }

    public boolean getBoolean(Map<String, Object> config, String key, boolean defaultValue) {

        if (config == null || config.isEmpty()) {
            return defaultValue;
        }

        Object object = config.get(key);
        if (object == null) {
            return defaultValue;
        }

        if (object instanceof Boolean) {
            return (boolean) object;
        }

        try {
            // parseBoolean returns true only for "true" in any letter case and false for every
            // other string, so "yes" gives false rather than defaultValue.
            return Boolean.parseBoolean(object.toString());
        } catch (Exception ignore) {
            return defaultValue;
        }

    }

}
