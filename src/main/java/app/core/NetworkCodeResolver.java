package app.core;

/**
 * The project's network code (as adapter.windmill.AdInfoUtils gives it for WindMill) of the network
 * that served a TopOn or GroMore ad. The app holds no table from TopOn's firm ids or the SDKs'
 * network names to these codes, so the network reads as unknown (-1).
 */
public final class NetworkCodeResolver {

    private NetworkCodeResolver() {
    }

    /** TopOn: from the network firm id and name. */
    public static int resolveCode(int networkFirmId, String networkName) {
        // Always -1, whatever the id and name, so callers must treat -1 as an unknown network.
        return -1;
    }

    /** GroMore: from the ADN's SDK name, or for a custom ADN its custom name. */
    public static int matchCategory(String sdkName, String customSdkName) {
        // Always -1 as well, so a GroMore ad's network also reads as unknown.
        return -1;
    }
}
