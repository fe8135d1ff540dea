package com.prisavia.nav.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;

import central.AppContext;

/**
 * Draws a layout or a view that is not on screen into a bitmap, as marker icons need.
 */
public class BitmapUtils {

    public static Bitmap layoutToBitmap(@LayoutRes int layoutId) {
        // Inflated with no parent, so the root's XML layout params are not applied. The
        // application context's theme is used.
        View view = LayoutInflater.from(AppContext.getContext()).inflate(layoutId, null, false);
        return viewToBitmap(view);
    }

    /**
     * The view is measured at its own size and laid out before it is drawn.
     */
    public static Bitmap viewToBitmap(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Bitmap.createBitmap throws for a width or height of 0, so an empty view still gives a
        // 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
