// Stands in for the Amap SDK (services): one step of a bus route, a walk and then a ride (none on the
// last step).
package com.amap.api.services.route;

import java.util.List;

public class BusStepV2 {
    private final RouteBusWalkItem walk;
    private final List<RouteBusLineItem> busLines;

    BusStepV2(RouteBusWalkItem walk, List<RouteBusLineItem> busLines) {
        this.walk = walk;
        this.busLines = busLines;
    }

    public RouteBusWalkItem getWalk() {
        return walk;
    }

    public List<RouteBusLineItem> getBusLines() {
        return busLines;
    }
}
