// Stands in for the Amap SDK (maps): how the my-location dot and its accuracy circle are drawn.
package com.amap.api.maps.model;

import android.graphics.Color;

public class MyLocationStyle {
    private BitmapDescriptor myLocationIcon;
    private int radiusFillColor = Color.argb(40, 0, 120, 255);
    private float strokeWidth = 1f;

    /** The stand-in's camera never follows the location (the caller moves it), so the type is taken as given. */
    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return myLocationIcon;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
