package com.prisavia.nav.module.navigation.plan;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.navi.model.AMapNaviPath;
import com.google.android.material.tabs.TabLayout;
import com.prisavia.nav.data.bean.NaviPoint;
import com.prisavia.nav.databinding.ActivityNavigationPlanBinding;
import com.prisavia.nav.databinding.ItemNaviPlanTypeBinding;
import com.prisavia.nav.databinding.ItemNaviPlanWaysBinding;

import java.util.ArrayList;
import java.util.Map;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The route plan: the travel mode tabs, the route tabs of the chosen mode (or the bus plan list),
 * the points of the route, reverse and start navigation. It is started with the extras that
 * AddWayPoiActivity puts: key_start_poi, key_end_poi, key_way_poi_list, key_navi_type and
 * key_city_code.
 */
@AndroidEntryPoint
public class NavigationPlanActivity extends Hilt_NavigationPlanActivity<ActivityNavigationPlanBinding> {
    /**
     * Assigned in initData. onCreate reads it right after super.onCreate, so initData must have
     * run by then.
     */
    public NavigationPlanViewModel viewModel;
    public final NaviPointListAdapter pointAdapter = new NaviPointListAdapter();
    public final NavBusPlanAdapter busPlanAdapter = new NavBusPlanAdapter();

    @Override
    public void initData() {
        viewModel = getViewModelProvider().get(NavigationPlanViewModel.class);
        binding.setViewModel(viewModel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.waysList.setLayoutManager(new LinearLayoutManager(this));
        binding.waysList.setAdapter(pointAdapter);
        binding.poiList.setLayoutManager(new LinearLayoutManager(this));
        binding.poiList.setAdapter(busPlanAdapter);

        // Observers are attached before setRoutePoints below, so the results it produces reach the
        // lists and the route tabs.
        viewModel.getNaviPointsLiveData().observe(this, pointAdapter::submitList);
        viewModel.getBusPathsLiveData().observe(this, busPlanAdapter::submitList);
        viewModel.getNaviPathsLiveData().observe(this, this::showPaths);
        // The route event closes this screen without setting a result.
        viewModel.getRouteEvent().observe(this, unit -> finish());
        viewModel.getNavigateEvent().observe(this, unit -> startNavigation());

        Intent intent = getIntent();
        // key_end_poi must be present, because the title is read from it before anything else.
        NaviPoint from = intent.getParcelableExtra("key_start_poi");
        NaviPoint to = intent.getParcelableExtra("key_end_poi");
        ArrayList<NaviPoint> stops = intent.getParcelableArrayListExtra("key_way_poi_list");
        viewModel.setTitle(to.getDisplayName());
        viewModel.setRoutePoints(from, to, stops, intent.getStringExtra("key_city_code"));
        // Without key_navi_type the mode is 0, which gets a tab only if the view model lists 0 as
        // a mode.
        initTypeTabs(intent.getIntExtra("key_navi_type", 0));
    }

    /**
     * One tab per travel mode; selecting one calculates (or takes from the cache) its routes. The
     * tab of the given mode is selected first; a mode without a tab is handed to the view model
     * as it is.
     */
    public final void initTypeTabs(int travelMode) {
        TabLayout.Tab initialTab = null;
        for (int mode : viewModel.getTravelModes()) {
            ItemNaviPlanTypeBinding item = ItemNaviPlanTypeBinding.inflate(getLayoutInflater(), binding.typeTab, false);
            // The mode is kept in the item binding and read back in onTabSelected when the tab is
            // chosen.
            item.setDurationMinutes(mode);
            item.setSelected(false);
            TabLayout.Tab tab = binding.typeTab.newTab().setCustomView(item.getRoot()).setTag(item);
            // Passing false keeps TabLayout from selecting the first tab as it is added. The first
            // selection then happens only after the listener below is attached.
            binding.typeTab.addTab(tab, false);
            if (mode == travelMode) {
                initialTab = tab;
            }
        }
        // This must be attached before initialTab.select(), or the first mode would never reach
        // setTravelMode.
        binding.typeTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ItemNaviPlanTypeBinding item = (ItemNaviPlanTypeBinding) tab.getTag();
                item.setSelected(true);
                viewModel.setTravelMode(item.getDurationMinutes());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((ItemNaviPlanTypeBinding) tab.getTag()).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (initialTab != null) {
            initialTab.select();
        } else {
            // If no tab matches, none is selected, but the view model still gets the requested
            // mode.
            viewModel.setTravelMode(travelMode);
        }
    }

    /**
     * One tab per calculated route, with its label, time and length; the first is selected.
     */
    private void showPaths(Map<Integer, AMapNaviPath> paths) {
        // showPaths runs on every emission. Dropping the old listener first keeps listeners from
        // piling up, one per call.
        binding.waysTab.clearOnTabSelectedListeners();
        binding.waysTab.removeAllTabs();
        // Tabs follow the map's iteration order, so the first entry becomes the selected route.
        for (AMapNaviPath path : paths.values()) {
            ItemNaviPlanWaysBinding item = ItemNaviPlanWaysBinding.inflate(getLayoutInflater(), binding.waysTab, false);
            item.setPath(path);
            // The first tab is auto-selected while no listener is attached, so its selected flag
            // is set here by hand.
            item.setSelected(binding.waysTab.getTabCount() == 0);
            binding.waysTab.addTab(binding.waysTab.newTab().setCustomView(item.getRoot()).setTag(item));
        }
        binding.waysTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((ItemNaviPlanWaysBinding) tab.getTag()).setSelected(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((ItemNaviPlanWaysBinding) tab.getTag()).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Starts navigation on the chosen route; the plan is then done, so the screen that asked for
     * it (AddWayPoiActivity) closes too when this one returns.
     */
    private void startNavigation() {
        // The result is set but the activity is not finished here.
        viewModel.applyTravelInfo();
        setResult(RESULT_OK);
    }

    @Override
    public boolean isImmersionEnabled() {
        return false;
    }
}
