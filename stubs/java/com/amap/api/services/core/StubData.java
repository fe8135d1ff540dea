// Stands in for the Amap SDK's servers: reads the stand-in's data file stubs/amap/pois.json (on the
// class path as amap/pois.json) that its POI search, reverse geocode, bus routes and map approval
// numbers use. Not a class of the SDK itself.
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class StubData {
    public static final String PATH = "amap/pois.json";

    private static JSONObject data;

    private StubData() {
    }

    public static synchronized JSONObject get() {
        if (data == null) {
            try (InputStream in = StubData.class.getClassLoader().getResourceAsStream(PATH)) {
                if (in == null) throw new IllegalStateException(PATH + " is not on the class path");
                data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("cannot read " + PATH, e);
            }
        }
        return data;
    }

    /**
     * The city record named name, or null.
     */
    public static JSONObject city(String name) {
        JSONArray cities = get().optJSONArray("cities");
        for (int i = 0; cities != null && i < cities.length(); i++) {
            JSONObject city = cities.optJSONObject(i);
            if (city.optString("name").equals(name)) return city;
        }
        return null;
    }

    /**
     * Whether the city named cityName is the one a query names, by name ("北京市" or "北京"), city
     * code or adcode. An empty query names every city.
     */
    public static boolean cityMatches(String cityName, String query) {
        if (query == null || query.isEmpty()) return true;
        JSONObject city = city(cityName);
        return cityName.startsWith(query)
                || (city != null && (query.equals(city.optString("cityCode")) || query.equals(city.optString("adCode"))));
    }

    /**
     * The POIs whose name, address or type holds the keyword and whose type holds the given type,
     * in the given city if cityLimit is set; nearest first when a centre is given, else in file
     * order.
     */
    public static List<PoiItemV2> findPois(String keyword, String type, String city, boolean cityLimit, LatLonPoint center) {
        String kw = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<PoiItemV2> found = new ArrayList<>();
        JSONArray pois = get().optJSONArray("pois");
        for (int i = 0; pois != null && i < pois.length(); i++) {
            JSONObject poi = pois.optJSONObject(i);
            String text = (poi.optString("name") + " " + poi.optString("address") + " " + poi.optString("type")).toLowerCase(Locale.ROOT);
            if (!text.contains(kw)) continue;
            if (type != null && !type.isEmpty() && !poi.optString("type").contains(type)) continue;
            if (cityLimit && !cityMatches(poi.optString("city"), city)) continue;
            found.add(toItem(poi));
        }
        if (center != null) {
            found.sort(Comparator.comparingDouble(item -> distance(center, item.getLatLonPoint())));
        }
        return found;
    }

    /**
     * The POI nearest to point, or null when the file holds none.
     */
    public static PoiItemV2 nearestPoi(LatLonPoint point) {
        List<PoiItemV2> all = findPois("", "", "", false, point);
        return all.isEmpty() ? null : all.get(0);
    }

    public static PoiItemV2 toItem(JSONObject poi) {
        PoiItemV2 item = new PoiItemV2(poi.optString("id"), new LatLonPoint(poi.optDouble("lat"), poi.optDouble("lng")),
                poi.optString("name"), poi.optString("address"));
        item.adName = poi.optString("adName");
        item.cityName = poi.optString("city");
        JSONObject city = city(item.cityName);
        item.provinceName = city != null ? city.optString("province") : "";
        return item;
    }

    /**
     * Great-circle (haversine) distance in metres.
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    public static double distance(LatLonPoint a, LatLonPoint b) {
        return distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }
}
