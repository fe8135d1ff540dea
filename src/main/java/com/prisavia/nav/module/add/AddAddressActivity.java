package com.prisavia.nav.module.add;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.services.core.PoiItemV2;
import com.gyf.immersionbar.ImmersionBar;
import com.prisavia.nav.databinding.ActivityAddAddressBinding;

import model.AddressItem;

/**
 * Searches a place by keyword and saves it under the address type the page was opened for; the
 * icon of a row saves it as another saved place instead.
 */
public class AddAddressActivity extends Hilt_AddAddressActivity<ActivityAddAddressBinding> {
    public static final String KEY_TYPE = "key_address_type";
    public static final String KEY_LOCATION = "key_location";
    public static final String KEY_CITY = "key_city";

    public AddAddressViewModel viewModel;
    public AddPoiAdapter adapter;
    public int type;
    public Location location;
    public String city;

    public static void start(Activity activity, int type, Location location, String city) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        intent.putExtra(KEY_TYPE, type);
        // Location goes in as a Parcelable and comes back with getParcelableExtra. Location and
        // city may each be null.
        intent.putExtra(KEY_LOCATION, location);
        intent.putExtra(KEY_CITY, city);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        // With no type given, the place is saved as TYPE_OTHER.
        type = getIntent().getIntExtra(KEY_TYPE, AddressItem.TYPE_OTHER);
        location = getIntent().getParcelableExtra(KEY_LOCATION);
        city = getIntent().getStringExtra(KEY_CITY);
        viewModel = getViewModelProvider().get(AddAddressViewModel.class);
        binding.setViewModel(viewModel);

        adapter = new AddPoiAdapter();
        adapter.setListener(new AddPoiAdapter.OnPoiItemListener() {
            @Override
            public void onItemClick(PoiItemV2 poiItem) {
                viewModel.saveAddress(type, poiItem);
            }

            @Override
            public void onIconClick(PoiItemV2 poiItem) {
                // Always TYPE_OTHER, whatever type the page was opened for.
                viewModel.saveAddress(AddressItem.TYPE_OTHER, poiItem);
            }
        });
        binding.listSearch.setLayoutManager(new LinearLayoutManager(this));
        binding.listSearch.setAdapter(adapter);

        // Every keyword change starts a new search. An empty keyword clears the list rather than
        // searching.
        viewModel.getKeywordLiveData().observe(this, text -> viewModel.search(location, city, text));
        // The current keyword goes to the adapter along with the results, read at the time the
        // results arrive.
        viewModel.getPois().observe(this, pois -> adapter.updateData(pois, viewModel.getKeywordLiveData().getValue()));
        // Both row actions save and then fire this event, so the page closes after either one.
        viewModel.getFinishEvent().observe(this, unused -> finish());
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
