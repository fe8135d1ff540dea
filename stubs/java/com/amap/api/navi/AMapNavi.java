// Stands in for the Amap SDK (navi): drive, ride and walk routes computed between the given points and
// way points, with no road network: the length is the great-circle length of the legs, the time that
// length at a speed per mode, no tolls. Listeners are called back on the main looper. Voice, traffic
// and guidance settings have nothing to act on here and are taken as given. GPS guidance follows the
// last calculated route from startNavi until stopNavi; AMapNaviView draws that route.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.enums.TravelStrategy;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapTravelInfo;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.services.core.StubData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {
    /** Metres per second: drive 40 km/h, ride 15 km/h, walk 4.5 km/h. */
    static final double DRIVE_SPEED = 40 / 3.6;
    static final double RIDE_SPEED = 15 / 3.6;
    static final double WALK_SPEED = 4.5 / 3.6;

    /** Error code of a calculation that had a point without a coordinate. */
    public static final int ERROR_POINT = 1;

    static AMapNavi instance;

    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private HashMap<Integer, AMapNaviPath> naviPaths;
    private int nextPathId = 1;
    /** The start, way points and end of the last calculated route, joined by straight legs. */
    List<LatLng> routePoints;
    private boolean navigating;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        NaviSetting.checkPrivacy();
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    /** The stand-in calls no server, so no key is needed. */
    public static void setApiKey(Context context, String apiKey) {
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * The paths of the last calculation, by path id; a new map for each calculation.
     */
    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return naviPaths;
    }

    /**
     * The strategy is ignored here: the SDK can give several paths for a multi-route strategy, but
     * this stub always gives one.
     */
    public boolean calculateDriveRoute(NaviPoi from, NaviPoi to, List<NaviPoi> wayPoints, int strategy) {
        return calculate(from, wayPoints, to, DRIVE_SPEED);
    }

    public boolean calculateRideRoute(NaviPoi from, NaviPoi to, TravelStrategy strategy) {
        return calculate(from, null, to, RIDE_SPEED);
    }

    public boolean calculateRideRoute(NaviPoi from, List<NaviPoi> wayPoints, NaviPoi to, TravelStrategy strategy) {
        return calculate(from, wayPoints, to, RIDE_SPEED);
    }

    public boolean calculateWalkRoute(NaviPoi from, NaviPoi to, TravelStrategy strategy) {
        return calculate(from, null, to, WALK_SPEED);
    }

    public boolean calculateWalkRoute(NaviPoi from, List<NaviPoi> wayPoints, NaviPoi to, TravelStrategy strategy) {
        return calculate(from, wayPoints, to, WALK_SPEED);
    }

    private boolean calculate(NaviPoi from, List<NaviPoi> wayPoints, NaviPoi to, double speed) {
        List<NaviPoi> points = new ArrayList<>();
        points.add(from);
        if (wayPoints != null) points.addAll(wayPoints);
        points.add(to);

        List<LatLng> coordinates = new ArrayList<>();
        HashMap<Integer, AMapNaviPath> paths = null;
        AMapCalcRouteResult result;
        double length = 0;
        boolean complete = true;
        for (int i = 0; i < points.size() && complete; i++) {
            NaviPoi point = points.get(i);
            complete = point != null && point.getCoordinate() != null;
            if (complete && i > 0) {
                LatLng a = points.get(i - 1).getCoordinate();
                LatLng b = point.getCoordinate();
                length += StubData.distance(a.latitude, a.longitude, b.latitude, b.longitude);
            }
            if (complete) coordinates.add(point.getCoordinate());
        }
        if (complete) {
            paths = new HashMap<>();
            paths.put(nextPathId++, new AMapNaviPath((int) Math.round(length), (int) Math.round(length / speed), 0, "推荐"));
            result = new AMapCalcRouteResult(0, "", 0);
        } else {
            result = new AMapCalcRouteResult(ERROR_POINT, "start, end or way point has no coordinate", 0);
        }

        HashMap<Integer, AMapNaviPath> calculated = paths;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (calculated != null) {
                naviPaths = calculated;
                routePoints = coordinates;
                for (AMapNaviListener listener : listeners) listener.onCalculateRouteSuccess(result);
            } else {
                for (AMapNaviListener listener : listeners) listener.onCalculateRouteFailure(result);
            }
        });
        return true;
    }

    /** Starts guidance (the stand-in has GPS guidance only) along the last calculated route; false without one. */
    public boolean startNavi(int naviType) {
        navigating = routePoints != null;
        return navigating;
    }

    public void stopNavi() {
        navigating = false;
    }

    /** Whether guidance runs (for tests: the stand-in shows no guidance of its own). */
    public boolean isNavigating() {
        return navigating;
    }

    public void setUseInnerVoice(boolean useInnerVoice, boolean callbackText) {
    }

    public void setIsOpenTrafficLight(String open) {
    }

    public void setServiceAreaDetailsEnable(boolean enable) {
    }

    public void setTrafficInfoUpdateEnabled(boolean enable) {
    }

    public void setTrafficStatusUpdateEnabled(boolean enable) {
    }

    public void setMultipleRouteNaviMode(boolean multiple) {
    }

    public void setIsNaviTravelView(boolean travelView) {
    }

    public void setTravelInfo(AMapTravelInfo travelInfo) {
    }
}
