package com.prisavia.nav;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.prisavia.nav.sdk.prisavia.ad.PrisaviaAdHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import backend.Backend;
import backend.CentralServer;
import app.ads.global.AppForegroundTracker;
import dialog.DialogQueue;
import internal.ClientSettings;
import central.Fresh;

/**
 * A new process of the app for one test: the central stand-in on the port of its setting, the
 * process-wide holders cleared, the manifest's providers created and App's start run again for
 * this test's application.
 */
public final class AppStart {

    private AppStart() {
    }

    /** consentEarlier: the user agreed on an earlier start (the stored flag that consent reads). */
    public static CentralServer run(boolean consentEarlier) throws Exception {
        // Started before the app's start below, so central is already listening on the port of its
        // setting when onCreate runs.
        CentralServer server = Backend.startBeforeConsent();
        Fresh.process();
        // Static holders outlive a test inside the same sandbox, so each is emptied here as a new
        // process would have it.
        DialogQueue.current = null;
        DialogQueue.pending.clear();
        PrisaviaAdHelper.globalAdHandler = null;
        // The config is a private static field, so reflection is the only way back to null.
        Field adConfig = ClientSettings.class.getDeclaredField("config");
        adConfig.setAccessible(true);
        adConfig.set(null, null);
        App app = (App) RuntimeEnvironment.getApplication();
        // commit writes at once, so onCreate below reads the stored flag of this run.
        app.getSharedPreferences("prisavia_compliance", 0).edit().putBoolean("policy_granted", consentEarlier).commit();
        // Lifecycle and providers come before onCreate, the order a phone keeps at process start.
        newProcessLifecycle(app);
        createProviders(app);
        app.onCreate();
        return server;
    }

    /** As a phone does at process start, before the first activity: each provider of the manifest. */
    public static void createProviders(Context app) throws Exception {
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Each provider class must be on the test classpath; otherwise this throws and the
            // start stops.
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class));
        }
    }

    /**
     * The process lifecycle (ProcessLifecycleOwner) of a new process: no activity started, no
     * observer, and none of the activity callbacks that the start Robolectric ran registered.
     */
    private static void newProcessLifecycle(Application app) throws Exception {
        // Without this the callbacks of the earlier start would still count activities alongside
        // the ones onCreate adds.
        Field callbacks = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
        callbacks.setAccessible(true);
        ((java.util.List<?>) callbacks.get(app)).clear();
        AppForegroundTracker.inBackground = true;
        AppForegroundTracker.suppressSplash = false;
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        // Zero counters with pause and stop marked sent make the first activity start dispatch
        // ON_START; the new registry has no observers from earlier tests.
        Object[][] fields = {{"mStartedCounter", 0}, {"mResumedCounter", 0}, {"mPauseSent", true},
                {"mStopSent", true}, {"mRegistry", new LifecycleRegistry(owner)}};
        for (Object[] field : fields) {
            Field f = ProcessLifecycleOwner.class.getDeclaredField((String) field[0]);
            f.setAccessible(true);
            f.set(owner, field[1]);
        }
    }
}
