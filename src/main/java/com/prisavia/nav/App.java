package com.prisavia.nav;

import amap.AmapHelper;
import app.ads.global.AppForegroundTracker;
import app.gravity.GravityTracker;
import bridge.Compliance;
import central.AppConfig;
import central.CentralInitializer;

import com.prisavia.nav.sdk.prisavia.ad.PrisaviaAdHelper;

/**
 * The application: starts central (consent, session, remote config, the activity stack) on the
 * backend named by the settings, the map SDKs and tracking; the ad SDKs start after consent.
 */
public class App extends Hilt_App {

    public static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set after Hilt injection and before the SDKs below start, so code they run can reach the
        // app through getInstance.
        instance = this;
        // Central also registers the activity stack (ActivityTracker) and waits for consent before
        // it starts the session and the remote config.
        CentralInitializer.init(this, new AppConfig.Builder()
                .setAppKey(getString(R.string.central_app_key))
                .setBaseUrl(getString(R.string.central_base_url))
                .setChannel(getString(R.string.app_channel))
                .setCompliancePolicy(Compliance.Region.CHINA)
                .build());
        AmapHelper.initSdks(this);
        GravityTracker.init(getString(R.string.gravity_access_token), false);
        AppForegroundTracker.register();
        // Ads start here only if consent was already given. Otherwise nothing in onCreate starts
        // them, and initAds is left for a later call.
        if (Compliance.isGranted()) {
            initAds();
        }
    }

    public void initAds() {
        PrisaviaAdHelper.init(this);
    }
}
