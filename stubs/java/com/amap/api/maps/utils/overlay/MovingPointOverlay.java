// Stands in for the Amap SDK (maps): moves a marker along a path at an even speed over a given time.
package com.amap.api.maps.utils.overlay;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.StubData;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {
    private final Marker marker;
    private final List<LatLng> points = new ArrayList<>();
    private int totalDuration = 10;
    private ValueAnimator animator;

    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
    }

    /** Puts the marker on the first point. */
    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
        if (!points.isEmpty()) marker.setPosition(points.get(0));
    }

    /** Seconds for the whole path. */
    public void setTotalDuration(int seconds) {
        this.totalDuration = seconds;
    }

    public void startSmoothMove() {
        if (points.size() < 2) return;
        double[] cumulative = new double[points.size()];
        for (int i = 1; i < points.size(); i++) {
            LatLng a = points.get(i - 1);
            LatLng b = points.get(i);
            cumulative[i] = cumulative[i - 1] + StubData.distance(a.latitude, a.longitude, b.latitude, b.longitude);
        }
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(totalDuration * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> marker.setPosition(pointAt(cumulative, (float) a.getAnimatedValue())));
        animator.start();
    }

    private LatLng pointAt(double[] cumulative, float fraction) {
        double travelled = fraction * cumulative[cumulative.length - 1];
        int i = 1;
        while (i < cumulative.length - 1 && cumulative[i] < travelled) i++;
        double leg = cumulative[i] - cumulative[i - 1];
        double t = leg > 0 ? (travelled - cumulative[i - 1]) / leg : 1;
        LatLng a = points.get(i - 1);
        LatLng b = points.get(i);
        return new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
    }

    /** Stops the move and takes the marker off the map. */
    public void destroy() {
        if (animator != null) animator.cancel();
        animator = null;
        marker.remove();
    }
}
