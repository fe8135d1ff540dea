/*
 * Passes the body's text and the timeout to each tracked view whose id is in keys, through onSend.
 * Unlike CacheFirstTask, it neither compares nor stores the payload, and it calls listeners for
 * every result, including an empty one.
 */
package app.network.task;

import java.util.HashSet;

import org.json.JSONObject;

import viewtracker.ViewTracker;
import views.TrackedView;

public class SendTask extends RequestTask {
    public SendTask(Payload payload, HashSet<String> keys, JSONObject body,
                    long timeout) {
        super(payload, keys, body, timeout);
    }

    @Override
    public void onPostExecute(String s) {
        // Listeners are notified before super, which advances the queue.
        notifyListeners(s);

        super.onPostExecute(s);
    }

    public final void notifyListeners(String result) {
        ViewTracker tracker = ViewTracker.getInstance();
        if (tracker == null) {
            return;
        }
        for (TrackedView view : tracker.getViews()) {
            if (keys.contains(view.getId())) {
                view.getListener().onSend(result, timeout);
            }
        }
    }

    @Override
    public String doInBackground(Object... objects) {
        return body.toString();
    }
}
