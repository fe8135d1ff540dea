package report;

/** The central SDK's debug switch for its reports. */
public final class Reporter {

    private static volatile boolean debug;

    private Reporter() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }
}
