package app.report;

/** An analytics event that sends itself. */
public interface Reportable {
    /**
     * Sending is the event's own job, and the caller gets no result back.
     */
    void report();
}
