package com.prisavia.nav.module.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.prisavia.nav.databinding.ActivityNavigationBinding;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The navigation screen: the AMapNaviView of the route that the plan screen calculated and set up
 * through applyTravelInfo, which the view model guides along. The view gets the screen's lifecycle.
 */
@AndroidEntryPoint
public class NavigationActivity extends Hilt_NavigationActivity<ActivityNavigationBinding> {
    public NavigationViewModel viewModel;

    @Override
    public void initData() {
        // The model starts guidance when created. The same model survives a rotation, so guidance
        // is not started again.
        viewModel = getViewModelProvider().get(NavigationViewModel.class);
        binding.setViewModel(viewModel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view is created after the activity's own onCreate and gets the same saved state.
        binding.naviView.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.naviView.onResume();
    }

    @Override
    public void onPause() {
        // The view is paused and destroyed before the activity's own steps, the reverse of create
        // and resume.
        binding.naviView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        binding.naviView.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean isImmersionEnabled() {
        return false;
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, NavigationActivity.class));
    }
}
