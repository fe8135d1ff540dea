// Stands in for the Amap SDK (maps): an image for markers, lines and the location dot; either a
// bitmap of its own or a drawable resource drawn when the map first needs it.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /**
     * The image, drawn from the resource with the given context the first time; null if there is
     * none or it was recycled.
     */
    public Bitmap getBitmap(Context context) {
        // Unlike the SDK's getBitmap, which takes no argument, this stub draws a resource only on
        // this first call, so it needs a context.
        if (bitmap == null && resourceId != 0) {
            Drawable drawable = ContextCompat.getDrawable(context, resourceId);
            if (drawable != null) {
                float density = context.getResources().getDisplayMetrics().density;
                int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.round(24 * density);
                int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.round(24 * density);
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, w, h);
                drawable.draw(new Canvas(bitmap));
            }
        }
        return bitmap == null || bitmap.isRecycled() ? null : bitmap;
    }

    public void recycle() {
        if (bitmap != null) bitmap.recycle();
    }
}
