package ueaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.network.task.CacheFirstTask;
import app.network.task.JsonTask;
import app.network.task.ResetTask;
import app.network.task.SendTask;
import app.network.task.TaskQueue;
import viewtracker.ViewTracker;
import views.TrackedView;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    private final List<String> results = new ArrayList<>();

    @Test
    public void walkersVisitViewsInZOrderAndFindTrackedWindows() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View low = new View(activity);
        View high = new View(activity);
        // high is added first but raised in Z, so the expected order low, high shows the walker
        // follows Z order, not the order of addView.
        high.setZ(5f);
        root.addView(high);
        root.addView(low);
        activity.setContentView(root);
        ViewWalkerPair walkers = new ViewWalkerPair();

        List<View> visited = new ArrayList<>();
        walkers.getViewWalker().traverse(root, new JSONObject(), (child, walker, json, visibleOnly) -> visited.add(child), true, false);
        assertEquals(List.of(low, high), visited);
        // A snapshot of a null view is expected to report width 0, not throw.
        assertEquals(0, walkers.getViewWalker().createSnapshot(null).getInt("width"));

        TrackedView tracked = new TrackedView("ad1", high, null);
        // The window walker is expected to visit only the root view of a window holding a tracked
        // view, so registering one for high makes that root the sole visit.
        ViewTracker.getInstance().getViews().add(tracked);
        try {
            visited.clear();
            walkers.getWindowWalker().traverse(null, null, (child, walker, json, visibleOnly) -> visited.add(child), false, true);
            assertEquals(List.of(high.getRootView()), visited);
            assertTrue(walkers.getWindowWalker().createSnapshot(null).has("info"));
        } finally {
            // ViewTracker is a singleton, so the tracked view is removed even on failure to keep
            // it out of other tests.
            ViewTracker.getInstance().getViews().remove(tracked);
        }
    }

    @Test
    public void taskQueueDeliversResultsToTrackedViewsInTurn() throws Exception {
        TrackedView tracked = new TrackedView("ad1", null, new TrackedView.Listener() {
            public void onSend(String result, long timeout) { results.add("send " + result); }
            public void onCacheResult(String result, long timeout) { results.add("cache " + result); }
        });
        ViewTracker.getInstance().getViews().add(tracked);
        // A one-element array lets the anonymous Payload write the state it shares with the
        // asserts.
        JSONObject[] state = {null};
        JsonTask.Payload payload = new JsonTask.Payload() {
            public JSONObject getJson() { return state[0]; }
            public void setJson(JSONObject json) { state[0] = json; }
        };
        // "ad1" matches the tracked view's id, so results are delivered to its listener.
        HashSet<String> keys = new HashSet<>(Set.of("ad1"));
        JSONObject body = new JSONObject("{\"v\":1}");
        TaskQueue queue = new TaskQueue();
        try {
            queue.enqueue(new SendTask(payload, keys, body, 1));
            queue.enqueue(new CacheFirstTask(payload, keys, body, 1));
            // Equal body in a new object. The expected results hold one cache entry only, so this
            // task must deliver nothing more.
            queue.enqueue(new CacheFirstTask(payload, keys, new JSONObject("{\"v\":1}"), 1));
            queue.enqueue(new ResetTask(payload));
            // Polls up to 500 × 10 ms = 5 s, idling the main looper so results posted there run,
            // until the queue has no current task.
            for (int i = 0; i < 500 && queue.current != null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            ViewTracker.getInstance().getViews().remove(tracked);
        }
        assertEquals(List.of("send {\"v\":1}", "cache {\"v\":1}"), results);
        // ResetTask, last in the queue, is expected to leave the payload's JSON null.
        assertNull(state[0]);
        assertSame(null, queue.current);
    }
}
