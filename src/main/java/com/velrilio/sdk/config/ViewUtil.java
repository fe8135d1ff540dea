package com.velrilio.sdk.config;

import android.graphics.Rect;
import android.view.View;

/** Whether a view is on screen: shown, and some part of it inside the window. */
public final class ViewUtil {

    private ViewUtil() {
    }

    public static boolean isVisible(View view) {
        // The Rect is filled by the call but never read; only the true or false answer counts.
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }
}
