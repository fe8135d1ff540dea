// Part of the Amap SDK stand-in: the GPS fixes, from android.location, that the map's my-location
// layer and the navigation view draw, asked for once a second on the main looper.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public final class GpsUpdates {
    private GpsUpdates() {
    }

    /**
     * Hands the listener the last known fix and each new one. Without the location permission or
     * a GPS provider nothing is asked for and it returns false.
     */
    public static boolean start(Context context, LocationListener listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return false;
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, listener, Looper.getMainLooper());
            Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) listener.onLocationChanged(last);
            return true;
        } catch (SecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    public static void stop(Context context, LocationListener listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) manager.removeUpdates(listener);
    }
}
