package app.di;

import com.prisavia.nav.AppInjector;
import com.prisavia.nav.module.add.AddAddressActivityInjector;
import com.prisavia.nav.module.browser.BrowserActivityInjector;
import com.prisavia.nav.module.homepage.HomepageFragmentInjector;
import com.prisavia.nav.module.main.MainActivityInjector;
import com.prisavia.nav.module.manage.PoiManageActivityInjector;
import com.prisavia.nav.module.mine.MineFragmentInjector;
import com.prisavia.nav.module.mine.aboutus.AboutUsActivityInjector;
import com.prisavia.nav.module.mine.feedback.FeedbackActivityInjector;
import com.prisavia.nav.module.navigation.NavigationActivityInjector;
import com.prisavia.nav.module.navigation.plan.NavigationPlanActivityInjector;
import com.prisavia.nav.module.search.SearchActivityInjector;
import com.prisavia.nav.module.search.detail.SearchDetailActivityInjector;
import com.prisavia.nav.module.splash.SplashActivityInjector;
import com.prisavia.nav.module.waypoi.AddWayPoiActivityInjector;
import com.prisavia.nav.sdk.prisavia.ad.AdComponent;

import java.util.Set;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component tree of the app: one abstract type per Hilt component, each carrying the entry
 * points that Hilt and the app look up on it through EntryPoints.get. AppComponent implements them.
 */
public final class SingletonComponent {

    private SingletonComponent() {
    }

    /**
     * The root component. Each parent carries the builder entry point of its child: this one
     * builds ActivityRetained and Service components, and AppInjector and AdComponent are what the
     * app looks up on the application.
     */
    public abstract static class Base implements dagger.hilt.components.SingletonComponent, GeneratedComponent,
            AppInjector,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            AdComponent {
    }

    /**
     * Built from Base; its ActivityComponentBuilderEntryPoint is how Hilt gets Activity
     * components.
     */
    public abstract static class ActivityRetained implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

        /**
         * build() is narrowed to this type so callers reach the entry points above without a cast.
         */
        public interface Builder extends ActivityRetainedComponentBuilder {
            @Override
            ActivityRetained build();
        }
    }

    /**
     * Every injected activity's injector interface must appear here, because Hilt casts this
     * component to that interface to inject it.
     */
    public abstract static class Activity implements ActivityComponent, GeneratedComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint,
            AboutUsActivityInjector, AddAddressActivityInjector, AddWayPoiActivityInjector, BrowserActivityInjector,
            FeedbackActivityInjector, MainActivityInjector, NavigationActivityInjector,
            NavigationPlanActivityInjector, PoiManageActivityInjector, SearchActivityInjector,
            SearchDetailActivityInjector, SplashActivityInjector {

        /**
         * Together with viewModelKeys, lets the activity's default factory create the ViewModel
         * component for Hilt view models.
         */
        public abstract ViewModelComponentBuilder viewModelComponentBuilder();

        /**
         * Names of the view models Hilt creates; others fall back to the default factory.
         */
        public abstract Set<String> viewModelKeys();

        public interface Builder extends ActivityComponentBuilder {
            @Override
            Activity build();
        }
    }

    /**
     * Built through the FragmentComponentBuilderEntryPoint on Activity; an injected fragment's
     * injector must be listed here, as with activities.
     */
    public abstract static class Fragment implements FragmentComponent, GeneratedComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
            HomepageFragmentInjector, MineFragmentInjector {

        public interface Builder extends FragmentComponentBuilder {
            @Override
            Fragment build();
        }
    }

    /**
     * Views attached straight to an activity; built through ViewComponentBuilderEntryPoint on
     * Activity.
     */
    public abstract static class View implements ViewComponent, GeneratedComponent {

        public interface Builder extends ViewComponentBuilder {
            @Override
            View build();
        }
    }

    /**
     * Views inside a fragment; built through the entry point on Fragment.
     */
    public abstract static class ViewFragment implements ViewWithFragmentComponent, GeneratedComponent {

        public interface Builder extends ViewWithFragmentComponentBuilder {
            @Override
            ViewFragment build();
        }
    }

    /**
     * Built through the entry point on Base; it lists no service injector.
     */
    public abstract static class Service implements ServiceComponent, GeneratedComponent {

        public interface Builder extends ServiceComponentBuilder {
            @Override
            Service build();
        }
    }

    /**
     * Carries the entry point HiltViewModelFactory reads to find this component's view model
     * factories.
     */
    public abstract static class ViewModel implements ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {

        public interface Builder extends ViewModelComponentBuilder {
            @Override
            ViewModel build();
        }
    }
}
