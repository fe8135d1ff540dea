// Stands in for the Amap SDK (services): the bus routes found between two points.
package com.amap.api.services.route;

import java.util.List;

public class BusRouteResultV2 {
    private final List<BusPathV2> paths;

    BusRouteResultV2(List<BusPathV2> paths) {
        this.paths = paths;
    }

    public List<BusPathV2> getPaths() {
        return paths;
    }
}
