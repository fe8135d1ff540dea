// Stands in for the Amap SDK (maps): the map of a MapView. It keeps the camera, markers, lines and
// the my-location layer that the view draws; the location comes from android.location (GPS).
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationListener;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.StubData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_BUS = 5;

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    final MapView view;
    final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new CopyOnWriteArrayList<>();
    final List<Polyline> polylines = new CopyOnWriteArrayList<>();
    final List<OnMyLocationChangeListener> locationListeners = new CopyOnWriteArrayList<>();
    OnMarkerClickListener markerClickListener;
    int mapType = MAP_TYPE_NORMAL;
    /** The camera starts on Tiananmen at city zoom. */
    LatLng target = new LatLng(39.9087, 116.3975);
    float zoom = 10f;
    MyLocationStyle myLocationStyle = new MyLocationStyle();
    boolean myLocationEnabled;
    Location myLocation;
    private LocationListener locationListener;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        view.invalidate();
    }

    /** The stand-in has no traffic data to show. */
    public void setTrafficEnabled(boolean enabled) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public String getMapContentApprovalNumber() {
        return StubData.get().optJSONObject("approval").optString("mapContent");
    }

    public String getSatelliteImageApprovalNumber() {
        return StubData.get().optJSONObject("approval").optString("satelliteImage");
    }

    public void addOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        locationListeners.add(listener);
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
        view.invalidate();
    }

    /**
     * Starts or stops GPS updates; each fix is drawn and handed to the listeners. Without the
     * location permission or a GPS provider no fix comes.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) startLocation();
        else stopLocation();
    }

    void startLocation() {
        if (!myLocationEnabled || locationListener != null) return;
        LocationListener listener = this::onLocation;
        if (GpsUpdates.start(view.getContext(), listener)) locationListener = listener;
    }

    void stopLocation() {
        if (locationListener == null) return;
        GpsUpdates.stop(view.getContext(), locationListener);
        locationListener = null;
    }

    private void onLocation(Location location) {
        myLocation = location;
        for (OnMyLocationChangeListener listener : locationListeners) listener.onMyLocationChange(location);
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            LatLng sw = update.bounds.southwest;
            LatLng ne = update.bounds.northeast;
            target = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
            int width = view.getWidth() - update.padding[0] - update.padding[1];
            int height = view.getHeight() - update.padding[2] - update.padding[3];
            double spanX = worldX(ne.longitude) - worldX(sw.longitude);
            double spanY = worldY(sw.latitude) - worldY(ne.latitude);
            if (width > 0 && height > 0 && (spanX > 0 || spanY > 0)) {
                double scale = Math.min(spanX > 0 ? width / spanX : Double.MAX_VALUE, spanY > 0 ? height / spanY : Double.MAX_VALUE);
                zoom = clampZoom((float) (Math.log(scale / tileSize()) / Math.log(2)));
            }
        } else {
            if (update.target != null) target = update.target;
            zoom = clampZoom(Float.isNaN(update.zoom) ? zoom + update.zoomBy : update.zoom);
        }
        view.invalidate();
    }

    /** The stand-in moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, view);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines, view);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    /**
     * Draws the view into a bitmap on the main looper and hands it to both callbacks (null while
     * the view has no size).
     */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Bitmap bitmap = null;
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
            }
            listener.onMapScreenShot(bitmap);
            listener.onMapScreenShot(bitmap, bitmap != null ? 1 : 0);
        });
    }

    void destroy() {
        stopLocation();
        markers.clear();
        polylines.clear();
        locationListeners.clear();
    }

    // Web Mercator: the world is a square of tileSize() * 2^zoom pixels.

    float tileSize() {
        return 256f * view.getResources().getDisplayMetrics().density;
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    PointF toScreen(LatLng point) {
        double size = tileSize() * Math.pow(2, zoom);
        return new PointF((float) ((worldX(point.longitude) - worldX(target.longitude)) * size + view.getWidth() / 2f),
                (float) ((worldY(point.latitude) - worldY(target.latitude)) * size + view.getHeight() / 2f));
    }

    /** Pixels per metre at the given latitude. */
    float pixelsPerMetre(double latitude) {
        double size = tileSize() * Math.pow(2, zoom);
        return (float) (size / (2 * Math.PI * 6378137.0 * Math.cos(Math.toRadians(latitude))));
    }
}
