// Stands in for the Amap SDK (services): the ride on one bus or subway line in a bus route step.
package com.amap.api.services.route;

import com.amap.api.services.busline.BusStationItem;

public class RouteBusLineItem {
    private final String busLineName;
    private final String busLineType;
    private final BusStationItem departureBusStation;
    private final int passStationNum;

    RouteBusLineItem(String busLineName, String busLineType, BusStationItem departureBusStation, int passStationNum) {
        this.busLineName = busLineName;
        this.busLineType = busLineType;
        this.departureBusStation = departureBusStation;
        this.passStationNum = passStationNum;
    }

    public String getBusLineName() {
        return busLineName;
    }

    /** "地铁线路" for a subway line, "普通公交线路" for a bus line. */
    public String getBusLineType() {
        return busLineType;
    }

    public BusStationItem getDepartureBusStation() {
        return departureBusStation;
    }

    /** The stops ridden, from the departure station to the arrival station. */
    public int getPassStationNum() {
        return passStationNum;
    }
}
