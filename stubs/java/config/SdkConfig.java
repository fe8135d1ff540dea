// Stands in for the map SDK's logging switch (config.SdkConfig), which AmapHelper turns on with the
// SDKs' privacy agreement. The stand-in map SDK writes no logs, so the switch changes nothing here.
package config;

public final class SdkConfig {

    private SdkConfig() {
    }

    public static void applyLogging(boolean enabled) {
    }
}
