package central;

import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;

import app.auth.AuthSdk;
import app.config5.RemoteConfig;
import app.gravity.GravityTracker;
import app.util.ActivityTracker;
import backend.CentralServer;
import bridge.Compliance;
import bridge.ComplianceDevices;
import network.client.HttpService;
import oaid.core.OaidManager;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/** Clears the process-wide singletons, which a Robolectric sandbox keeps from one test to the next. */
public final class Fresh {

    /**
     * Static helpers only.
     */
    private Fresh() {
    }

    /**
     * Robolectric runs this before it makes each test's application, which so starts as in a new
     * process (the sandbox's first test, before any main looper, has nothing to clear).
     */
    public static final class EachApp implements TestEnvironmentLifecyclePlugin {
        @Override
        public void onSetupApplicationState() {
            try {
                if (Looper.getMainLooper() != null) {
                    process();
                }
            } catch (Exception e) {
                // The plugin method cannot throw checked exceptions. A failed reset stops the
                // setup instead of letting the test run on stale singletons.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Each static that keeps state across tests is set back to what a fresh process holds. A new
     * singleton of that kind needs a line here too.
     */
    public static void process() throws Exception {
        CentralManager.instance = null;
        CentralInitializer.initialized = false;
        OaidManager.cachedOaid = null;
        // Private fields are reset by reflection, so a renamed field makes getDeclaredField throw
        // and every test fails at setup.
        clear(Compliance.class, "strategy");
        clear(ComplianceDevices.class, "instance");
        clear(app.config.AppConfig.class, "api");
        HttpService.instance = null;
        // The RemoteConfig instance is kept and only its flag is reset, so getInstance() still
        // returns the same object.
        RemoteConfig.getInstance().initialized = false;
        AuthSdk.initialized = false;
        GravityTracker.sdk = null;
        GravityTracker.attributed = null;
        clearConsentListeners();
        // activities that earlier tests left open
        ActivityTracker.activityStack.clear();
        ActivityTracker.activityRef = null;
        ActivityTracker.startedCount = 0;
        ActivityTracker.resumedCount = 0;
        // Both flags go back to true, the value they hold in a fresh process.
        ActivityTracker.needsForegroundNotify = true;
        ActivityTracker.startNotifyPending = true;
    }

    /** The consent listeners queued by an earlier start of the app (each test's App runs one). */
    public static void clearConsentListeners() throws Exception {
        Field listeners = Compliance.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((java.util.Collection<?>) listeners.get(null)).clear();
    }

    /** The central stand-in on a free port of this machine. */
    public static CentralServer server() throws Exception {
        // Port 0 lets the system pick a free port. The tests read the actual address back through
        // baseUrl().
        return new CentralServer(0, new File(CentralServer.DATA_FILE)).start();
    }

    private static void clear(Class<?> owner, String field) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        // A null receiver works because the fields are static. A final or primitive field would
        // make set throw.
        f.set(null, null);
    }
}
