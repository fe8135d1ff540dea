/*
 * Applies a cached JSON body to the shared payload and tells interested views about it.
 * doInBackground returns null when the body matches the payload's JSON, and otherwise stores the
 * body and returns its text. On the main thread, onPostExecute passes a non-empty result and the
 * timeout to each tracked view whose id is in keys. The queue callback runs after that.
 */
package app.network.task;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

import common.ViewJsonUtils;
import viewtracker.ViewTracker;
import views.TrackedView;

public class CacheFirstTask extends RequestTask {
    public CacheFirstTask(Payload payload, HashSet<String> keys,
                          JSONObject body, long timeout) {
        super(payload, keys, body, timeout);
    }

    @Override
    public void onPostExecute(String s) {
        // An unchanged payload gives null, so no listener fires, but the queue still advances.
        if (!TextUtils.isEmpty(s)) {
            notifyListeners(s);
        }

        super.onPostExecute(s);
    }

    public final void notifyListeners(String result) {
        ViewTracker tracker = ViewTracker.getInstance();
        if (tracker == null) {
            return;
        }
        for (TrackedView view : tracker.getViews()) {
            if (keys.contains(view.getId())) {
                view.getListener().onCacheResult(result, timeout);
            }
        }
    }

    @Override
    public String doInBackground(Object... objects) {
        if (ViewJsonUtils.isSameJson(body, payload.getJson())) {
            return null;
        }
        payload.setJson(body);
        return body.toString();
    }
}
