/*
 * Wires the app's dependency graph for Android with Dagger and Hilt: the top component holds three
 * lazily built, cached objects (a Gson instance, an ad handler built from that Gson, and a data
 * repository built from the application Context), and nested components for retained activity
 * state, activities, fragments, views, services and ViewModels hold references back to their
 * parents instead of copying state. Objects are created through id-switched providers, so nothing
 * is built until its first get(). Control flows downward: the top component hands out a
 * retained-component builder, the retained component hands out activity builders, and activity
 * components hand out fragment, view and ViewModel builders. Activities get the shared ad handler
 * injected. ViewModels are found by class-name string in a map whose providers construct a fresh
 * instance on each call.
 */
package app.di;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.ads.global.GlobalAdHandler;
import com.prisavia.nav.App;
import com.prisavia.nav.module.add.AddAddressActivity;
import com.prisavia.nav.module.add.AddAddressViewModel;
import com.prisavia.nav.module.add.AddAddressViewModelKeyFactory;
import com.prisavia.nav.module.browser.BrowserActivity;
import com.prisavia.nav.module.browser.BrowserViewModel;
import com.prisavia.nav.module.browser.BrowserViewModelKeyFactory;
import com.prisavia.nav.module.homepage.HomepageFragment;
import com.prisavia.nav.module.homepage.HomepageViewModel;
import com.prisavia.nav.module.main.MainActivity;
import com.prisavia.nav.module.main.MainViewModel;
import com.prisavia.nav.module.main.MainViewModelKeyProvider;
import com.prisavia.nav.module.manage.PoiManageActivity;
import com.prisavia.nav.module.manage.PoiManageViewModel;
import com.prisavia.nav.module.manage.PoiManageViewModelKeyProvider;
import com.prisavia.nav.module.mine.MineFragment;
import com.prisavia.nav.module.mine.MineViewModel;
import com.prisavia.nav.module.mine.aboutus.AboutUsActivity;
import com.prisavia.nav.module.mine.feedback.FeedbackActivity;
import com.prisavia.nav.module.navigation.HiltViewModelKeySet;
import com.prisavia.nav.module.navigation.NavigationActivity;
import com.prisavia.nav.module.navigation.NavigationViewModel;
import com.prisavia.nav.module.navigation.plan.NavigationPlanActivity;
import com.prisavia.nav.module.navigation.plan.NavigationPlanViewModel;
import com.prisavia.nav.module.search.SearchActivity;
import com.prisavia.nav.module.search.SearchViewModel;
import com.prisavia.nav.module.search.ViewModelKeySetFactory;
import com.prisavia.nav.module.search.detail.SearchDetailActivity;
import com.prisavia.nav.module.search.detail.SearchDetailViewModel;
import com.prisavia.nav.module.search.detail.SearchDetailViewModelKeySet;
import com.prisavia.nav.module.splash.SplashActivity;
import com.prisavia.nav.module.splash.SplashViewModel;
import com.prisavia.nav.module.splash.SplashViewModelKeySet;
import com.prisavia.nav.module.waypoi.AddWayPoiActivity;
import com.prisavia.nav.module.waypoi.AddWayPoiViewModel;
import com.prisavia.nav.module.waypoi.ViewModelKeySetProvider;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import data.DataRepository;
import dialog.BaseActivityInjector;
import homepage.HomepageViewModelKeyFactory;
import mine.MineViewModelKeyFactory;
import app.network.di.GsonFactory;
import app.network.di.GsonModule;
import network.NetworkModule;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root of the component tree, holding the process-wide cached providers. Every nested component
 * keeps a reference to this instance as singletonC and reads these providers from it, so there is
 * one Gson, one ad handler and one repository per AppComponent.
 */
@DaggerGenerated
public final class AppComponent extends SingletonComponent.Base {
    /**
     * Passed to SwitchingProviders and child builders so they all point back to this same root
     * instance.
     */
    public final AppComponent self = this;

    /**
     * Wrapped in DoubleCheck by initialize, so the first get() builds the handler with the shared
     * Gson and later calls return that same object; each of the twelve activity injectors reads
     * it.
     */
    public Provider<GlobalAdHandler> globalAdHandlerProvider;

    /**
     * Cached Gson that the ad handler, MainViewModel and SplashViewModel all receive, so they
     * share one instance.
     */
    public Provider<Gson> gsonProvider;

    /**
     * Cached repository built from the application Context; the ViewModel SwitchingProvider reads
     * it for five ViewModels.
     */
    public Provider<DataRepository> dataRepositoryProvider;

    /**
     * Source of the application Context and Application objects; kept so providers can ask for
     * them at get() time rather than at construction.
     */
    public final ApplicationContextModule applicationContextModule;

    /**
     * Only the module is needed. initialize creates provider wrappers but builds no object, so
     * constructing the component is cheap and does no I/O.
     */
    public AppComponent(ApplicationContextModule applicationContextModuleParam
    ) {
        this.applicationContextModule = applicationContextModuleParam;
        initialize(applicationContextModuleParam);
    }

    /**
     * Returns a fresh Builder; applicationContextModule must be set on it before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the one required input. The other setters check for null and drop their argument.
     */
    public static final class Builder {
        public ApplicationContextModule applicationContextModule;

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            // checkNotNull throws a NullPointerException for null, so a missing module fails here
            // at the setter call rather than later in build().
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        // The module instance is not used; it is only checked for null.
        @Deprecated
        public Builder networkModule(NetworkModule networkModule) {
            Preconditions.checkNotNull(networkModule);
            return this;
        }

        /**
         * checkBuilderRequirement throws an IllegalStateException naming ApplicationContextModule
         * when the setter was never called. The result is returned as the base type, so callers
         * see only the SingletonComponent.Base API.
         */
        public SingletonComponent.Base build() {
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new AppComponent(applicationContextModule);
        }

        // The module instance is not used; it is only checked for null.
        @Deprecated
        public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
                HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
            Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
            return this;
        }

        // The module instance is not used; it is only checked for null.
        @Deprecated
        public Builder gsonModule(GsonModule gsonModule) {
            Preconditions.checkNotNull(gsonModule);
            return this;
        }

        public Builder() {
        }
    }

    /**
     * One provider class serves three bindings, chosen by id: 0 builds the ad handler, 1 the Gson,
     * 2 the repository. It does no caching itself; the DoubleCheck wrapper made in initialize
     * supplies that.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final AppComponent singletonC;

        public final int id;

        public SwitchingProvider(AppComponent singletonC, int id) {
            this.singletonC = singletonC;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get(
        ) {
            // Every call to a raw SwitchingProvider builds a new object. Only the
            // DoubleCheck-wrapped instances stored in the fields give the one-instance behaviour.
            switch (id) {
                case 0: // app.ads.global.GlobalAdHandler 
                // The Gson is fetched through gsonProvider at call time, so that field must
                // already be assigned when the ad handler is first requested. initialize assigns
                // all three fields before the constructor returns, which ensures this.
                return (T) new GlobalAdHandler(singletonC.gsonProvider.get());

                case 1: // com.google.gson.Gson 
                return (T) GsonFactory.provideGson();

                case 2: // data.DataRepository 
                // The repository gets the application Context taken from the stored module, not an
                // activity Context, so it can outlive any single screen.
                return (T) new DataRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

                // initialize only creates ids 0, 1 and 2, so any other id reaching here means a
                // provider was built with an id that has no case.
                default: throw new AssertionError(id);
            }
        }
    }

    /**
     * Each provider is wrapped in DoubleCheck, which builds lazily under a lock and then returns
     * the cached value. Assigning Gson first builds nothing, because creation waits for the first
     * get(). For example, the first getGlobalAdHandler() runs id 0, which calls
     * gsonProvider.get(), which runs id 1 once; later calls to either provider return the cached
     * objects.
     */
    public final void initialize(final ApplicationContextModule applicationContextModuleParam) {
        this.gsonProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 1));
        this.globalAdHandlerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 0));
        this.dataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 2));
    }

    /**
     * The App object has no injected members here, so the body is empty.
     */
    @Override
    public void inject(App app) {
    }

    /**
     * No value is bound for this flag set, so an empty set is returned and the library's default
     * behaviour for that flag applies.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    /**
     * The first call triggers building the Gson and then the handler, as traced at initialize;
     * later calls return the same handler.
     */
    @Override
    public GlobalAdHandler getGlobalAdHandler() {
        return globalAdHandlerProvider.get();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedCBuilder(this.self);
    }

    /**
     * Returns a new builder each time; the caller must supply a Service before build().
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceCBuilder(this.self);
    }

    /**
     * Needs no inputs beyond the root it was created with, so build() never fails a requirement
     * check.
     */
    public static final class ActivityRetainedCBuilder implements SingletonComponent.ActivityRetained.Builder {
        public final AppComponent singletonC;

        public ActivityRetainedCBuilder(AppComponent singletonC
        ) {
            this.singletonC = singletonC;
        }

        @Override
        public SingletonComponent.ActivityRetained build() {
            return new ActivityRetainedComponent(this.singletonC);
        }
    }

    /**
     * Requires a Service: service() rejects null with a NullPointerException, and build() throws
     * IllegalStateException if service() was never called.
     */
    public static final class ServiceCBuilder implements SingletonComponent.Service.Builder {
        public final AppComponent singletonC;

        public Service service;

        public ServiceCBuilder(AppComponent singletonC
        ) {
            this.singletonC = singletonC;
        }

        @Override
        public ServiceCBuilder service(Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public SingletonComponent.Service build() {
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceComponent(singletonC, service);
        }
    }

    /**
     * Scope that sits between the root and activity components. Activity components and ViewModel
     * components created from one instance share its cached lifecycle object.
     */
    public static final class ActivityRetainedComponent extends SingletonComponent.ActivityRetained {
        public final AppComponent singletonC;

        public final ActivityRetainedComponent self = this;

        /**
         * Declared as a raw Provider, so getActivityRetainedLifecycle casts the result back to
         * ActivityRetainedLifecycle.
         */
        public Provider activityRetainedManagerProvider;

        public ActivityRetainedComponent(AppComponent singletonC) {
            this.singletonC = singletonC;
            initialize();
        }

        /**
         * Has only id 0, which creates a new lifecycle object through the library factory; caching
         * comes from the DoubleCheck wrapper in initialize.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final AppComponent singletonC;

            public final ActivityRetainedComponent activityRetainedCImpl;

            public final int id;

            public SwitchingProvider(AppComponent singletonC,
                    ActivityRetainedComponent activityRetainedCImpl, int id) {
                this.singletonC = singletonC;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
                    return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

                    default: throw new AssertionError(id);
                }
            }
        }

        public final void initialize() {
            // The lifecycle object is cached per retained component. Repeated
            // getActivityRetainedLifecycle() calls therefore see one lifecycle for the whole retained
            // scope.
            this.activityRetainedManagerProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, self, 0));
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The cast holds because id 0 is the only case and it returns the library's lifecycle
            // object.
            return (ActivityRetainedLifecycle) activityRetainedManagerProvider.get();
        }

        /**
         * Each activity component built from here gets this retained component, so activities
         * sharing one retained scope also share its lifecycle.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder(singletonC, self);
        }
    }

    /**
     * Holds only the root reference, so service-scoped code can reach the app-wide providers and
     * nothing else.
     */
    public static final class ServiceComponent extends SingletonComponent.Service {
        public final AppComponent singletonC;

        public final ServiceComponent self = this;

        public ServiceComponent(AppComponent singletonC,
                Service serviceParam) {
            this.singletonC = singletonC;
        }
    }

    /**
     * Requires an Activity: activity() rejects null, and build() throws IllegalStateException if
     * it was never set.
     */
    public static final class ActivityCBuilder implements SingletonComponent.Activity.Builder {
        public final AppComponent singletonC;

        public final ActivityRetainedComponent activityRetainedCImpl;

        public Activity activity;

        public ActivityCBuilder(AppComponent singletonC,
                ActivityRetainedComponent activityRetainedCImpl) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public SingletonComponent.Activity build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponent(singletonC, activityRetainedCImpl, activity);
        }
    }

    /**
     * Per-activity component. Its inject methods fill in the shared ad handler, and its builders
     * create fragment, view and ViewModel components that keep pointing at the same root and
     * retained components.
     */
    public static final class ActivityComponent extends SingletonComponent.Activity {
        public final AppComponent singletonC;

        public final ActivityRetainedComponent activityRetainedCImpl;

        public final ActivityComponent self = this;

        public ActivityComponent(AppComponent singletonC,
                ActivityRetainedComponent activityRetainedCImpl, Activity activityParam) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;


        }

        /**
         * Each of these twelve injectXxx methods does the same single step for its activity type
         * and returns the instance so calls can be chained.
         */
        @CanIgnoreReturnValue
        public final AboutUsActivity injectAboutUsActivity(AboutUsActivity instance) {
            // The handler comes from the root's cached provider, so every activity injected
            // through any ActivityComponent of the same root receives the same GlobalAdHandler
            // object.
            BaseActivityInjector.injectAdHandler(instance, singletonC.globalAdHandlerProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        public final AddAddressActivity injectAddAddressActivity(AddAddressActivity instance) {
            BaseActivityInjector.injectAdHandler(instance, singletonC.globalAdHandlerProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        public final AddWayPoiActivity injectAddWayPoiActivity(AddWayPoiActivity instance) {
            BaseActivityInjector.injectAdHandler(instance, singletonC.globalAdHandlerProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        public final BrowserActivity injectBrowserActivity(BrowserActivity instance) {
            BaseActivityInjector.injectAdHandler(instance, singletonC.globalAdHandlerProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        public final FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
            BaseActivityInjector.injectAdHandler(instance, singletonC.globalAdHandlerProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        public final MainActivity injectMainActivity(MainActivity instance) {
            BaseActivityInjector.injectAdHandler(instance, singletonC.globalAdHandlerProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        public final NavigationActivity injectNavigationActivity(NavigationActivity instance) {
            BaseActivityInjector.injectAdHandler(instance, singletonC.globalAdHandlerProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        public final NavigationPlanActivity injectNavigationPlanActivity(NavigationPlanActivity instance) {
            BaseActivityInjector.injectAdHandler(instance, singletonC.globalAdHandlerProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        public final PoiManageActivity injectPoiManageActivity(PoiManageActivity instance) {
            BaseActivityInjector.injectAdHandler(instance, singletonC.globalAdHandlerProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        public final SearchActivity injectSearchActivity(SearchActivity instance) {
            BaseActivityInjector.injectAdHandler(instance, singletonC.globalAdHandlerProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        public final SearchDetailActivity injectSearchDetailActivity(SearchDetailActivity instance) {
            BaseActivityInjector.injectAdHandler(instance, singletonC.globalAdHandlerProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        public final SplashActivity injectSplashActivity(SplashActivity instance) {
            BaseActivityInjector.injectAdHandler(instance, singletonC.globalAdHandlerProvider.get());
            return instance;
        }

        /**
         * The inject overloads are the interface entry points; each delegates to the matching
         * injectXxx method and drops its returned instance.
         */
        @Override
        public void inject(AboutUsActivity aboutUsActivity) {
            injectAboutUsActivity(aboutUsActivity);
        }

        @Override
        public void inject(AddAddressActivity addAddressActivity) {
            injectAddAddressActivity(addAddressActivity);
        }

        @Override
        public void inject(AddWayPoiActivity addWayPoiActivity) {
            injectAddWayPoiActivity(addWayPoiActivity);
        }

        @Override
        public void inject(BrowserActivity browserActivity) {
            injectBrowserActivity(browserActivity);
        }

        @Override
        public void inject(FeedbackActivity feedbackActivity) {
            injectFeedbackActivity(feedbackActivity);
        }

        @Override
        public void inject(MainActivity mainActivity) {
            injectMainActivity(mainActivity);
        }

        @Override
        public void inject(NavigationActivity navigationActivity) {
            injectNavigationActivity(navigationActivity);
        }

        @Override
        public void inject(NavigationPlanActivity navigationPlanActivity) {
            injectNavigationPlanActivity(navigationPlanActivity);
        }

        @Override
        public void inject(PoiManageActivity poiManageActivity) {
            injectPoiManageActivity(poiManageActivity);
        }

        @Override
        public void inject(SearchActivity searchActivity) {
            injectSearchActivity(searchActivity);
        }

        @Override
        public void inject(SearchDetailActivity searchDetailActivity) {
            injectSearchDetailActivity(searchDetailActivity);
        }

        @Override
        public void inject(SplashActivity splashActivity) {
            injectSplashActivity(splashActivity);
        }

        /**
         * Passes the retained component, not this activity component, so ViewModel components do
         * not hold a reference to this activity component.
         */
        @Override
        public ViewModelComponentBuilder viewModelComponentBuilder() {
            return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
        }

        /**
         * A new builder per call; fragment components built from it carry this activity component
         * as their parent.
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentCBuilder(singletonC, activityRetainedCImpl, this.self);
        }

        /**
         * A new builder per call; view components built from it carry this activity component.
         */
        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            return new ViewCBuilder(singletonC, activityRetainedCImpl, this.self);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Builds a fresh factory on each call from the Application, the current key set and a
            // new ViewModel builder bound to the retained component, so nothing here is cached
            // between calls.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), viewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
        }

        @Override
        public Set<String> viewModelKeys() {
            // The set is sized for 12 keys, one per ViewModel in getHiltViewModelMap. Adding a ViewModel
            // means adding its key here and its entry there. A key missing from this set makes the
            // factory fall back away from this component for that class. Duplicate keys collapse
            // in the set.
            return SetBuilder.<String>newSetBuilder(12).add(AddAddressViewModelKeyFactory.provideKey()).add(ViewModelKeySetProvider.provideKey()).add(BrowserViewModelKeyFactory.provideKey()).add(HomepageViewModelKeyFactory.provideKey()).add(MainViewModelKeyProvider.provideKey()).add(MineViewModelKeyFactory.provideKey()).add(com.prisavia.nav.module.navigation.plan.ViewModelKeySetFactory.provideViewModelKey()).add(HiltViewModelKeySet.getKeyName()).add(PoiManageViewModelKeyProvider.provideKey()).add(SearchDetailViewModelKeySet.provideKey()).add(ViewModelKeySetFactory.provide()).add(SplashViewModelKeySet.provideKey()).build();
        }
    }

    /**
     * Requires an android View before build(); it rejects null in view() and fails build() if the
     * view was never set.
     */
    public static final class ViewCBuilder implements SingletonComponent.View.Builder {
        public final AppComponent singletonC;

        public final ActivityRetainedComponent activityRetainedCImpl;

        public final ActivityComponent activityCImpl;

        public android.view.View view;

        public ViewCBuilder(AppComponent singletonC,
                ActivityRetainedComponent activityRetainedCImpl, ActivityComponent activityCImpl) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public ViewCBuilder view(android.view.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public SingletonComponent.View build() {
            Preconditions.checkBuilderRequirement(view, android.view.View.class);
            return new ViewComponent(singletonC, activityRetainedCImpl, activityCImpl, view);
        }
    }

    /**
     * Holds only parent references; no view-scoped bindings are created here.
     */
    public static final class ViewComponent extends SingletonComponent.View {
        public final AppComponent singletonC;

        public final ActivityRetainedComponent activityRetainedCImpl;

        public final ActivityComponent activityCImpl;

        public final ViewComponent self = this;

        public ViewComponent(AppComponent singletonC,
                ActivityRetainedComponent activityRetainedCImpl, ActivityComponent activityCImpl,
                android.view.View viewParam) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;


        }
    }

    /**
     * Requires a Fragment before build(); fragment() rejects null and build() throws
     * IllegalStateException if it is missing.
     */
    public static final class FragmentCBuilder implements SingletonComponent.Fragment.Builder {
        public final AppComponent singletonC;

        public final ActivityRetainedComponent activityRetainedCImpl;

        public final ActivityComponent activityCImpl;

        public Fragment fragment;

        public FragmentCBuilder(AppComponent singletonC,
                ActivityRetainedComponent activityRetainedCImpl, ActivityComponent activityCImpl) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public SingletonComponent.Fragment build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponent(singletonC, activityRetainedCImpl, activityCImpl, fragment);
        }
    }

    /**
     * Per-fragment component. The two fragment types have no injected members, and ViewModel
     * lookup is delegated to the parent activity component.
     */
    public static final class FragmentComponent extends SingletonComponent.Fragment {
        public final AppComponent singletonC;

        public final ActivityRetainedComponent activityRetainedCImpl;

        public final ActivityComponent activityCImpl;

        public final FragmentComponent self = this;

        public FragmentComponent(AppComponent singletonC,
                ActivityRetainedComponent activityRetainedCImpl, ActivityComponent activityCImpl,
                Fragment fragmentParam) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;


        }

        /**
         * HomepageFragment and MineFragment get no members injected here, so both inject bodies
         * are empty.
         */
        @Override
        public void inject(HomepageFragment homepageFragment) {
        }

        @Override
        public void inject(MineFragment mineFragment) {
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            // The new builder carries the full parent chain, so views inside the fragment can
            // reach the fragment, activity, retained and root components.
            return new ViewFragmentComponentBuilder(singletonC, activityRetainedCImpl, activityCImpl, this.self);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the activity component, so a fragment sees the same ViewModel key set
            // and the same kind of ViewModel builder as its host activity.
            return activityCImpl.getHiltInternalFactoryFactory();
        }
    }

    /**
     * Requires a View before build(), with the same null and missing-value checks as the other
     * builders.
     */
    public static final class ViewFragmentComponentBuilder implements SingletonComponent.ViewFragment.Builder {
        public final AppComponent singletonC;

        public final ActivityRetainedComponent activityRetainedCImpl;

        public final ActivityComponent activityCImpl;

        public final FragmentComponent fragmentCImpl;

        public android.view.View view;

        public ViewFragmentComponentBuilder(AppComponent singletonC,
                ActivityRetainedComponent activityRetainedCImpl, ActivityComponent activityCImpl,
                FragmentComponent fragmentCImpl) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
        }

        @Override
        public ViewFragmentComponentBuilder view(android.view.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public SingletonComponent.ViewFragment build() {
            Preconditions.checkBuilderRequirement(view, android.view.View.class);
            return new ViewFragmentComponent(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
        }
    }

    /**
     * Leaf of the view-in-fragment chain; it stores parent references and creates no bindings.
     */
    public static final class ViewFragmentComponent extends SingletonComponent.ViewFragment {
        public final AppComponent singletonC;

        public final ActivityRetainedComponent activityRetainedCImpl;

        public final ActivityComponent activityCImpl;

        public final FragmentComponent fragmentCImpl;

        public final ViewFragmentComponent self = this;

        public ViewFragmentComponent(AppComponent singletonC,
                ActivityRetainedComponent activityRetainedCImpl, ActivityComponent activityCImpl,
                FragmentComponent fragmentCImpl, android.view.View viewParam) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;


        }

    }

    /**
     * Requires a SavedStateHandle; savedStateHandle() rejects null and build() throws
     * IllegalStateException if it was never set.
     */
    public static final class ViewModelCBuilder implements SingletonComponent.ViewModel.Builder {
        public final AppComponent singletonC;

        public final ActivityRetainedComponent activityRetainedCImpl;

        public SavedStateHandle savedStateHandle;

        public ViewModelCBuilder(AppComponent singletonC,
                ActivityRetainedComponent activityRetainedCImpl) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public SingletonComponent.ViewModel build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            return new ViewModelComponent(singletonC, activityRetainedCImpl, savedStateHandle);
        }
    }

    /**
     * Created per ViewModel request. It exposes a class-name-to-provider map whose twelve
     * providers build ViewModels from the root's shared objects.
     */
    public static final class ViewModelComponent extends SingletonComponent.ViewModel {
        public final AppComponent singletonC;

        public final ActivityRetainedComponent activityRetainedCImpl;

        public final ViewModelComponent self = this;

        /**
         * These twelve provider fields are filled in initialize, each with a SwitchingProvider
         * whose id selects the matching switch case.
         */
        public Provider<AddAddressViewModel> addAddressViewModelProvider;

        public Provider<AddWayPoiViewModel> addWayPoiViewModelProvider;

        public Provider<BrowserViewModel> browserViewModelProvider;

        public Provider<HomepageViewModel> homepageViewModelProvider;

        public Provider<MainViewModel> mainViewModelProvider;

        public Provider<MineViewModel> mineViewModelProvider;

        public Provider<NavigationPlanViewModel> navigationPlanViewModelProvider;

        public Provider<NavigationViewModel> navigationViewModelProvider;

        public Provider<PoiManageViewModel> poiManageViewModelProvider;

        public Provider<SearchDetailViewModel> searchDetailViewModelProvider;

        public Provider<SearchViewModel> searchViewModelProvider;

        public Provider<SplashViewModel> splashViewModelProvider;

        public ViewModelComponent(AppComponent singletonC,
                ActivityRetainedComponent activityRetainedCImpl,
                SavedStateHandle savedStateHandleParam) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;

            initialize(savedStateHandleParam);

        }

        /**
         * None of these providers is wrapped in DoubleCheck, so every get() constructs a new
         * ViewModel. Each id here must match the case that builds the field's type; swapping two
         * ids would make a field return the wrong class and fail at the cast site.
         */
        @SuppressWarnings("unchecked")
        public final void initialize(final SavedStateHandle savedStateHandleParam) {
            this.addAddressViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, self, 0);
            this.addWayPoiViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, self, 1);
            this.browserViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, self, 2);
            this.homepageViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, self, 3);
            this.mainViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, self, 4);
            this.mineViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, self, 5);
            this.navigationPlanViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, self, 6);
            this.navigationViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, self, 7);
            this.poiManageViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, self, 8);
            this.searchDetailViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, self, 9);
            this.searchViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, self, 10);
            this.splashViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, self, 11);
        }

        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // Keys are fully qualified class names as strings, and Map.get returns null for a
            // class whose name is absent. The raw Provider casts are needed because
            // Provider<AddAddressViewModel> is not a Provider<ViewModel> in Java generics; the map
            // holds twelve entries, one per provider field.
            return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(12).put("com.prisavia.nav.module.add.AddAddressViewModel", ((Provider) addAddressViewModelProvider)).put("com.prisavia.nav.module.waypoi.AddWayPoiViewModel", ((Provider) addWayPoiViewModelProvider)).put("com.prisavia.nav.module.browser.BrowserViewModel", ((Provider) browserViewModelProvider)).put("com.prisavia.nav.module.homepage.HomepageViewModel", ((Provider) homepageViewModelProvider)).put("com.prisavia.nav.module.main.MainViewModel", ((Provider) mainViewModelProvider)).put("com.prisavia.nav.module.mine.MineViewModel", ((Provider) mineViewModelProvider)).put("com.prisavia.nav.module.navigation.plan.NavigationPlanViewModel", ((Provider) navigationPlanViewModelProvider)).put("com.prisavia.nav.module.navigation.NavigationViewModel", ((Provider) navigationViewModelProvider)).put("com.prisavia.nav.module.manage.PoiManageViewModel", ((Provider) poiManageViewModelProvider)).put("com.prisavia.nav.module.search.detail.SearchDetailViewModel", ((Provider) searchDetailViewModelProvider)).put("com.prisavia.nav.module.search.SearchViewModel", ((Provider) searchViewModelProvider)).put("com.prisavia.nav.module.splash.SplashViewModel", ((Provider) splashViewModelProvider)).build();
        }

        /**
         * One provider class for all twelve ViewModels, chosen by id 0 to 11 in the order
         * initialize assigns them.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final AppComponent singletonC;

            public final ActivityRetainedComponent activityRetainedCImpl;

            public final ViewModelComponent viewModelCImpl;

            public final int id;

            public SwitchingProvider(AppComponent singletonC,
                    ActivityRetainedComponent activityRetainedCImpl,
                    ViewModelComponent viewModelCImpl, int id) {
                this.singletonC = singletonC;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // For example, mainViewModelProvider has id 4, so get() takes case 4 and returns a
                // new MainViewModel holding the root's cached Gson; a second get() returns another
                // new MainViewModel with that same Gson.
                switch (id) {
                    case 0: // com.prisavia.nav.module.add.AddAddressViewModel 
                    // dataRepositoryProvider is cached, so all repository-backed ViewModels share one
                    // DataRepository.
                    return (T) new AddAddressViewModel(singletonC.dataRepositoryProvider.get());

                    case 1: // com.prisavia.nav.module.waypoi.AddWayPoiViewModel 
                    return (T) new AddWayPoiViewModel(singletonC.dataRepositoryProvider.get());

                    case 2: // com.prisavia.nav.module.browser.BrowserViewModel 
                    // BrowserViewModel and MineViewModel take no dependencies, so these cases only
                    // call the no-argument constructors.
                    return (T) new BrowserViewModel();

                    case 3: // com.prisavia.nav.module.homepage.HomepageViewModel 
                    // These ViewModels get the application Context from the root module rather
                    // than an activity, so they hold no reference to the activity that asked for
                    // them.
                    return (T) new HomepageViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

                    case 4: // com.prisavia.nav.module.main.MainViewModel 
                    return (T) new MainViewModel(singletonC.gsonProvider.get());

                    case 5: // com.prisavia.nav.module.mine.MineViewModel 
                    return (T) new MineViewModel();

                    case 6: // com.prisavia.nav.module.navigation.plan.NavigationPlanViewModel 
                    return (T) new NavigationPlanViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

                    case 7: // com.prisavia.nav.module.navigation.NavigationViewModel 
                    return (T) new NavigationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

                    case 8: // com.prisavia.nav.module.manage.PoiManageViewModel 
                    return (T) new PoiManageViewModel(singletonC.dataRepositoryProvider.get());

                    case 9: // com.prisavia.nav.module.search.detail.SearchDetailViewModel 
                    return (T) new SearchDetailViewModel(singletonC.dataRepositoryProvider.get());

                    case 10: // com.prisavia.nav.module.search.SearchViewModel 
                    // SearchViewModel is the one case that takes two dependencies: the application
                    // Context and the shared repository.
                    return (T) new SearchViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.dataRepositoryProvider.get());

                    case 11: // com.prisavia.nav.module.splash.SplashViewModel 
                    return (T) new SplashViewModel(singletonC.gsonProvider.get());

                    // initialize only creates ids 0 to 11, so any other value means a provider was
                    // made with an id that has no case here.
                    default: throw new AssertionError(id);
                }
            }
        }
    }
}
