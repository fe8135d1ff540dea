/*
 * Holds one tracked event (name, JSON properties and time) with its type fixed to "track"; Gson
 * serializes it under short keys, and ReportRequest carries a list of these.
 */
package app.analytics;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class TrackEvent {

    @SerializedName("ty")
    private final String type = "track";

    @SerializedName("ev")
    private final String eventName;

    @SerializedName("pr")
    private final JsonObject properties;

    @SerializedName("ti")
    private final long timestamp;

    public TrackEvent(String eventName, JsonObject properties, long timestamp) {
        this.eventName = eventName;
        this.properties = properties;
        this.timestamp = timestamp;
    }
}
