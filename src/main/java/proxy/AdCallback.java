package proxy;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The overlay proxy of a host view, in its plainest form: it draws no layer over the ad and takes,
 * makes or redirects no touch, so every touch goes on to the host's own views.
 */
public final class AdCallback {

    /**
     * Neither constructor keeps anything, so detach has nothing to release.
     */
    public AdCallback(View host) {
    }

    public AdCallback(ViewGroup root, View host) {
    }

    public void draw(Canvas canvas) {
    }

    /**
     * Returning false leaves the touch unhandled, so it reaches the host's views.
     */
    public boolean handleTouch(MotionEvent event) {
        return false;
    }

    public void detach() {
    }
}
