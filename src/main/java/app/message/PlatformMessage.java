package app.message;

import java.util.Map;

/** One analytics event for the platform channel: its name, its properties, and its priority. */
public final class PlatformMessage {

    public final String eventName;
    public final Map<String, Object> params;
    public final int priority;

    public PlatformMessage(String eventName, Map<String, Object> params, int priority) {
        this.eventName = eventName;
        // The map is stored as given, not copied, so changing it later changes this event.
        this.params = params;
        this.priority = priority;
    }
}
