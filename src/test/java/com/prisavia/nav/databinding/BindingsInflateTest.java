package com.prisavia.nav.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import com.prisavia.nav.R;
import com.prisavia.nav.data.bean.NaviPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import central.AppContext;

/** Every binding inflates its layout and binds it, as its screen or adapter does. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyLayoutInflatesThroughItsBinding() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        FrameLayout parent = new FrameLayout(inflater.getContext());
        Class<?>[] bindings = {
                ActivityAboutUsBinding.class, ActivityFeedbackBinding.class, ActivityMainBinding.class,
                ActivitySplashBinding.class, DialogAdLoadingBinding.class, DialogAdRequestBinding.class,
                DialogAgreementBinding.class, DialogToastBinding.class, ItemAddAddressLayoutBinding.class,
                ItemAddPoiListBinding.class, ItemAddWayPoiListBinding.class, ItemHistoryAddressListBinding.class,
                ItemMainTabLayoutBinding.class, ItemNavBusDetailBinding.class, ItemNavBusPlanListBinding.class,
                ItemNaviPlanWaysBinding.class, ItemNaviPointListBinding.class, ItemSearchListBinding.class,
                LayoutItemSettingsBinding.class, LayoutMarkerNavigatedBinding.class,
                ActivityAddAddressBinding.class, ActivityAddWayPoiBinding.class, ActivityBrowserBinding.class,
                ActivityNavigationBinding.class, ActivityNavigationPlanBinding.class, ActivityPoiManageBinding.class,
                ActivitySearchBinding.class, ActivitySearchDetailBinding.class, FragmentHomepageBinding.class,
                FragmentMineBinding.class, ItemCommonAddressListBinding.class, ItemNaviPlanTypeBinding.class,
                ItemPoiManageListBinding.class,
        };
        for (Class<?> type : bindings) {
            ViewBinding binding = (ViewBinding) type
                    .getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
            assertNotNull(type.getSimpleName(), binding.getRoot());
            if (binding instanceof ViewDataBinding) {
                assertSame(type.getSimpleName(), binding, DataBindingUtil.getBinding(binding.getRoot()));
                ((ViewDataBinding) binding).executePendingBindings();
            }
        }

        // the homepage button needs its colour before it binds, as the homepage gives it
        LayoutHomepageButtonBinding button = LayoutHomepageButtonBinding.inflate(inflater, parent, false);
        button.setColor("#3C4653");
        button.setTitle("title");
        button.executePendingBindings();
        assertEquals("title", button.labelView.getText().toString());

        // a bound variable reaches its view
        ItemNaviPointListBinding point = ItemNaviPointListBinding.inflate(inflater, parent, false);
        point.setPoint(new NaviPoint("id", 30.0, 120.0, "West Lake"));
        point.setIndex(0);
        point.executePendingBindings();
        assertEquals("West Lake", ((ItemNaviPointListBindingImpl) point).mboundView2.getText().toString());
    }
}
