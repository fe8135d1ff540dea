package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import central.AppContext;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityTrackerTest {
    private final List<String> events = new ArrayList<>();

    @Test
    public void tracksActivitiesAndForegroundState() {
        AppContext.init(RuntimeEnvironment.getApplication());
        ActivityTracker.registerActivityCallbacks();
        ActivityTracker.addLifecycleListener(new ActivityTracker.ActivityLifecycleListener() {
            public void onActivityStarted(Activity activity) { events.add("started"); }
            public void onActivityResumed(Activity activity) { events.add("resumed"); }
            public void onActivityPaused(Activity activity) { events.add("paused"); }
            public void onActivityStopped(Activity activity) { events.add("stopped"); }
            public void onActivityDestroyed(Activity activity) { events.add("destroyed"); }
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        });
        ActivityTracker.addAppStateListener(new ActivityTracker.AppStateListener() {
            public void onFirstStart() { events.add("app:firstStart"); }
            public void onAppPaused() { events.add("app:paused"); }
            public void onFirstResume() { events.add("app:foreground"); }
            public void onLastStop() { events.add("app:lastStop"); }
        });

        // a listener may leave from inside its own callback
        ActivityTracker.addLifecycleListener(new ActivityTracker.ActivityLifecycleListener() {
            // Removing itself during dispatch must not disturb the other listeners, whose events
            // still show up in order below.
            public void onActivityStarted(Activity activity) { ActivityTracker.removeLifecycleListener(this); }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivityDestroyed(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        });

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        assertSame(activity, ActivityTracker.getTopActivity());
        assertTrue(ActivityTracker.hasActivity(Activity.class));
        // Each app-level event lands just before the matching activity event: first start before
        // started, foreground before resumed.
        assertEquals("[app:firstStart, started, app:foreground, resumed]", events.toString());

        events.clear();
        controller.pause().stop();
        // The app-level events are checked only after the main looper has advanced by
        // STOP_DELAY_MS.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ActivityTracker.STOP_DELAY_MS));
        assertEquals("[paused, stopped, app:paused, app:lastStop]", events.toString());

        ActivityTracker.finishAll();
        // finishAll only marks the activity as finishing. The tracker drops it once destroy is
        // delivered.
        assertTrue(activity.isFinishing());
        controller.destroy();
        assertFalse(ActivityTracker.hasActivity(Activity.class));
    }
}
