// Stands in for the Amap SDK (maps): makes BitmapDescriptors.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }

    /**
     * Takes a copy, so the caller may recycle its bitmap at once.
     */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) return new BitmapDescriptor(null, 0);
        return new BitmapDescriptor(bitmap.copy(Bitmap.Config.ARGB_8888, false), 0);
    }
}
