package app.network.task;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Adds the ids of the views to notify, the JSON body, and a timeout that is passed to those views.
 */
public abstract class RequestTask extends JsonTask {
    public final HashSet<String> keys;
    public final JSONObject body;
    public final long timeout;

    public RequestTask(Payload payload, HashSet<String> keys, JSONObject body,
                       long timeout) {
        super(payload);

        // Copied, so later changes to the caller's set do not change which views are notified.
        this.keys = new HashSet<>(keys);
        this.body = body;
        this.timeout = timeout;
    }
}
