/*
 * Holds the state behind the waypoint-editing screen: an ordered route list, POI search results,
 * and one-shot events for confirm, finish and add-point. Every route edit builds a fresh list and
 * passes it to setValue, so observers receive a new instance each time. The route is laid out as
 * start, any waypoints, then destination, and the insert and limit logic depend on that order.
 * Searches go through the repository as a Single, and a new query cancels the previous one. Each
 * subscription is also registered with the base class through addDisposable.
 */
package com.prisavia.nav.module.waypoi;

import android.location.Location;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.prisavia.nav.base.BaseViewModel;
import com.prisavia.nav.utils.SingleLiveEvent;
import com.prisavia.nav.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.config2.EventLogger;

import data.DataRepository;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import androidx.annotation.Keep;

@Keep
public class AddWayPoiViewModel extends BaseViewModel {

    /**
     * Supplies both POI search and POI selection.
     */
    public final DataRepository repository;
    public final SingleLiveEvent<?> finishEvent = new SingleLiveEvent<>();

    public final MutableLiveData<List<PoiItemV2>> searchResults = new MutableLiveData<>();
    private Disposable searchDisposable;

    public String keyword;
    public final MutableLiveData<List<PoiItemV2>> routePoints = new MutableLiveData<>();

    public final SingleLiveEvent<?> confirmEvent = new SingleLiveEvent<>();

    public void confirmRoute() {
        confirmEvent.call();

        EventLogger.log("100209");
    }

    public LiveData<?> getConfirmEvent() {
        return confirmEvent;
    }

    @Inject
    public AddWayPoiViewModel(DataRepository repository) {
        this.repository = repository;
    }

    /**
     * Mutates the current list in place, then publishes a copy. An out-of-range position throws. A
     * null list publishes an empty list.
     */
    public void removeRoutePoint(int position) {

        List<PoiItemV2> tempList = routePoints.getValue();

        List<PoiItemV2> data = new ArrayList<>();

        if (tempList != null) {
            tempList.remove(position);
            data.addAll(tempList);
        }

        routePoints.setValue(data);

    }

    /**
     * Example: with [A, B] already held, the result is [from, A, B, blank, to]. A null from
     * becomes a placeholder at (0, 0) labelled with the current-location text.
     */
    public void addRouteEndpoints(PoiItemV2 from, PoiItemV2 to) {

        List<PoiItemV2> data = new ArrayList<>();

        List<PoiItemV2> tempList = routePoints.getValue();

        data.add(from != null ? from : new PoiItemV2("", new LatLonPoint(0, 0), "我的位置", ""));

        if (tempList != null) {
            data.addAll(tempList);
        }

        // The blank entry is an empty waypoint slot placed just before the destination.
        data.add(new PoiItemV2("", new LatLonPoint(0, 0), "", ""));
        data.add(to);

        routePoints.setValue(data);
    }

    public LiveData<List<PoiItemV2>> getRoutePoints() {
        return routePoints;
    }

    /**
     * Replaces the entry at index, for example when the user fills a blank slot. An out-of-range
     * index throws. A null list publishes an empty list.
     */
    public void updatePoint(int index, PoiItemV2 poiItem) {

        List<PoiItemV2> tempList = routePoints.getValue();

        List<PoiItemV2> data = new ArrayList<>();

        if (tempList != null) {
            tempList.set(index, poiItem);
            data.addAll(tempList);
        }

        routePoints.setValue(data);
    }

    /**
     * Keeps the destination last by taking it off, appending a blank slot, then putting it back.
     * Example: [S, W, D] becomes [S, W, blank, D]. An empty list throws at get(-1).
     */
    public void insertBlankWayPoint() {

        List<PoiItemV2> data = new ArrayList<>();

        List<PoiItemV2> tempList = routePoints.getValue();

        if (tempList != null) {
            PoiItemV2 last = tempList.get(tempList.size() - 1);
            tempList.remove(tempList.size() - 1);

            data.addAll(tempList);
            data.add(new PoiItemV2("", new LatLonPoint(0, 0), "", ""));

            data.add(last);
        }

        routePoints.setValue(data);
    }

    public LiveData<?> getFinishEvent() {
        return finishEvent;
    }

    public void requestFinish() {
        finishEvent.call();
    }

    /**
     * Disposing the earlier search first means a slow, stale response cannot overwrite newer
     * results.
     */
    public void query(Location location, String keyword, String cityName, int pageNum) {
        if (searchDisposable != null) {
            searchDisposable.dispose();
            searchDisposable = null;
        }
        // Without a city no search runs, and the results are cleared to null.
        if (TextUtils.isEmpty(cityName)) {
            searchResults.setValue(null);
            return;
        }
        repository.searchPoi(location, cityName, keyword, pageNum)
                .subscribe(new SingleObserver<List<PoiItemV2>>() {

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        searchResults.setValue(null);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // The handle is kept so the next query can cancel this one.
                        searchDisposable = disposable;
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(@NonNull List<PoiItemV2> result) {
                        // An empty list is reported as null, so observers have a single "no
                        // results" value to check.
                        if (result.isEmpty()) {
                            searchResults.setValue(null);
                        } else {
                            searchResults.setValue(result);
                        }
                    }
                });
    }

    public LiveData<List<PoiItemV2>> getSearchResults() {
        return searchResults;
    }

    public void selectPoi(PoiItemV2 poiItem) {
        repository.choosePoi(poiItem);
    }

    public final SingleLiveEvent<?> addPointEvent = new SingleLiveEvent<>();

    public LiveData<?> getAddPointEvent() {
        return addPointEvent;
    }

    public void onAddPointClick() {

        // Seventeen entries means the start, the destination and fifteen waypoints, which matches
        // the toast text. The add event is not fired in that case.
        if (routePoints.getValue() != null && routePoints.getValue().size() == 17) {
            ToastUtil.showToast("最多添加15个途经点", Toast.LENGTH_SHORT);
            return;
        }

        addPointEvent.call();
    }

    public void setRoutePoints(List<PoiItemV2> list) {
        routePoints.setValue(list);
    }
}
