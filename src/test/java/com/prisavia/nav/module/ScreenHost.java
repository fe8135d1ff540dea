package com.prisavia.nav.module;

import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.prisavia.nav.module.add.AddAddressViewModel;
import com.prisavia.nav.module.homepage.HomepageViewModel;
import com.prisavia.nav.module.manage.PoiManageActivity;
import com.prisavia.nav.module.manage.PoiManageViewModel;
import com.prisavia.nav.module.search.SearchActivity;
import com.prisavia.nav.module.search.SearchViewModel;
import com.prisavia.nav.module.search.detail.SearchDetailActivity;
import com.prisavia.nav.module.search.detail.SearchDetailViewModel;

import org.robolectric.RuntimeEnvironment;

import amap.AmapHelper;
import app.util.ActivityTracker;
import backend.Backend;
import backend.CentralServer;
import data.DataRepository;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import storage.PrefsFacade;

/**
 * Does for these screens what the app's start and its component do until the app shell joins
 * them: central on its stand-in with consent given, the map SDKs told of it, the activity tracker,
 * work of the IO scheduler run in place, and each screen's view model built as AppComponent builds
 * it.
 */
public final class ScreenHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public final DataRepository repository;

    public final ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> type) {
            if (type == HomepageViewModel.class) return (T) new HomepageViewModel(app);
            if (type == SearchViewModel.class) return (T) new SearchViewModel(app, repository);
            if (type == SearchDetailViewModel.class) return (T) new SearchDetailViewModel(repository);
            if (type == PoiManageViewModel.class) return (T) new PoiManageViewModel(repository);
            if (type == AddAddressViewModel.class) return (T) new AddAddressViewModel(repository);
            throw new IllegalArgumentException(type.getName());
        }
    };

    public final CentralServer server;

    public ScreenHost() throws Exception {
        server = Backend.start();
        // The sandbox keeps the store of the last test's application; this test gets its own.
        PrefsFacade.SharedPrefsStore.instance = null;
        AmapHelper.initSdks(app);
        ActivityTracker.registerActivityCallbacks();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        repository = new DataRepository(app);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(@NonNull Activity activity, Bundle state) {
                Class<? extends ViewModel> type = activity instanceof SearchActivity ? SearchViewModel.class
                        : activity instanceof SearchDetailActivity ? SearchDetailViewModel.class
                        : activity instanceof PoiManageActivity ? PoiManageViewModel.class : null;
                if (type != null) provide((ComponentActivity) activity, type);
            }

            public void onActivityCreated(@NonNull Activity a, Bundle s) {}
            public void onActivityStarted(@NonNull Activity a) {}
            public void onActivityResumed(@NonNull Activity a) {}
            public void onActivityPaused(@NonNull Activity a) {}
            public void onActivityStopped(@NonNull Activity a) {}
            public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle s) {}
            public void onActivityDestroyed(@NonNull Activity a) {}
        });
    }

    /** Puts the view model in the owner's store, where the screen's own provider finds it. */
    public <T extends ViewModel> T provide(ViewModelStoreOwner owner, Class<T> type) {
        return new ViewModelProvider(owner, factory).get(type);
    }

    public void close() {
        RxJavaPlugins.reset();
        server.stop();
    }

    public static Location location(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
