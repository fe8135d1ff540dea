package com.prisavia.wid.overlay;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The overlay hosts take no touch: a tap on the ad inside reaches the ad. */
@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

    @Test
    public void tapsReachTheAdThroughBothHosts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> taps = new ArrayList<>();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);

        ListenFrameLayout listen = new ListenFrameLayout(activity);
        View ad = new View(activity);
        ad.setOnClickListener(v -> taps.add("listen"));
        listen.addView(ad, 100, 100);
        listen.setListenView(ad);
        // Both hosts cover the same 100x100 area of root.
        root.addView(listen, 100, 100);

        WrapperFrameLayout wrapper = new WrapperFrameLayout(root);
        View ad2 = new View(activity);
        ad2.setOnClickListener(v -> taps.add("wrapper"));
        wrapper.addView(ad2, 100, 100);
        root.addView(wrapper, 100, 100);
        // Idle so the views are measured and laid out. A touch at (50,50) hits the ads only after
        // they have their size.
        shadowOf(activity.getMainLooper()).idle();

        // Each host gets its own dispatch, so each tap tests one host.
        tap(listen);
        tap(wrapper);
        // View posts performClick on ACTION_UP, so the clicks run only after the looper idles.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(List.of("listen", "wrapper"), taps);
    }

    private static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up use the same downTime, which makes them one gesture. Both land at (50,50),
        // the middle of the 100x100 views, 10 ms apart.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10, android.view.MotionEvent.ACTION_UP, 50, 50, 0));
    }
}
