package logging;

public interface HttpLogger {
    /** Default {@link HttpLogger}, forwarding to {@link LogDispatcher}. */
    HttpLogger DEFAULT = LogDispatcher::log;

    /**
     * priority takes the android.util.Log levels that HttpLogPrinter passes.
     */
    void log(int priority, String tag, String message);
}
