package config;

/** Whether the map SDKs set up after consent may write their logs. */
public final class SdkConfig {

    private static volatile boolean logging;

    private SdkConfig() {
    }

    public static void applyLogging(boolean enabled) {
        logging = enabled;
    }
}
