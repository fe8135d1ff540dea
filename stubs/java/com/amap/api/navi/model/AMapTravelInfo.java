// Stands in for the Amap SDK (navi): the travel type handed to AMapNavi before guidance starts.
package com.amap.api.navi.model;

public class AMapTravelInfo {
    private final int travelType;

    public AMapTravelInfo(int travelType) {
        this.travelType = travelType;
    }
}
