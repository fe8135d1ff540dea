package com.prisavia.nav.module.add;

import android.location.Location;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.amap.api.services.core.PoiItemV2;
import com.prisavia.nav.base.BaseViewModel;
import com.prisavia.nav.utils.SingleLiveEvent;

import java.util.List;

import app.core.Logger2;
import data.DataRepository;
import model.AddressItem;

/**
 * The add address page: the keyword typed, the POIs found for it and the saving of the chosen one.
 */
public class AddAddressViewModel extends BaseViewModel {
    public static final String TAG = "AddAddressViewModel";

    public final DataRepository repository;

    public final MutableLiveData<String> keyword = new MutableLiveData<>();
    public final MutableLiveData<List<PoiItemV2>> pois = new MutableLiveData<>();
    public final SingleLiveEvent<?> finishEvent = new SingleLiveEvent<>();

    /**
     * Raised on every search call. A result is published only if no newer call came after it, so a
     * slow answer for an old keyword cannot overwrite the list of a newer one.
     */
    private int searchGeneration;

    public AddAddressViewModel(DataRepository repository) {
        this.repository = repository;
    }

    /**
     * A blank keyword, no hits and a failed search all publish null.
     */
    public void search(Location location, String city, String text) {
        final int generation = ++searchGeneration;
        // An empty keyword still raises the generation, so a search still running for the old text
        // is ignored when it returns.
        if (TextUtils.isEmpty(text)) {
            pois.setValue(null);
            return;
        }
        addDisposable(repository.searchPoi(location, city, text, 1).subscribe(
                list -> {
                    if (generation != searchGeneration) return;
                    pois.setValue(list.isEmpty() ? null : list);
                },
                e -> {
                    // Errors are always logged, even stale ones. Only the publish is skipped.
                    Logger2.errorWithThrowable(TAG, "search: ", e);
                    if (generation != searchGeneration) return;
                    pois.setValue(null);
                }));
    }

    public void saveAddress(int type, PoiItemV2 poiItem) {
        repository.saveAddress(new AddressItem(type, poiItem));
        // The page is told to close right after the save call, without waiting on any result from
        // it.
        triggerFinish();
    }

    public MutableLiveData<String> getKeywordLiveData() {
        return keyword;
    }

    public LiveData<List<PoiItemV2>> getPois() {
        return pois;
    }

    public void triggerFinish() {
        finishEvent.call();
    }

    public LiveData<?> getFinishEvent() {
        return finishEvent;
    }
}
