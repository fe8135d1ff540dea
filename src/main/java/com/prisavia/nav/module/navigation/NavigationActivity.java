package com.prisavia.nav.module.navigation;

import android.app.Activity;
import android.content.Intent;

import com.prisavia.nav.databinding.ActivityNavigationBinding;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The navigation screen: the AMapNaviView of the route that the plan screen calculated and set up
 * through applyTravelInfo.
 */
@AndroidEntryPoint
public class NavigationActivity extends Hilt_NavigationActivity<ActivityNavigationBinding> {
    public NavigationViewModel viewModel;

    @Override
    public void initData() {
        viewModel = getViewModelProvider().get(NavigationViewModel.class);
        binding.setViewModel(viewModel);
    }

    @Override
    public boolean isImmersionEnabled() {
        return false;
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, NavigationActivity.class));
    }
}
