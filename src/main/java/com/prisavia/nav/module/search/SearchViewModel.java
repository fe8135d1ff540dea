/*
 * Holds the state of a search screen: history and saved addresses from the repository, the text of
 * a "my position" field, and events that tell the view to show loading, close or search. The
 * constructor creates a GeocodeSearch and loads the saved addresses. A location given to
 * updateLocation is reverse-geocoded on an IO thread, and the city and city code are stored back
 * on the main thread. search and stopSearch set or clear the loading flag and first resolve the
 * city when it is still empty. Each of them also requests an interstitial ad.
 */
package com.prisavia.nav.module.search;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.prisavia.nav.R;
import com.prisavia.nav.base.BaseViewModel;
import com.prisavia.nav.module.manage.PoiManageActivity;
import com.prisavia.nav.sdk.prisavia.ad.PrisaviaAdHelper;
import com.prisavia.nav.utils.SingleLiveEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

import app.util.ActivityTracker;
import central.AppContext;

import app.config2.EventLogger;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.disposables.Disposable;

import androidx.annotation.Keep;

import javax.inject.Inject;

import dagger.hilt.android.qualifiers.ApplicationContext;

import data.DataRepository;

import model.AddressItem;

import app.core.Logger2;

@Keep
public class SearchViewModel extends BaseViewModel {
    public static final String TAG = "SearchViewModel";

    public final DataRepository repository;

    /**
     * Fired with call and carries no payload, and the view reacts to the signal alone.
     */
    public final SingleLiveEvent<?> closeEvent = new SingleLiveEvent<>();
    /**
     * Starts holding the label, so the field shows it until toggleMyPositionText moves it into
     * hintText.
     */
    public final MutableLiveData<String> myPositionText = new MutableLiveData<>(
            AppContext.getContext().getString(R.string.my_position_text)
    );
    public final MutableLiveData<String> hintText = new MutableLiveData<>();
    public final MutableLiveData<List<PoiItemV2>> poiItems = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> loadingEvent = new SingleLiveEvent<>();
    public final MutableLiveData<List<AddressItem>> nearbyTypes = new MutableLiveData<>();
    public final SingleLiveEvent<?> searchEvent = new SingleLiveEvent<>();

    /**
     * Stays null when the GeocodeSearch constructor throws AMapException.
     */
    public GeocodeSearch geocodeSearch;

    /**
     * An empty or null city means geocoding has not yet succeeded. search and stopSearch check
     * this to decide whether to geocode before changing the loading flag.
     */
    public String city;
    public String cityCode;
    public Location location;

    @Inject
    public SearchViewModel(@ApplicationContext Context context, DataRepository repository) {
        this.repository = repository;
        initGeocodeSearch(context);
        loadNearbyTypes();
    }

    /**
     * LiveData.setValue must run on the main thread, which is also where the geocoding callbacks
     * call these helpers.
     */
    private void showLoading() {
        loadingEvent.setValue(true);
    }

    private void hideLoading() {
        loadingEvent.setValue(false);
    }

    private RegeocodeAddress reverseGeocode(RegeocodeQuery query) throws Exception {
        return geocodeSearch.getFromLocation(query);
    }

    /**
     * Builds a new list on each call, so the caller may change it without affecting later calls.
     */
    public List<Integer> getSearchTypes() {
        List<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(5);
        list.add(2);
        list.add(3);
        return list;
    }

    public void loadPoiItems() {
        // Replaces the whole list with the repository's current history rather than editing the
        // previous value.
        poiItems.setValue(repository.getHistory());
    }

    /**
     * With no city yet, loading is shown only after geocoding finishes, because the callback runs
     * on both success and error. If location is still null, refreshMyLocation returns at once, the
     * callback never runs and loading is not shown.
     */
    public void search() {
        if (TextUtils.isEmpty(city)) {
            refreshMyLocation(this::showLoading);
        } else {
            loadingEvent.setValue(true);
        }
        PrisaviaAdHelper.showInterstitial(113, null);
    }

    public void removeHistory(PoiItemV2 item) {
        repository.removeHistory(item);
        loadPoiItems(); // 重新加载
    }

    public void openManageActivity() {
        PoiManageActivity.start(ActivityTracker.getTopActivity(), location, city);
        EventLogger.log("100403");
    }

    /**
     * Passes no callback, so this only refreshes city and cityCode and leaves the loading state
     * alone.
     */
    public void updateLocation(Location location) {
        this.location = location;
        this.refreshMyLocation(null);
    }

    public MutableLiveData<String> getMyPositionText() {
        return myPositionText;
    }

    public final void initGeocodeSearch(Context context) {
        try {
            geocodeSearch = new GeocodeSearch(context);
        } catch (AMapException e) {
            Logger2.errorWithThrowable(TAG, "initGeoCoder: ", e);
        }
    }

    /**
     * Needs a non-null location and otherwise does nothing. The query asks for a radius of 20
     * around the point. The blocking getFromLocation call runs on the IO scheduler, and the
     * results are delivered on the main thread. The subscription is passed to addDisposable on the
     * base class.
     */
    public final void refreshMyLocation(Runnable callback) {
        if (this.location == null) return;
        LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 20.0f, "autonavi");
        Single.fromCallable(() -> reverseGeocode(query))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RegeocodeAddress>() {
                    @Override
                    public void onSuccess(@NonNull RegeocodeAddress result) {
                        // City and city code are written on the main thread, then the callback
                        // runs there too.
                        SearchViewModel.this.city = result.getCity();
                        SearchViewModel.this.cityCode = result.getCityCode();
                        if (callback != null) callback.run();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable e) {
                        SearchViewModel.this.addDisposable(e);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Running the callback here as well means a failed lookup still shows or
                        // hides loading for the search and stopSearch callers.
                        Logger2.errorWithThrowable(TAG, "getMyLocationDetail: ", e);
                        if (callback != null) callback.run();
                    }
                });
    }

    public LiveData<?> getCloseEvent() {
        return closeEvent;
    }

    /**
     * Moves the label between the two fields. If myPositionText holds the label, it becomes "" and
     * hintText takes the label. The next call finds it empty, puts the label back and clears
     * hintText.
     */
    public void toggleMyPositionText() {
        String value = myPositionText.getValue();
        if (TextUtils.isEmpty(value)) {
            myPositionText.setValue(AppContext.getContext().getString(R.string.my_position_text));
            hintText.setValue("");
        } else {
            hintText.setValue(AppContext.getContext().getString(R.string.my_position_text));
            myPositionText.setValue("");
        }
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Mirrors search, but clears the loading flag instead of setting it.
     */
    public void stopSearch() {
        if (TextUtils.isEmpty(city)) {
            refreshMyLocation(this::hideLoading);
        } else {
            loadingEvent.setValue(false);
        }
        PrisaviaAdHelper.showInterstitial(113, null);
    }

    public void loadNearbyTypes() {
        nearbyTypes.setValue(repository.getSavedAddresses());
    }

    public LiveData<Boolean> getLoadingEvent() {
        return loadingEvent;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public LiveData<List<PoiItemV2>> getPoiItems() {
        return poiItems;
    }

    public void closePage() {
        closeEvent.call();
    }

    public LiveData<?> getSearchEvent() {
        return searchEvent;
    }

    public MutableLiveData<String> getHintText() {
        return hintText;
    }

    /**
     * Signals the view to start a search and logs an analytics event code.
     */
    public void triggerSearch() {
        searchEvent.call();
        EventLogger.log("100206");
    }

    public LiveData<List<AddressItem>> getNearbyTypes() {
        return nearbyTypes;
    }
}
