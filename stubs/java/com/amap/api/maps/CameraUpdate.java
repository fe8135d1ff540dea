// Stands in for the Amap SDK (maps): a camera move, made by CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {
    final LatLng target;
    /** The zoom to set, or NaN to change it by zoomBy. */
    final float zoom;
    final float zoomBy;
    final LatLngBounds bounds;
    final int[] padding;

    CameraUpdate(LatLng target, float zoom, float zoomBy, LatLngBounds bounds, int[] padding) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
        this.bounds = bounds;
        this.padding = padding;
    }
}
