package com.prisavia.nav.module.search.detail;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.services.core.PoiItemV2;
import com.gyf.immersionbar.ImmersionBar;
import com.prisavia.nav.databinding.ActivitySearchDetailBinding;
import com.prisavia.nav.module.waypoi.AddWayPoiActivity;

/**
 * The POI detail: the destination typed is searched in the city as it changes; a tapped result
 * becomes the destination and goes into the history. Route opens the way points of the route from
 * the start to it; confirm saves it and closes the page.
 */
public class SearchDetailActivity extends Hilt_SearchDetailActivity<ActivitySearchDetailBinding> {
    public static final String KEY_LOCATION = "key_location";
    public static final String KEY_CITY = "key_city";
    public static final String KEY_CITY_CODE = "key_city_code";
    public static final String KEY_NAVI_TYPE = "key_navi_type";
    public static final String KEY_POI = "key_poi";

    public SearchDetailViewModel viewModel;
    public SearchAdapter adapter;
    public Location location;
    public String city;
    public String cityCode;
    public int navigationType;

    public static void start(Activity activity, Location location, String city, String cityCode, int navigationType, PoiItemV2 destination) {
        Intent intent = new Intent(activity, SearchDetailActivity.class);
        intent.putExtra(KEY_LOCATION, location);
        intent.putExtra(KEY_CITY, city);
        intent.putExtra(KEY_CITY_CODE, cityCode);
        intent.putExtra(KEY_NAVI_TYPE, navigationType);
        intent.putExtra(KEY_POI, destination);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        location = getIntent().getParcelableExtra(KEY_LOCATION);
        city = getIntent().getStringExtra(KEY_CITY);
        cityCode = getIntent().getStringExtra(KEY_CITY_CODE);
        // Without the extra, the navigation type is 1.
        navigationType = getIntent().getIntExtra(KEY_NAVI_TYPE, 1);
        viewModel = getViewModelProvider().get(SearchDetailViewModel.class);
        binding.setViewModel(viewModel);

        adapter = new SearchAdapter();
        adapter.setLocation(location);
        adapter.setListener(this::onPoiSelected);
        binding.detailResultList.setLayoutManager(new LinearLayoutManager(this));
        binding.detailResultList.setAdapter(adapter);

        // This is set before the observers below are attached. The text set here reaches the first
        // observer once it is active, which runs the first search.
        PoiItemV2 destination = getIntent().getParcelableExtra(KEY_POI);
        if (destination != null) {
            viewModel.setSelectedPoi(destination);
            viewModel.getDestinationText().setValue(destination.getTitle());
        }

        // Every change of the destination text runs a new query.
        viewModel.getDestinationText().observe(this, text -> search());
        viewModel.getRefreshEvent().observe(this, unused -> search());
        // The keyword is read when the results arrive, so the highlight uses the text that
        // produced them.
        viewModel.getPoiResults().observe(this, results -> adapter.submitResults(results, viewModel.keyword));
        viewModel.getFinishEvent().observe(this, unused -> finish());
        // The start and selected POIs are read when the event fires, not when the page opens.
        viewModel.getNavigateEvent().observe(this, unused -> AddWayPoiActivity.start(this, location, city,
                viewModel.getStartPoi().getValue(), viewModel.getSelectedPoi().getValue(), navigationType, cityCode));
        viewModel.getConfirmEvent().observe(this, unused -> onConfirmed());
    }

    public final void search() {
        viewModel.query(location, viewModel.getDestinationText().getValue(), cityCode, 1);
    }

    private void onPoiSelected(PoiItemV2 poiItem) {
        // Tapping a result both selects it and saves it to the history.
        viewModel.setSelectedPoi(poiItem);
        viewModel.savePoi(poiItem);
    }

    private void onConfirmed() {
        PoiItemV2 poiItem = viewModel.getSelectedPoi().getValue();
        // Confirming with nothing selected leaves the page open.
        if (poiItem == null) return;
        viewModel.savePoi(poiItem);
        finish();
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
