// Stands in for the Amap SDK (maps): a plain view that draws a solid background by map type and the
// lines, markers and my-location dot of its AMap. A tap on a marker goes to the marker click listener.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MapView extends View {
    private static final String KEY_CAMERA = "com.amap.api.maps.MapView.camera";

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Restores the camera that onSaveInstanceState kept. */
    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState != null ? savedInstanceState.getDoubleArray(KEY_CAMERA) : null;
        if (camera != null) {
            map.target = new LatLng(camera[0], camera[1]);
            map.zoom = (float) camera[2];
        }
    }

    public void onResume() {
        map.startLocation();
    }

    public void onPause() {
        map.stopLocation();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDoubleArray(KEY_CAMERA, new double[]{map.target.latitude, map.target.longitude, map.zoom});
    }

    public void onDestroy() {
        map.destroy();
    }

    public AMap getMap() {
        return map;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(map.mapType == AMap.MAP_TYPE_SATELLITE ? Color.rgb(46, 74, 56)
                : map.mapType == AMap.MAP_TYPE_BUS ? Color.rgb(226, 234, 244) : Color.rgb(242, 239, 233));

        List<Polyline> lines = new ArrayList<>(map.polylines);
        lines.sort(Comparator.comparingDouble(line -> line.getOptions().getZIndex()));
        for (Polyline line : lines) drawLine(canvas, line);

        for (Marker marker : map.markers) {
            PointF p = map.toScreen(marker.getPosition());
            drawIcon(canvas, marker.getIcon(), p, marker.getAnchorU(), marker.getAnchorV(), Color.rgb(229, 57, 53));
        }

        Location location = map.myLocation;
        if (map.myLocationEnabled && location != null) {
            PointF p = map.toScreen(new LatLng(location.getLatitude(), location.getLongitude()));
            float radius = location.getAccuracy() * map.pixelsPerMetre(location.getLatitude());
            paint.setShader(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(map.myLocationStyle.getRadiusFillColor());
            canvas.drawCircle(p.x, p.y, radius, paint);
            if (map.myLocationStyle.getStrokeWidth() > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(map.myLocationStyle.getStrokeWidth());
                paint.setColor(Color.rgb(0, 120, 255));
                canvas.drawCircle(p.x, p.y, radius, paint);
            }
            drawIcon(canvas, map.myLocationStyle.getMyLocationIcon(), p, 0.5f, 0.5f, Color.rgb(0, 120, 255));
        }
    }

    private void drawLine(Canvas canvas, Polyline line) {
        List<LatLng> points = line.getPoints();
        if (points.size() < 2) return;
        PolylineOptions options = line.getOptions();
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = map.toScreen(points.get(i));
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        Bitmap texture = options.isUseTexture() && options.getCustomTexture() != null
                ? options.getCustomTexture().getBitmap(getContext()) : null;
        paint.setShader(texture != null ? new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) : null);
        paint.setColor(Color.rgb(60, 123, 246));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(options.getWidth());
        paint.setStrokeJoin(options.getLineJoinType() == PolylineOptions.LineJoinType.LineJoinRound ? Paint.Join.ROUND : Paint.Join.MITER);
        paint.setStrokeCap(options.getLineCapType() == PolylineOptions.LineCapType.LineCapRound ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        canvas.drawPath(path, paint);
        paint.setShader(null);
    }

    /** The icon with its anchor on p, or a dot of the given colour when there is no icon. */
    private void drawIcon(Canvas canvas, BitmapDescriptor icon, PointF p, float anchorU, float anchorV, int color) {
        Bitmap bitmap = icon != null ? icon.getBitmap(getContext()) : null;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, p.x - anchorU * bitmap.getWidth(), p.y - anchorV * bitmap.getHeight(), null);
        } else {
            paint.setShader(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawCircle(p.x, p.y, dotRadius(), paint);
        }
    }

    private float dotRadius() {
        return 8 * getResources().getDisplayMetrics().density;
    }

    /**
     * Only a lifted finger is acted on, as a marker tap or click; drags and pinches move nothing
     * here, unlike the Amap MapView, which pans and zooms the map with those gestures.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Marker hit = markerAt(event.getX(), event.getY());
            if (hit != null && map.markerClickListener != null) map.markerClickListener.onMarkerClick(hit);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The topmost marker whose icon (or dot) covers x, y. */
    Marker markerAt(float x, float y) {
        List<Marker> markers = new ArrayList<>(map.markers);
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            PointF p = map.toScreen(marker.getPosition());
            Bitmap bitmap = marker.getIcon() != null ? marker.getIcon().getBitmap(getContext()) : null;
            if (bitmap != null) {
                float left = p.x - marker.getAnchorU() * bitmap.getWidth();
                float top = p.y - marker.getAnchorV() * bitmap.getHeight();
                if (x >= left && x <= left + bitmap.getWidth() && y >= top && y <= top + bitmap.getHeight()) return marker;
            } else if (Math.hypot(x - p.x, y - p.y) <= dotRadius()) {
                return marker;
            }
        }
        return null;
    }
}
