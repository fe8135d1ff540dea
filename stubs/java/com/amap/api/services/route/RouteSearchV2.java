// Stands in for the Amap SDK (services): bus routes computed from the two points and the lines in the
// stand-in's data file (stubs/amap/pois.json): walk to the station of a line nearest the start, ride
// to its station nearest the end, walk on. One route per line that shortens the walk; fastest first.
// Drive routes follow a street grid, having no road network: along the meridian to the end's
// latitude, then along the parallel to the end, one step per street.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.core.StubData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RouteSearchV2 {
    /** Walking speed, metres per second. */
    static final double WALK_SPEED = 1.25;

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class BusRouteQuery {
        final FromAndTo fromAndTo;
        final String city;

        /**
         * Lines of the given city (name, city code or adcode; empty for all) are used. The stand-in
         * has one timetable, so mode and night flag change nothing.
         */
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.city = city;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        /**
         * The stand-in has one way to drive, so mode, the passed-by points, the areas and the road
         * to avoid change nothing.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public RouteSearchV2(Context context) throws AMapException {
        ServiceSettings.checkPrivacy();
    }

    public BusRouteResultV2 calculateBusRoute(BusRouteQuery query) throws AMapException {
        if (query == null || query.fromAndTo == null || query.fromAndTo.from == null || query.fromAndTo.to == null) {
            throw new AMapException("bus route needs a start and an end point");
        }
        LatLonPoint from = query.fromAndTo.from;
        LatLonPoint to = query.fromAndTo.to;
        double direct = StubData.distance(from, to);
        List<BusPathV2> paths = new ArrayList<>();
        JSONArray lines = StubData.get().optJSONArray("lines");
        for (int i = 0; lines != null && i < lines.length(); i++) {
            JSONObject line = lines.optJSONObject(i);
            if (!StubData.cityMatches(line.optString("city"), query.city)) continue;
            JSONArray stations = line.optJSONArray("stations");
            int board = nearestStation(stations, from);
            int alight = nearestStation(stations, to);
            if (board == alight) continue;
            double walkIn = StubData.distance(from, point(stations.optJSONObject(board)));
            double walkOut = StubData.distance(point(stations.optJSONObject(alight)), to);
            // A line that leaves more to walk than walking straight there is no route.
            if (walkIn + walkOut >= direct) continue;
            double ride = 0;
            int step = board < alight ? 1 : -1;
            for (int s = board; s != alight; s += step) {
                ride += StubData.distance(point(stations.optJSONObject(s)), point(stations.optJSONObject(s + step)));
            }
            double rideSpeed = line.optDouble("speedKmh", 20) / 3.6;
            RouteBusLineItem busLine = new RouteBusLineItem(line.optString("name"), line.optString("type"),
                    new BusStationItem(stations.optJSONObject(board).optString("name")), Math.abs(alight - board));
            List<BusStepV2> steps = new ArrayList<>();
            steps.add(new BusStepV2(new RouteBusWalkItem(Math.round(walkIn / WALK_SPEED)), Collections.singletonList(busLine)));
            steps.add(new BusStepV2(new RouteBusWalkItem(Math.round(walkOut / WALK_SPEED)), Collections.emptyList()));
            long duration = Math.round((walkIn + walkOut) / WALK_SPEED + ride / rideSpeed);
            paths.add(new BusPathV2(steps, (float) (walkIn + walkOut), (float) ride, (float) line.optDouble("fare", 0), duration));
        }
        paths.sort(Comparator.comparingLong(BusPathV2::getDuration));
        return new BusRouteResultV2(paths);
    }

    public DriveRouteResultV2 calculateDriveRoute(DriveRouteQuery query) throws AMapException {
        if (query == null || query.fromAndTo == null || query.fromAndTo.from == null || query.fromAndTo.to == null) {
            throw new AMapException("drive route needs a start and an end point");
        }
        LatLonPoint from = query.fromAndTo.from;
        LatLonPoint to = query.fromAndTo.to;
        LatLonPoint corner = new LatLonPoint(to.getLatitude(), from.getLongitude());
        List<DriveStepV2> steps = new ArrayList<>();
        if (StubData.distance(from, corner) > 0) steps.add(new DriveStepV2(Arrays.asList(from, corner)));
        if (StubData.distance(corner, to) > 0) steps.add(new DriveStepV2(Arrays.asList(corner, to)));
        return new DriveRouteResultV2(Collections.singletonList(new DrivePathV2(steps)));
    }

    static LatLonPoint point(JSONObject o) {
        return new LatLonPoint(o.optDouble("lat"), o.optDouble("lng"));
    }

    static int nearestStation(JSONArray stations, LatLonPoint p) {
        int best = -1;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; stations != null && i < stations.length(); i++) {
            double d = StubData.distance(p, point(stations.optJSONObject(i)));
            if (d < bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        return best;
    }
}
