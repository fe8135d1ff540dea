package app.platform;

import app.gravity.GravityTracker;
import app.message.PlatformMessage;

/** The analytics channel of the ad events; it hands each event to the app's event tracker. */
public final class PlatformSection {

    private static final PlatformSection INSTANCE = new PlatformSection();

    public static PlatformSection getInstance() {
        return INSTANCE;
    }

    public static PlatformMessage build(String eventName, java.util.Map<String, Object> params, int priority) {
        return new PlatformMessage(eventName, params, priority);
    }

    public void send(PlatformMessage message) {
        GravityTracker.trackEvent(message.eventName, message.params);
    }

    /** Errors and risks: sent the same way, marked with the higher priority. */
    public void sendUrgent(PlatformMessage message) {
        GravityTracker.trackEvent(message.eventName, message.params);
    }
}
