// Stands in for the Amap SDK (navi): the navigation map view, a plain view that draws on a solid
// background the last calculated route of the shared AMapNavi and the current position from
// android.location (GPS), both fitted into the view. It follows GPS while it is attached and not
// paused; without the location permission or a GPS provider it shows no position.
package com.amap.api.navi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.GpsUpdates;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapCalcRouteResult;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviView extends View {
    /** The least span shown, in degrees, so that a lone position is not blown up. */
    private static final double MIN_SPAN = 0.005;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final AMapNaviListener routeListener = new SimpleNaviListener() {
        @Override
        public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
            invalidate();
        }
    };
    private LocationListener locationListener;
    private Location location;
    private boolean paused;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in keeps no state between instances, so there is nothing to restore. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        paused = false;
        if (isAttachedToWindow()) startLocation();
    }

    public void onPause() {
        paused = true;
        stopLocation();
    }

    public void onDestroy() {
        stopLocation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (AMapNavi.instance != null) AMapNavi.instance.addAMapNaviListener(routeListener);
        if (!paused) startLocation();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (AMapNavi.instance != null) AMapNavi.instance.removeAMapNaviListener(routeListener);
        stopLocation();
        super.onDetachedFromWindow();
    }

    private void startLocation() {
        if (locationListener != null) return;
        LocationListener listener = this::onLocation;
        if (GpsUpdates.start(getContext(), listener)) locationListener = listener;
    }

    private void stopLocation() {
        if (locationListener == null) return;
        GpsUpdates.stop(getContext(), locationListener);
        locationListener = null;
    }

    private void onLocation(Location fix) {
        location = fix;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(242, 239, 233));
        List<LatLng> route = AMapNavi.instance != null && AMapNavi.instance.routePoints != null
                ? AMapNavi.instance.routePoints : new ArrayList<>();
        LatLng position = location != null ? new LatLng(location.getLatitude(), location.getLongitude()) : null;
        List<LatLng> shown = new ArrayList<>(route);
        if (position != null) shown.add(position);
        if (shown.isEmpty()) return;

        // The box of all that is shown, on a plain projection (longitude shrunk by the cosine of
        // the latitude), centred and scaled to fit inside a margin.
        double south = 90, north = -90, west = 180, east = -180;
        for (LatLng point : shown) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
        }
        double cos = Math.cos(Math.toRadians((south + north) / 2));
        double spanX = Math.max((east - west) * cos, MIN_SPAN);
        double spanY = Math.max(north - south, MIN_SPAN);
        float density = getResources().getDisplayMetrics().density;
        float margin = 32 * density;
        double scale = Math.min((getWidth() - 2 * margin) / spanX, (getHeight() - 2 * margin) / spanY);
        double centreX = (west + east) / 2;
        double centreY = (south + north) / 2;

        if (route.size() > 1) {
            Path path = new Path();
            for (int i = 0; i < route.size(); i++) {
                float x = (float) (getWidth() / 2f + (route.get(i).longitude - centreX) * cos * scale);
                float y = (float) (getHeight() / 2f - (route.get(i).latitude - centreY) * scale);
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6 * density);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(Color.rgb(60, 123, 246));
            canvas.drawPath(path, paint);
        }

        if (position != null) {
            float x = (float) (getWidth() / 2f + (position.longitude - centreX) * cos * scale);
            float y = (float) (getHeight() / 2f - (position.latitude - centreY) * scale);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, 10 * density, paint);
            paint.setColor(Color.rgb(255, 136, 0));
            canvas.drawCircle(x, y, 7 * density, paint);
        }
    }
}
