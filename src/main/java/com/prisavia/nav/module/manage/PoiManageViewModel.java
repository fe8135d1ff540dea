package com.prisavia.nav.module.manage;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prisavia.nav.base.BaseViewModel;
import com.prisavia.nav.utils.SingleLiveEvent;

import java.util.List;

import data.DataRepository;
import model.AddressItem;

/**
 * The saved addresses page: home, school, company and the other saved places.
 */
public class PoiManageViewModel extends BaseViewModel {
    public final DataRepository repository;

    /**
     * Filled only by loadAddresses.
     */
    public final MutableLiveData<List<AddressItem>> addresses = new MutableLiveData<>();
    public final SingleLiveEvent<?> closeEvent = new SingleLiveEvent<>();

    public PoiManageViewModel(DataRepository repository) {
        this.repository = repository;
    }

    /**
     * setValue must run on the main thread. The repository's result is posted as is; the adapter
     * treats null as no rows.
     */
    public void loadAddresses() {
        addresses.setValue(repository.getSavedAddresses());
    }

    public LiveData<List<AddressItem>> getAddresses() {
        return addresses;
    }

    /**
     * The activity observes this event and finishes on it.
     */
    public void requestClose() {
        closeEvent.call();
    }

    public LiveData<?> getCloseEvent() {
        return closeEvent;
    }
}
