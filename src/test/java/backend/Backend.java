package backend;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.prisavia.nav.R;

import java.io.File;
import java.lang.reflect.Field;
import java.net.BindException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.robolectric.RuntimeEnvironment;

import app.auth.AuthManager;
import app.auth.AuthSdk;
import app.config5.RemoteConfig;
import bridge.Compliance;
import central.CentralManager;
import central.CentralParams;
import network.client.HttpService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test side of the central stand-in: starts it on the port of the setting central_base_url and
 * sets central up the way the app does, with that base address and app key.
 */
public final class Backend {

    /**
     * Every logger that logOf gave a handler, held for the rest of the run.
     */
    private static final List<Logger> LOGGERS = new CopyOnWriteArrayList<>();

    private Backend() {
    }

    /** Starts the stand-in and central, with consent given. */
    public static CentralServer start() throws Exception {
        // Granted only after setup, because setup sets consent back to false.
        CentralServer server = startBeforeConsent();
        Compliance.setPolicyGranted(true);
        return server;
    }

    /** Starts the stand-in and central; consent (a region that asks for it) is not given yet. */
    public static CentralServer startBeforeConsent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The port is read from the configured base URL, so app code and the test server agree
        // without extra settings.
        int port = Uri.parse(app.getString(R.string.central_base_url)).getPort();
        CentralServer server = null;
        // Another build on this machine may hold the port for a moment.
        for (int i = 0; server == null; i++) {
            try {
                server = new CentralServer(port, new File(CentralServer.DATA_FILE)).start();
            } catch (BindException e) {
                // 150 retries of 200 ms each: about 30 s before the BindException is thrown.
                if (i == 150) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
        // The process-wide holders are set up again for this test's application.
        CentralManager.instance = null;
        CentralManager.init(params(app));
        central.Fresh.clearConsentListeners();
        // as CentralInitializer does it: app key, then the central base address
        Compliance.init(app, appKey(), url(""), Compliance.Region.CHINA, false);
        // Turned off after init because the grant is saved (see ComplianceTest), so an earlier
        // test's grant could otherwise carry over.
        Compliance.setPolicyGranted(false);
        // These holders are dropped or marked uninitialised so each one is built again against
        // this server.
        HttpService.instance = null;
        RemoteConfig.getInstance().initialized = false;
        AuthManager.getInstance().clearToken();
        AuthSdk.setRetryCount(0);
        AuthSdk.initialized = false;
        update.UpdateManager.instance = null;
        // the folders of each FileProvider authority, kept from an earlier test's application
        Field fileProviderPaths = FileProvider.class.getDeclaredField("sCache");
        // sCache is not public, hence setAccessible. get(null) works because the field is static.
        fileProviderPaths.setAccessible(true);
        ((Map<?, ?>) fileProviderPaths.get(null)).clear();
        return server;
    }

    public static String url(String path) {
        // The path is appended as is: "" gives the base URL itself.
        return RuntimeEnvironment.getApplication().getString(R.string.central_base_url) + path;
    }

    public static String appKey() {
        return RuntimeEnvironment.getApplication().getString(R.string.central_app_key);
    }

    /** Runs the main looper until done holds, for at most 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Wall-clock limit. Running out throws AssertionError, so a missing result fails the test
        // instead of hanging it.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // A short sleep lets background threads make progress between idles.
            Thread.sleep(10);
        }
    }

    /** What the tag's java.util.logging logger receives from now on (logging.Logs writes there). */
    public static List<String> logOf(String tag) {
        List<String> log = new CopyOnWriteArrayList<>();
        // The log manager holds loggers weakly; a collected one would come back without the handler.
        Logger logger = Logger.getLogger(tag);
        LOGGERS.add(logger);
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) {
                log.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        return log;
    }

    private static CentralParams params(Application app) {
        String baseUrl = app.getString(R.string.central_base_url);
        String appKey = app.getString(R.string.central_app_key);
        // A cached pool creates threads as needed, so queued central work never waits for a free
        // one.
        ExecutorService executor = Executors.newCachedThreadPool();
        return new CentralParams() {
            public Context getContext() { return app; }
            public ExecutorService getExecutor() { return executor; }
            public String getAppKey() { return appKey; }
            public int getAppId() { return 1; }
            public int getMode() { return 0; }
            // "local" is the channel HmPageTrackerTest expects as $chnl.
            public String getChannel() { return "local"; }
            public String getBaseUrl() { return baseUrl; }
            public boolean isDebug() { return false; }
            public boolean isEnabled() { return true; }
        };
    }
}
