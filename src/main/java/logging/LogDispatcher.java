/*
 * Sends each log message straight to OkHttp's platform logger, along with its priority.
 */
package logging;

import okhttp3.internal.platform.Platform;

public final class LogDispatcher {

    static {
        HttpLogger logger = HttpLogger.DEFAULT;
    }

    public static void log(int priority, String tag, String message) {
        logDirect(priority, tag, message);
    }

    public static void logDirect(int priority, String tag, String message) {
        // The tag is dropped, so only the message and priority reach the platform.
        Platform.get().log(message, priority, null);
    }

}
