/*
 * Keeps the process-wide CentralParams in a lazily created singleton and exposes them through
 * static getters. init stores the first non-null params and sets up AppContext from the
 * application context. It then notifies the callbacks registered through whenReady. A callback
 * registered after that runs at once on the caller's thread. Every getter except getContext and
 * isInitialized throws IllegalStateException until params are stored.
 */
package central;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class CentralManager {

    public static volatile CentralManager instance;
    public CentralParams params;
    /**
     * Guarded by the class lock. Listeners are notified, but not removed, after init.
     */
    public final List<InitCallback> listeners = new ArrayList<>();

    /**
     * Double-checked locking. The volatile field lets the unlocked read see a fully built
     * instance.
     */
    public static CentralManager getInstance() {
        if (instance == null) {
            synchronized (CentralManager.class) {
                if (instance == null) {
                    instance = new CentralManager();
                }
            }
        }
        return instance;
    }

    public static void whenReady(InitCallback callback) {
        if (callback == null) {
            return;
        }
        // Unlocked fast path. The locked re-check covers init running between the check and add,
        // which would otherwise leave the callback never called.
        if (isInitialized()) {
            callback.onReady();
        } else {
            synchronized (CentralManager.class) {
                if (isInitialized()) {
                    callback.onReady();
                } else {
                    getInstance().listeners.add(callback);
                }
            }
        }
    }

    public static void init(CentralParams params) {
        // Once params are set, later calls return without replacing them or notifying listeners
        // again.
        if (getInstance().params != null) {
            return;
        }
        if (params == null) {
            return;
        }
        synchronized (CentralManager.class) {
            // params is set before listeners run, under the same lock, so a listener that calls a
            // getter sees the new values.
            getInstance().params = params;
            // The cast throws ClassCastException if the application context is not an Application.
            AppContext.init((Application) params.getContext().getApplicationContext());
            // Callbacks run on init's thread while it still holds the class lock.
            for (InitCallback listener : getInstance().listeners) {
                listener.onReady();
            }
        }
    }

    public static Context getContext() {
        return AppContext.getContext();
    }


    public static boolean isInitialized() {
        if (getInstance().params != null) {
            return true;
        }
        synchronized (CentralManager.class) {
            return getInstance().params != null;
        }
    }

    public static void checkInitialized() {
        if (getInstance().params == null) {
            throw new IllegalStateException("PrisaviaCentralParams not initialized");
        }
    }

    public static ExecutorService getExecutor() {
        checkInitialized();
        return getInstance().params.getExecutor();
    }

    public static String getAppKey() {
        checkInitialized();
        return getInstance().params.getAppKey();
    }

    public static int getAppId() {
        checkInitialized();
        return getInstance().params.getAppId();
    }

    public static boolean isDebug() {
        checkInitialized();
        return getInstance().params.isDebug();
    }

    public static boolean isEnabled() {
        checkInitialized();
        return getInstance().params.isEnabled();
    }

    public static String getChannel() {
        checkInitialized();
        return getInstance().params.getChannel();
    }

    public static int getMode() {
        checkInitialized();
        return getInstance().params.getMode();
    }

    public static String getBaseUrl() {
        checkInitialized();
        return getInstance().params.getBaseUrl();
    }

}
