/*
 * Holds the route-planning screen's state and computes routes in five travel modes. setRoutePoints
 * must run first: it turns the chosen points into navigator POIs and a display list. setTravelMode
 * then builds a cache key from the mode and the POI ids, and either serves a cached result or
 * starts a calculation. Drive, walk and ride routes go through the AMapNavi instance and come back
 * in naviListener, while bus routes are searched with RouteSearchV2 on an IO thread. Results,
 * loading state, labels and events reach the screen through LiveData fields, and applyTravelInfo
 * hands the chosen route to NavigationActivity.
 */
package com.prisavia.nav.module.navigation.plan;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.SimpleNaviListener;
import com.amap.api.navi.enums.TravelStrategy;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapTravelInfo;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPathV2;
import com.amap.api.services.route.BusRouteResultV2;
import com.amap.api.services.route.RouteSearchV2;
import com.prisavia.nav.R;
import com.prisavia.nav.base.BaseViewModel;
import com.prisavia.nav.data.bean.NaviPoint;
import com.prisavia.nav.module.navigation.NavigationActivity;
import com.prisavia.nav.module.navigation.NavigationType;
import com.prisavia.nav.utils.MapUtil;
import com.prisavia.nav.utils.SingleLiveEvent;
import com.prisavia.nav.utils.ToastUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.annotations.NonNull;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.Single;

import app.util.ActivityTracker;
import central.AppContext;

import app.config2.EventLogger;
import app.core.Logger2;

import app.crypto2.HashUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.disposables.Disposable;

import dagger.hilt.android.lifecycle.HiltViewModel;
import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

@HiltViewModel
public class NavigationPlanViewModel extends BaseViewModel {
    public static final String TAG = "NavigationPlanViewModel";

    public final MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    /**
     * Starts with the drive label; setTravelMode replaces it for modes 1 to 4, and bus mode leaves
     * the previous label in place.
     */
    public final MutableLiveData<String> startTextLiveData = new MutableLiveData<>(AppContext.getContext().getString(R.string.navigation_plan_start));
    /**
     * Full display list of start, non-null stops and end; reverseRoute replaces it with a reversed
     * copy.
     */
    public final MutableLiveData<List<NaviPoint>> naviPointsLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> hintLiveData = new MutableLiveData<>();
    public void setHint(String hint) {
        hintLiveData.setValue(hint);
    }

    /**
     * 当前地图对应的导航模式
     */
    public int travelMode;

    /**
     * Set by setRoutePoints and sent with the bus route query.
     */
    public String cityCode;

    public int getTravelMode() {
        return travelMode;
    }

    /**
     * Built as a SingleLiveEvent and filled either from naviPathCache or from naviListener's
     * success callback.
     */
    public final  MutableLiveData<Map<Integer, AMapNaviPath>> naviPathsLiveData = new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> navigateEvent = new SingleLiveEvent<>();
    public LiveData<Void> getNavigateEvent() {
        return navigateEvent;
    }

    public final SingleLiveEvent<Void> routeEvent = new SingleLiveEvent<>();

    public void fireRouteEvent() {
        routeEvent.call();
    }

    public SingleLiveEvent<Void> getRouteEvent() {
        return routeEvent;
    }

    /**
     * Sent in the bus query as 1 when true and 0 when false.
     */
    public boolean nightMode;

    /**
     * Navigator-form start point; endPoi and waypoints below are the end and the intermediate
     * stops, and waypoints excludes start and end and is null when no stops list was given.
     */
    public NaviPoi startPoi;

    public NaviPoi endPoi;
    public List<NaviPoi> waypoints;

    /**
     * Both caches are keyed by buildCacheKey: this one holds drive, walk and ride results and
     * busPathCache holds bus results. Neither is cleared anywhere here, so entries last as long as
     * the view model.
     */
    public final Map<String, HashMap<Integer, AMapNaviPath>> naviPathCache = new HashMap<>();
    public final Map<String, List<BusPathV2>> busPathCache = new HashMap<>();
    /**
     * Cache key of the latest drive, ride or walk calculation, and how many of them are running.
     */
    private String pendingCacheKey;
    /**
     * Incremented in setTravelMode for modes 1 to 4, and decremented by a failure callback or a
     * type 0 success callback, never below zero.
     */
    private int pendingCalcCount;





    @Inject
    public NavigationPlanViewModel(@ApplicationContext Context context) {
        // Each component is created in its own try block; if creation throws, that field stays
        // null.
        initNavi(context);

        initRouteSearch(context);

    }

    public LiveData<String> getStartTextLiveData() {
        return startTextLiveData;
    }

    public final NaviPoi toNaviPoi(NaviPoint poi) {
        // The name is left empty; only the coordinate and the POI id are carried over.
        return new NaviPoi("", new LatLng(poi.getLatitude(), poi.getLongitude()), poi.getPoiId());
    }

    public final List<NaviPoi> toNaviPois(List<NaviPoint> pois) {
        // Null in gives null out, which the route methods treat as no waypoints; null entries are
        // dropped.
        if (pois == null) return null;

        List<NaviPoi> naviPois = new ArrayList<>();
        for (NaviPoint poi : pois) {
            if (poi == null) continue;
            naviPois.add(toNaviPoi(poi));
        }
        return naviPois;
    }

    public AMapNavi navi;

    public final void initNavi(Context context) {
        try {
            // The listener is registered before the instance is stored, and onCleared removes it
            // again.
            AMapNavi instance = AMapNavi.getInstance(context);
            instance.addAMapNaviListener(naviListener);
            navi = instance;
        } catch (AMapException e) {
            Logger2.errorWithThrowable(TAG, "初始化导航组件失败", e);
        }
    }

    public RouteSearchV2 routeSearch;

    public final void initRouteSearch(Context context) {
        try {
            routeSearch = new RouteSearchV2(context);
        } catch (com.amap.api.services.core.AMapException e) {
            Logger2.errorWithThrowable(TAG, "初始化路径规划组件失败", e);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (navi != null) {
            // Removes the listener added in initNavi so the navigator instance keeps no reference
            // to this view model.
            navi.removeAMapNaviListener(naviListener);
        }
    }

    public final AMapNaviListener naviListener = new SimpleNaviListener() {

        @Override
        public void onCalculateRouteFailure(AMapCalcRouteResult result) {
            super.onCalculateRouteFailure(result);

            Logger2.warnFormatted(
                    TAG,
                    "onCalculateRouteFailure: %d, %s",
                    result.getErrorCode(),
                    result.getErrorDetail()
            );
            ToastUtil.showToastResource(R.string.navigation_plan_calculate_route_failed, ToastUtil.LENGTH_SHORT);
            // A failure also ends a pending calculation; the guard keeps the counter at zero when
            // nothing is pending.
            if (pendingCalcCount > 0) pendingCalcCount--;
            loadingEvent.postValue(false);

        }

        @Override
        public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
            super.onCalculateRouteSuccess(result);
            Logger2.log(TAG, "onCalculateRouteSuccess: " + result.getCalcRouteType());
            // Only calculation type 0 is read and counted; other types just clear loading below.
            if (result.getCalcRouteType() == 0) {
                // Read before the decrement: a count of 1 means this is the only outstanding
                // calculation. Example: two mode switches start calculations A and then B, so the
                // count is 2 and the key is B's. A's success sees 2, is shown but not cached, and
                // leaves the count at 1. B's success sees 1 and is cached under B's key.
                boolean latest = pendingCalcCount <= 1;
                if (pendingCalcCount > 0) pendingCalcCount--;
                // The paths are read from the navigator instance, not from the result object.
                HashMap<Integer, AMapNaviPath> paths = navi.getNaviPaths();
                if (paths == null) {
                    ToastUtil.showToastResource(R.string.navigation_plan_calculate_route_failed, ToastUtil.LENGTH_SHORT);
                } else {
                    naviPathsLiveData.postValue(paths);

                    // The key is taken when the calculation starts, and the paths are cached only
                    // when no newer calculation was started in the meantime.
                    if (latest && pendingCacheKey != null) {
                        naviPathCache.put(pendingCacheKey, paths);
                    }
                }
            }
            // Cleared for every result type, including those not handled above.
            loadingEvent.postValue(false);
        }
    };


    /**
     * True while a route is computed; cleared by each navigator callback and by every bus outcome.
     */
    public final SingleLiveEvent<Boolean> loadingEvent = new SingleLiveEvent<>();

    public final void openNavigation() {
        // Starts from whatever activity ActivityTracker reports on top, not from a context held
        // here.
        NavigationActivity.start(ActivityTracker.getTopActivity());
    }

    public LiveData<Boolean> getLoadingLiveData() {
        return loadingEvent;
    }

    /**
     * Must run before setTravelMode, because buildCacheKey and the route calculations read
     * startPoi and endPoi. The waypoints are converted before the list is edited, so they never
     * include start or end.
     */
    public void setRoutePoints(NaviPoint from, NaviPoint to, ArrayList<NaviPoint> stops, String cityCode) {
        startPoi = toNaviPoi(from);
        endPoi = toNaviPoi(to);
        waypoints = toNaviPois(stops);

        // A non-null stops list is changed in place. Example: stops [B, null] from A to C give
        // waypoints [B] and the display list [A, B, C].
        List<NaviPoint> allStops = stops == null ? new ArrayList<>() : stops;
        Iterator<NaviPoint> it = allStops.iterator();
        while (it.hasNext()) {
            NaviPoint poi = it.next();
            // Removing through the iterator avoids a ConcurrentModificationException while
            // dropping nulls.
            if (poi == null) it.remove();
        }
        allStops.add(0, from);
        allStops.add(to);
        naviPointsLiveData.postValue(allStops);

        this.cityCode = cityCode;
    }

    /**
     * The bus flag is set before the navigator check, so it updates even when no route can be
     * computed, including in bus mode.
     */
    public void setTravelMode(@NavigationType.NavigationTypeDef int travelMode) {
        this.travelMode = travelMode;
        busModeLiveData.setValue(travelMode == 5);
        if (navi == null) {
            ToastUtil.showToastResource(R.string.navigation_plan_calculate_route_failed, ToastUtil.LENGTH_SHORT);
            return;
        }

        String key = buildCacheKey();
        HashMap<Integer, AMapNaviPath> paths = naviPathCache.get(key);
        // A non-empty cached map is shown at once, and no loading state is raised.
        if (paths != null && !paths.isEmpty()) {
            naviPathsLiveData.setValue(paths);
            return;
        }

        loadingEvent.setValue(true);
        // Only navigator calculations are tracked here; requestBusRoute takes its own key.
        if (travelMode >= 1 && travelMode <= 4) {
            pendingCacheKey = key;
            pendingCalcCount++;
        }
        // Modes 3 and 4 share the ride calculation.
        switch (travelMode) {
            case 3:
            case 4:
                calculateRideRoute();
                startTextLiveData.setValue(AppContext.getContext().getString(R.string.ride_navigation_start));
                break;
            case 2:
                calculateWalkRoute();
                startTextLiveData.setValue(AppContext.getContext().getString(R.string.walk_navigation_start));
                break;
            case 5:
                requestBusRoute();
                break;
            case 1:
                calculateDriveRoute();
                startTextLiveData.setValue(AppContext.getContext().getString(R.string.navigation_plan_start));
                break;
        }
    }

    public final void calculateDriveRoute() {
        List<NaviPoi> routeWaypoints = waypoints;
        // An empty waypoint list is passed as null here, while ride and walk choose an overload
        // without waypoints instead.
        if (routeWaypoints != null && routeWaypoints.isEmpty()) {
            routeWaypoints = null;
        }
        int driveStrategy = 10;
        navi.calculateDriveRoute(startPoi, endPoi, routeWaypoints, driveStrategy);
    }

    public LiveData<List<NaviPoint>> getNaviPointsLiveData() {
        return naviPointsLiveData;
    }

    /**
     * Reverses a copy of the display list but reverses the waypoint list in place, swaps start and
     * end, then recomputes through setTravelMode. Because buildCacheKey follows point order, the
     * reversed route gets its own cache entry, and reversing again finds the first one.
     */
    public void reverseRoute() {
        List<NaviPoint> value = naviPointsLiveData.getValue();
        if (value == null) return ;

        List<NaviPoint> reversePoint = new ArrayList<>(value);
        Collections.reverse(reversePoint);
        naviPointsLiveData.setValue(reversePoint);

        NaviPoi start = startPoi;
        startPoi = endPoi;
        endPoi = start;

        if (waypoints != null) {
            Collections.reverse(waypoints);
        }

        setTravelMode(travelMode);
    }

    public LiveData<String> getTitleLiveData() {
        return titleLiveData;
    }

    public LiveData<String> getHintLiveData() {
        return hintLiveData;
    }


    public LiveData<Map<Integer, AMapNaviPath>> getNaviPathsLiveData() {
        return naviPathsLiveData;
    }

    /**
     * Offered modes in display order: drive (1), bus (5), walk (2) and ride (3).
     */
    public List<Integer> getTravelModes() {
        List<Integer> modes = new ArrayList<>();
        modes.add(1);
        modes.add(5);
        modes.add(2);
        modes.add(3);
        return modes;
    }

    /**
     * Needs navi to be non-null. The travel view is used for every mode except drive; bus mode
     * sets no travel info and logs nothing, but still opens navigation.
     */
    public void applyTravelInfo() {
        navi.setIsNaviTravelView(travelMode != 1);
        switch (travelMode) {
            case 2:
                navi.setTravelInfo(new AMapTravelInfo(3));
                EventLogger.trackEvent("100301", MapUtil.singletonMap("id", 1004));
                break;
            case 3:
                navi.setTravelInfo(new AMapTravelInfo(2));
                EventLogger.trackEvent("100301", MapUtil.singletonMap("id", 1003));
                break;
            case 4:
                navi.setTravelInfo(new AMapTravelInfo(4));
                EventLogger.trackEvent("100301", MapUtil.singletonMap("id", 1003));
                break;
            case 1:
                navi.setTravelInfo(new AMapTravelInfo(1));
                EventLogger.trackEvent("100301", MapUtil.singletonMap("id", 1001));
                break;

        }
        openNavigation();
    }

    /**
     * Joins the mode, the start id, each waypoint id in order and the end id, then hashes the
     * result with MD5; if hashing throws, the raw string is the key. Example: mode 2 with ids A, B
     * and C hashes "2ABC".
     */
    public final String buildCacheKey() {
        String startId = startPoi.getPoiId();
        String endId = endPoi.getPoiId();

        StringBuilder buf = new StringBuilder(String.valueOf(travelMode));
        buf.append(startId);
        if (waypoints != null) {
            for (NaviPoi pt : waypoints) {
                buf.append(pt.getPoiId());
            }
        }
        buf.append(endId);
        try {
            return HashUtils.hashString("MD5", buf.toString(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return buf.toString();
        }
    }

    public final void calculateRideRoute() {
        List<NaviPoi> routeWaypoints = waypoints;
        // Non-empty waypoints select the overload that takes a waypoint list.
        if (routeWaypoints != null && !routeWaypoints.isEmpty()) {
            navi.calculateRideRoute(startPoi, routeWaypoints, endPoi, TravelStrategy.SINGLE);
        } else {
            navi.calculateRideRoute(startPoi, endPoi, TravelStrategy.SINGLE);
        }
    }

    public final void calculateWalkRoute() {
        List<NaviPoi> routeWaypoints = waypoints;
        if (routeWaypoints != null && !routeWaypoints.isEmpty()) {
            navi.calculateWalkRoute(startPoi, routeWaypoints, endPoi, TravelStrategy.SINGLE);
        } else {
            navi.calculateWalkRoute(startPoi, endPoi, TravelStrategy.SINGLE);
        }
    }

    //region BusLine
    public final MutableLiveData<Boolean> busModeLiveData = new MutableLiveData<>();
    public LiveData<Boolean>  getBusModeLiveData() {
        return busModeLiveData;
    }

    public final MutableLiveData<List<BusPathV2>> busPathsLiveData = new MutableLiveData<>();

    public LiveData<List<BusPathV2>> getBusPathsLiveData() {
        return busPathsLiveData;
    }

    /**
     * Serves a non-empty cached list at once and clears loading. Otherwise it searches only from
     * the start coordinates to the end coordinates, so waypoints change the cache key but not the
     * query.
     */
    public final void requestBusRoute() {
        String cacheKey = buildCacheKey();
        List<BusPathV2> paths = busPathCache.get(cacheKey);
        if (paths != null && !paths.isEmpty()) {
            busPathsLiveData.setValue(paths);
            loadingEvent.setValue(false);
            return;
        }

        RouteSearchV2.FromAndTo fromAndTo = new RouteSearchV2.FromAndTo(
                new LatLonPoint(startPoi.getCoordinate().latitude, startPoi.getCoordinate().longitude),
                new LatLonPoint(endPoi.getCoordinate().latitude, endPoi.getCoordinate().longitude)
        );

        // Uses the city code from setRoutePoints and the night flag as 1 or 0.
        RouteSearchV2.BusRouteQuery query = new RouteSearchV2.BusRouteQuery(
                fromAndTo,
                0,
                cityCode,
                nightMode ? 1 : 0
        );
        // The search blocks, so it runs on the IO scheduler; the result is handed back on the main
        // thread, where LiveData values are set.
        Single.fromCallable(() -> calculateBusRoute(query))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BusRouteResultV2>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        Logger2.errorWithThrowable(TAG, "calculateBusRoute error", e);
                        ToastUtil.showToastResource(R.string.navigation_plan_calculate_route_failed, ToastUtil.LENGTH_SHORT);
                        loadingEvent.setValue(false);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(@NonNull BusRouteResultV2 result) {
                        // Cached under the key captured when the request started, so a later
                        // change of mode or points does not redirect it. An empty list is stored,
                        // but the cache check skips empty lists.
                        List<BusPathV2> busPaths = result.getPaths();
                        busPathsLiveData.setValue(busPaths);
                        busPathCache.put(cacheKey, busPaths);
                        loadingEvent.setValue(false);

                    }
                });
    }

    private BusRouteResultV2 calculateBusRoute(RouteSearchV2.BusRouteQuery q) throws Exception {
        // Runs on the IO scheduler; anything it throws reaches onError.
        return routeSearch.calculateBusRoute(q);
    }
    //endregion

    public void triggerNavigate() {
        navigateEvent.call();
    }


    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public void setTitle(String title) {
        titleLiveData.setValue(title);
    }

    public void reportClick(int id) {
        EventLogger.trackEvent("100300", MapUtil.singletonMap("id", id));
    }

    public List<NaviPoi> getWaypoints() {
        return waypoints;
    }
}
