package report;

import app.report.Reportable;

/** Sends the ad report events. */
public final class ReportClient {

    private static final ReportClient INSTANCE = new ReportClient();

    public static ReportClient getInstance() {
        return INSTANCE;
    }

    /**
     * The event reports itself; this only triggers it on the calling thread.
     */
    public void send(Reportable event) {
        event.report();
    }
}
