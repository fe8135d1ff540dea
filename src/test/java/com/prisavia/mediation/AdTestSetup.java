package com.prisavia.mediation;

import android.app.Activity;
import android.app.Application;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prisavia.mediation.config.ConfigManager;
import com.prisavia.mediation.config.SdkInitializer;
import com.prisavia.mediation.config.SdkInitManager;
import com.prisavia.mediation.taku.TakuLoaderFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import adconfig.AdConfig;
import adstub.AdStub;
import app.config5.RemoteConfig;
import app.loader.LoaderRegistry;
import app.oaid.ErrorInfo;
import app.oaid.AdFacade;
import app.oaid.SdkConfig;
import backend.Backend;
import backend.CentralServer;
import codec.StringDecoder;

/**
 * Starts the ad facade against the central stand-in as the app does. Where the code looks a class
 * or a stored value up under a hidden string, the test puts it there under that same hidden string:
 * the Taku loader factory, an initializer for Taku (TakuInit comes with the Taku loaders), and the
 * mediation SDK parameters in the preferences.
 */
public final class AdTestSetup {

    /**
     * Computed the same way as the keys the app looks up, so entries stored under it are found.
     */
    public static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final CentralServer server;
    public final Activity activity;
    public final List<ErrorInfo> initResults = new CopyOnWriteArrayList<>();

    public AdTestSetup(SdkInitializer initializer, String sdkParams) throws Exception {
        // Started first, because Backend.url is read by the config passed to AdFacade.init.
        server = Backend.start();
        RemoteConfig.getInstance().init();
        AdStub.reset();
        Application app = RuntimeEnvironment.getApplication();
        // Both registrations must happen before AdFacade.init, which looks them up.
        LoaderRegistry.loaderCache.put(HIDDEN, new TakuLoaderFactory());
        SdkInitManager.getSharedInstance().adapters.put(HIDDEN, initializer);
        // commit writes synchronously, so the parameters are stored before AdFacade.init reads
        // them.
        app.getSharedPreferences(ConfigManager.CACHE_KEY, 0).edit().putString(ConfigManager.CACHE_KEY, sdkParams).commit();
        AdFacade.init(app, new AdConfig.Builder().setBaseUrl(Backend.url(""), false).build(), new SdkConfig.ResultCallback() {
            @Override
            public void onSuccess() {
                initResults.add(new ErrorInfo(0));
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                initResults.add(errorInfo);
            }
        });
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Ad sources of one slot on the ad server: Taku (platform 9) placements of one ad type. */
    public void putAds(String slot, int adType, String... placements) {
        JsonArray sources = new JsonArray();
        for (String placement : placements) {
            JsonObject source = new JsonObject();
            // Fixed at 9 because every source is served by the TakuLoaderFactory registered in the
            // constructor.
            source.addProperty("adPlatformId", 9);
            source.addProperty("adType", adType);
            source.addProperty("positionId", placement);
            source.addProperty("adFuncId", slot);
            sources.add(source);
        }
        server.putAds(slot, sources);
    }
}
