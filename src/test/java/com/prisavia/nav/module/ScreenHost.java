package com.prisavia.nav.module;

import android.app.Application;
import android.location.Location;

import com.prisavia.nav.AppStart;

import org.robolectric.RuntimeEnvironment;

import backend.CentralServer;
import bridge.Compliance;
import data.DataRepository;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import storage.PrefsFacade;

/**
 * Hosts these screens in the app: its start and the user's consent (central on its stand-in, the
 * map SDKs, the activity tracker), with work of the IO scheduler run in place. The screens get their
 * view models from the app's graph; the repository here reads the same preferences.
 */
public final class ScreenHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public final DataRepository repository;
    public final CentralServer server;

    public ScreenHost() throws Exception {
        // the app's start, then the user's consent; no splash runs here, so the ad SDK is not
        // started and each ad fails at once
        server = AppStart.run(false);
        Compliance.setPolicyGranted(true);
        // The sandbox keeps the store of the last test's application; this test gets its own.
        PrefsFacade.SharedPrefsStore.instance = null;
        // IO work runs on the calling thread, so it is done before the call that started it
        // returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Made last, once the store and the scheduler are set for this test.
        repository = new DataRepository(app);
    }

    public void close() {
        // Resets every RxJava hook, not only the IO one.
        RxJavaPlugins.reset();
        server.stop();
    }

    /**
     * A fix of now with 5 m accuracy.
     */
    public static Location location(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
