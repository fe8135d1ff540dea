/*
 * Starts the library at most once per process. init checks its arguments and claims a one-time
 * flag under the class lock. It then sets the WebView data directory and installs CrashGuard. Next
 * it sets logging and hands a fixed CentralParams snapshot to CentralManager. Last it initializes
 * compliance, activity tracking, auth and remote config, in that order. The process helpers read
 * /proc/<pid>/cmdline to tell the main process, named after the package, from the others. The
 * remaining static methods forward to CentralManager, Compliance or Logger2.
 */
package central;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.auth.AuthSdk;
import app.config5.RemoteConfig;
import app.core.Logger2;
import app.util.ActivityTracker;
import bridge.Compliance;
import crash.CrashGuard;

public class CentralInitializer {


    /**
     * Set before any init step runs, so a second init call returns at once, even while the first
     * is still running. The flag is not cleared if a later step throws.
     */
    public static volatile boolean initialized;


    public static void init(Context context, AppConfig config) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (config == null) {
            throw new IllegalArgumentException("config is null");
        }
        // The check and the set happen together under the lock, so only one caller gets past this
        // block.
        synchronized (CentralInitializer.class) {
            if (initialized) {
                return;
            }
            initialized = true;
        }
        applyWebViewDataSuffix(context);
        CrashGuard.install(context);
        Logger2.setDebug(config.isDebug());
        CentralManager.init(createParams(context, config));
        Compliance.init(context, config.getAppKey(), config.getBaseUrl(), config.getCompliancePolicy(), config.isDebug());
        ActivityTracker.registerActivityCallbacks();
        AuthSdk.init();
        RemoteConfig.getInstance().registerForegroundListener();
    }

    // WebView needs a separate data directory in each non-main process.
    public static void applyWebViewDataSuffix(Context context) {
        // WebView.setDataDirectorySuffix exists only from API 28 (P), so on older versions nothing
        // is done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (isMainProcess(context)) {
                return;
            }
            String processName = readProcessName(android.os.Process.myPid());
            // A null or empty name leaves WebView on its default data directory.
            if (android.text.TextUtils.isEmpty(processName)) {
                return;
            }
            // This must run before any WebView is created in this process. For example, process
            // "app:remote" gets the suffix "app:remote".
            WebView.setDataDirectorySuffix(processName);
        }
    }

    // Reads the process name from /proc/<pid>/cmdline.
    public static String readProcessName(int pid) {
        try {
            try (FileReader fileReader = new FileReader("/proc/" + pid + "/cmdline");
                    BufferedReader reader = new BufferedReader(fileReader)) {
                String processName = reader.readLine();
                // cmdline is NUL-separated and has no newline, so readLine returns its whole
                // content. trim removes trailing NUL bytes, because String.trim strips every
                // character up to a space.
                return processName == null ? null : processName.trim();
            }
        } catch (Throwable throwable) {
            // Any failure, such as a missing /proc entry, is printed and makes the method return
            // null.
            throwable.printStackTrace();
        }
        return null;
    }

    public static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = readProcessName(android.os.Process.myPid());
        // A null name (a read failure) counts as the main process, so in that case
        // applyWebViewDataSuffix sets no suffix.
        return processName == null || processName.equals(packageName);
    }

    public static CentralParams createParams(Context context, AppConfig config) {
        String appKey = config.getAppKey();
        String baseUrl = config.getBaseUrl();
        boolean debug = config.isDebug();
        int appId = config.getAppId();
        int mode = config.getMode();
        String channel = config.getChannel();
        // A new cached pool is created on each call when no executor was configured.
        ExecutorService executor = config.getExecutor() == null ? Executors.newCachedThreadPool() : config.getExecutor();
        boolean enabled = config.isEnabled();
        // The anonymous class captures the locals read above, so later changes to config do not
        // reach CentralManager.
        return new CentralParams() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public ExecutorService getExecutor() {
                return executor;
            }

            @Override
            public String getAppKey() {
                return appKey;
            }

            @Override
            public int getAppId() {
                return appId;
            }

            @Override
            public int getMode() {
                return mode;
            }

            @Override
            public String getChannel() {
                return channel;
            }

            @Override
            public String getBaseUrl() {
                return baseUrl;
            }

            @Override
            public boolean isDebug() {
                return debug;
            }

            @Override
            public boolean isEnabled() {
                return enabled;
            }
        };
    }


    public static boolean isAllowed() {
        return Compliance.isGranted();
    }

    /**
     * Throws IllegalStateException through CentralManager if init has not stored params yet. The
     * same holds for getChannel and getMode.
     */
    public static int getAppId() {
        return CentralManager.getAppId();
    }

    /**
     * Passes the flag to Logger2.setDebug. It does not change the debug value stored in
     * CentralManager.
     */
    public static void setDebug(boolean debug) {
        Logger2.setDebug(debug);
    }

    public static String getChannel() {
        return CentralManager.getChannel();
    }

    public static int getMode() {
        return CentralManager.getMode();
    }
}
