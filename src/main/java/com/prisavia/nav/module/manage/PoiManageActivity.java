package com.prisavia.nav.module.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.prisavia.nav.base.BaseActivity;
import com.prisavia.nav.databinding.ActivityPoiManageBinding;
import com.prisavia.nav.module.add.AddAddressActivity;
import com.prisavia.nav.module.search.detail.SearchDetailActivity;

import model.AddressItem;

/**
 * The saved addresses: home, school, company and other saved places. Editing a row searches a new
 * place for it; a saved place opens in the POI detail.
 */
public class PoiManageActivity extends BaseActivity<ActivityPoiManageBinding> {
    public static final String KEY_LOCATION = "key_location";
    public static final String KEY_CITY = "key_city";

    public PoiManageViewModel viewModel;
    public PoiManageAdapter adapter;
    public Location location;
    public String city;

    public static void start(Activity activity, Location location, String city) {
        Intent intent = new Intent(activity, PoiManageActivity.class);
        intent.putExtra(KEY_LOCATION, location);
        intent.putExtra(KEY_CITY, city);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        location = getIntent().getParcelableExtra(KEY_LOCATION);
        city = getIntent().getStringExtra(KEY_CITY);
        viewModel = getViewModelProvider().get(PoiManageViewModel.class);
        binding.setViewModel(viewModel);

        adapter = new PoiManageAdapter();
        adapter.setListener(new PoiManageAdapter.OnAddressListener() {
            @Override
            public void onItemClick(AddressItem item) {
                SearchDetailActivity.start(PoiManageActivity.this, location, city, null, 1, item.getPoiItem());
            }

            @Override
            public void onActionClick(AddressItem item) {
                AddAddressActivity.start(PoiManageActivity.this, item.getType(), location, city);
            }
        });
        binding.poiList.setLayoutManager(new LinearLayoutManager(this));
        binding.poiList.setAdapter(adapter);

        viewModel.getAddresses().observe(this, adapter::setItems);
        viewModel.getCloseEvent().observe(this, unused -> finish());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each return, so an address set on the add page shows at once.
        viewModel.loadAddresses();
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
