package com.prisavia.nav;

import com.prisavia.nav.sdk.prisavia.ad.PrisaviaAdHelper;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collection;

import app.util.ActivityTracker;
import backend.Backend;
import backend.CentralServer;
import bridge.Compliance;
import central.Fresh;

/**
 * A new process of the app for one test: the central stand-in on the port of its setting, the
 * process-wide holders cleared, and App's start run again for this test's application.
 */
public final class AppStart {

    private AppStart() {
    }

    /** consentEarlier: the user agreed on an earlier start (the stored flag that consent reads). */
    public static CentralServer run(boolean consentEarlier) throws Exception {
        CentralServer server = Backend.startBeforeConsent();
        Fresh.process();
        // the consent listeners that the application's first start queued belong to that process
        Field listeners = Compliance.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((Collection<?>) listeners.get(null)).clear();
        PrisaviaAdHelper.sdk = null;
        ActivityTracker.activityStack.clear();
        ActivityTracker.activityRef = null;
        App app = (App) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("prisavia_compliance", 0).edit().putBoolean("policy_granted", consentEarlier).commit();
        app.onCreate();
        return server;
    }
}
