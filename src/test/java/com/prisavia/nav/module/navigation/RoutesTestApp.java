package com.prisavia.nav.module.navigation;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.amap.api.navi.NaviSetting;
import com.amap.api.services.core.ServiceSettings;
import com.google.gson.Gson;
import com.prisavia.nav.R;
import com.prisavia.nav.base.BaseActivity;
import com.prisavia.nav.module.navigation.plan.NavigationPlanActivityInjector;
import com.prisavia.nav.module.navigation.plan.NavigationPlanViewModel;
import com.prisavia.nav.module.waypoi.AddWayPoiViewModel;
import com.prisavia.nav.module.waypoi.AppSection;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import app.ads.global.GlobalAdHandler;
import bridge.Compliance;
import central.AppConfig;
import central.CentralInitializer;
import central.Fresh;
import data.DataRepository;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dialog.BaseActivityInjector;

/**
 * The application of the route screens' tests until the app shell joins them: its Hilt components
 * do for these screens what AppComponent does (the GlobalAdHandler injected into each activity,
 * the view models made by their keys), and it starts what the app starts for them (central
 * start-up with the settings of the backend stand-in, which holds the context and tracks the
 * activities; the map SDK's privacy answers).
 */
public class RoutesTestApp extends Application implements GeneratedComponentManager<Object> {
    static final Class<?>[] RETAINED = {ActivityRetainedComponentBuilder.class, ActivityRetainedComponent.class,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint.class,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint.class};
    static final Class<?>[] ACTIVITY = {ActivityComponentBuilder.class, ActivityComponent.class,
            DefaultViewModelFactories.ActivityEntryPoint.class, NavigationPlanActivityInjector.class,
            NavigationActivityInjector.class, AppSection.class};
    static final Class<?>[] VIEW_MODEL = {ViewModelComponentBuilder.class, ViewModelComponent.class,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint.class};

    public final Map<String, Provider<ViewModel>> viewModels = new HashMap<>();
    public GlobalAdHandler globalAdHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Fresh.process();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        CentralInitializer.init(this, new AppConfig.Builder()
                .setAppKey(getString(R.string.central_app_key))
                .setAppSecret(getString(R.string.central_base_url))
                .setChannel("local")
                .setTracker(Compliance.Region.CHINA)
                .build());
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        NaviSetting.updatePrivacyShow(this, true, true);
        NaviSetting.updatePrivacyAgree(this, true);
        globalAdHandler = new GlobalAdHandler(new Gson());
        viewModels.put(NavigationPlanViewModel.class.getName(), () -> new NavigationPlanViewModel(this));
        viewModels.put(NavigationViewModel.class.getName(), () -> new NavigationViewModel(this));
        viewModels.put(AddWayPoiViewModel.class.getName(), () -> new AddWayPoiViewModel(new DataRepository(this)));
    }

    @Override
    public Object generatedComponent() {
        return component(HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint.class);
    }

    /**
     * A component of one level: builder methods return it (or the next level's builder), entry
     * points answer as AppComponent's do.
     */
    private Object component(Class<?>... types) {
        Class<?>[] all = java.util.Arrays.copyOf(types, types.length + 1);
        all[types.length] = GeneratedComponent.class;
        return Proxy.newProxyInstance(getClassLoader(), all, (proxy, method, args) -> {
            switch (method.getName()) {
                case "inject":
                    BaseActivityInjector.injectAdHandler((BaseActivity<?>) args[0], globalAdHandler);
                    return null;
                case "getActivityRetainedLifecycle":
                    return ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                case "getHiltInternalFactoryFactory":
                    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(this,
                            viewModels.keySet(), (ViewModelComponentBuilder) component(VIEW_MODEL));
                case "getHiltViewModelMap":
                    return viewModels;
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return "RoutesTestApp component";
                default:
                    return builderResult(proxy, method);
            }
        });
    }

    private Object builderResult(Object proxy, Method method) {
        Class<?> type = method.getReturnType();
        if (type.isInstance(proxy)) {
            return proxy;
        }
        return component(type == ActivityRetainedComponentBuilder.class ? RETAINED : ACTIVITY);
    }
}
