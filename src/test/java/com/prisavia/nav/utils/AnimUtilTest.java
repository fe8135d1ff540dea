/*
 * Checks under Robolectric that AnimUtil's fade-out leaves a view gone and that a later fade-in on
 * the same view makes it visible again.
 */
package com.prisavia.nav.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import central.AppContext;

/** The view animations of AnimUtil on one view, one after another. */
@RunWith(RobolectricTestRunner.class)
public class AnimUtilTest {

    @Test
    public void aViewFadedOutThenInStaysShown() {
        AppContext.init(RuntimeEnvironment.getApplication());
        View view = new View(RuntimeEnvironment.getApplication());
        AnimUtil.fadeOut(view);
        // Advancing the main looper's clock by one second lets the fade finish before visibility
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, view.getVisibility());
        AnimUtil.fadeIn(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
