package com.prisavia.nav.module.search;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.services.core.PoiItemV2;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.prisavia.nav.databinding.ActivitySearchBinding;
import com.prisavia.nav.module.navigation.NavigationType;
import com.prisavia.nav.module.search.detail.SearchDetailActivity;

/**
 * The search page: travel mode tabs, the common addresses, the search history, and the way on to
 * the POI detail and to the saved addresses. The city comes from reverse geocoding the location.
 */
public class SearchActivity extends Hilt_SearchActivity<ActivitySearchBinding> {
    /**
     * The same key is written by start() and read in initData.
     */
    public static final String KEY_LOCATION = "key_location";

    public SearchViewModel viewModel;
    public SearchHistoryAdapter historyAdapter;
    public CommonAddressAdapter addressAdapter;
    public int navigationType;

    public static void start(Context context, Location location) {
        Intent intent = new Intent(context, SearchActivity.class);
        // A non-activity context has no task to start into, so the activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_LOCATION, location);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        viewModel = getViewModelProvider().get(SearchViewModel.class);
        binding.setViewModel(viewModel);
        // The location may be null if the activity was not started through start().
        viewModel.updateLocation(getIntent().getParcelableExtra(KEY_LOCATION));

        for (int type : viewModel.getSearchTypes()) {
            binding.methodTabLayout.addTab(binding.methodTabLayout.newTab().setText(NavigationType.getTypeLabel(type)).setTag(type));
        }
        // The first added tab is auto-selected before the listener exists, so its type is set by
        // hand. An empty type list fails here.
        navigationType = viewModel.getSearchTypes().get(0);
        binding.methodTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the int type put on the tab in the loop above.
                navigationType = (int) tab.getTag();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        historyAdapter = new SearchHistoryAdapter();
        historyAdapter.setListener(new SearchHistoryAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(PoiItemV2 item) {
                openDetail(item);
            }

            @Override
            public void onItemRemove(PoiItemV2 item) {
                viewModel.removeHistory(item);
            }
        });
        binding.listHistory.setLayoutManager(new LinearLayoutManager(this));
        binding.listHistory.setAdapter(historyAdapter);

        addressAdapter = new CommonAddressAdapter();
        addressAdapter.setListener(item -> {
            // A saved address without a POI opens the manage page so it can be set.
            if (item.getPoiItem() != null) {
                openDetail(item.getPoiItem());
            } else {
                viewModel.openManageActivity();
            }
        });
        binding.commonAddressList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.commonAddressList.setAdapter(addressAdapter);

        viewModel.getPoiItems().observe(this, historyAdapter::submitList);
        viewModel.getNearbyTypes().observe(this, addressAdapter::setItems);
        viewModel.getCloseEvent().observe(this, unused -> finish());
        // A search event opens the detail page with no destination.
        viewModel.getSearchEvent().observe(this, unused -> openDetail(null));
    }

    @Override
    public void onResume() {
        super.onResume();
        // History and saved addresses change on the pages opened from here, so both are read again.
        viewModel.loadPoiItems();
        viewModel.loadNearbyTypes();
    }

    public final void openDetail(PoiItemV2 destination) {
        // Passes the type of the tab selected at the moment of the tap.
        SearchDetailActivity.start(this, viewModel.getLocation(), viewModel.getCity(), viewModel.getCityCode(), navigationType, destination);
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void configImmersionBar(@NonNull ImmersionBar bar) {
        bar.statusBarDarkFont(true);
    }
}
