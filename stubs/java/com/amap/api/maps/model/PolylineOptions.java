// Stands in for the Amap SDK (maps): how a line on the map is made.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    public enum LineJoinType {
        LineJoinRound
    }

    public enum LineCapType {
        LineCapRound
    }

    private final List<LatLng> points = new ArrayList<>();
    private float width = 10f;
    private boolean useTexture;
    private BitmapDescriptor customTexture;
    private LineJoinType lineJoinType;
    private LineCapType lineCapType;
    private float zIndex;

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions setUseTexture(boolean useTexture) {
        this.useTexture = useTexture;
        return this;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) {
        this.customTexture = texture;
        return this;
    }

    public PolylineOptions lineJoinType(LineJoinType type) {
        this.lineJoinType = type;
        return this;
    }

    public PolylineOptions lineCapType(LineCapType type) {
        this.lineCapType = type;
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public boolean isUseTexture() {
        return useTexture;
    }

    public BitmapDescriptor getCustomTexture() {
        return customTexture;
    }

    public LineJoinType getLineJoinType() {
        return lineJoinType;
    }

    public LineCapType getLineCapType() {
        return lineCapType;
    }

    public float getZIndex() {
        return zIndex;
    }
}
