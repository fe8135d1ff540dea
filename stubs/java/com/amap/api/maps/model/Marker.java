// Stands in for the Amap SDK (maps): a marker on the map, made by AMap.addMarker.
package com.amap.api.maps.model;

import android.view.View;

import java.util.List;

public class Marker {
    private final List<Marker> owner;
    private final View view;
    private LatLng position;
    private BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;

    public Marker(MarkerOptions options, List<Marker> owner, View view) {
        this.owner = owner;
        this.view = view;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
    }

    public void remove() {
        owner.remove(this);
        view.invalidate();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        view.invalidate();
    }

    public void setPosition(LatLng position) {
        this.position = position;
        view.invalidate();
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }
}
