package logging;

public interface Logger2 {
    /** Default {@link Logger2}, forwarding to {@link LogDispatcher}. */
    Logger2 DEFAULT = LogDispatcher::log;

    void log(int priority, String tag, String message);
}
