// Stands in for the Amap SDK (navi): a start, end or way point of a route.
package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLng;

public class NaviPoi {
    private final LatLng coordinate;
    private final String poiId;

    /** The stand-in routes by coordinate; the name is not used. */
    public NaviPoi(String name, LatLng coordinate, String poiId) {
        this.coordinate = coordinate;
        this.poiId = poiId;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }

    public String getPoiId() {
        return poiId;
    }
}
