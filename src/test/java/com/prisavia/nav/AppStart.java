package com.prisavia.nav;

import com.prisavia.nav.sdk.prisavia.ad.PrisaviaAdHelper;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import backend.Backend;
import backend.CentralServer;
import dialog.DialogQueue;
import internal.ClientSettings;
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
        DialogQueue.current = null;
        DialogQueue.pending.clear();
        PrisaviaAdHelper.sdk = null;
        Field adConfig = ClientSettings.class.getDeclaredField("config");
        adConfig.setAccessible(true);
        adConfig.set(null, null);
        App app = (App) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("prisavia_compliance", 0).edit().putBoolean("policy_granted", consentEarlier).commit();
        app.onCreate();
        return server;
    }
}
