// Stands in for the Amap SDK (services): one step of a drive route, along one street.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveStepV2 {
    private final List<LatLonPoint> polyline;

    DriveStepV2(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
