package adconfig;

/**
 * How the app starts the ad facade: the ad server's base URL and the SDK switches. The mediation
 * SDKs' own parameters come from the remote config unless local sections are given.
 */
public final class AdConfig {

    /** Version of this ad facade, passed to each mediation SDK's init. */
    public static final String SDK_VERSION = "1.0";

    /**
     * Only these four fields come from the Builder. The section fields start null and are assigned
     * directly after build.
     */
    public final boolean debugEnabled;
    public final boolean personalized;
    public final String baseUrl;
    public final boolean testServer;
    /**
     * Setting any one section to non-null turns the remote config off (see isRemoteConfigEnabled).
     */
    public ExtraSection extraSection;
    public DeviceSection deviceSection;
    public AppSection appSection;
    public NetworkSection networkSection;
    public AdCallback adCallback;
    public ConfigSection configSection;
    public PlatformSection platformSection;

    public AdConfig(Builder builder) {
        this.debugEnabled = builder.debugEnabled;
        this.personalized = builder.personalized;
        this.baseUrl = builder.baseUrl;
        this.testServer = builder.testServer;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * True only while every local section is null. A single set section makes the mediation
     * parameters local.
     */
    public boolean isRemoteConfigEnabled() {
        return extraSection == null && deviceSection == null && appSection == null
                && networkSection == null && adCallback == null && configSection == null
                && platformSection == null;
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public ExtraSection getExtraSection() {
        return extraSection;
    }

    public DeviceSection getDeviceSection() {
        return deviceSection;
    }

    public AppSection getAppSection() {
        return appSection;
    }

    public NetworkSection getNetworkSection() {
        return networkSection;
    }

    public AdCallback getAdCallback() {
        return adCallback;
    }

    public ConfigSection getConfigSection() {
        return configSection;
    }

    public PlatformSection getPlatformSection() {
        return platformSection;
    }

    public static final class Builder {
        private boolean debugEnabled;
        private boolean personalized;
        private String baseUrl;
        private boolean testServer;

        public Builder setDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
            return this;
        }

        public Builder setPersonalized(boolean personalized) {
            this.personalized = personalized;
            return this;
        }

        /**
         * The URL and the test-server flag are set together, so they always come from one call.
         * baseUrl stays null if this is never called.
         */
        public Builder setBaseUrl(String baseUrl, boolean testServer) {
            this.baseUrl = baseUrl;
            this.testServer = testServer;
            return this;
        }

        /**
         * Nothing is checked here, so baseUrl may be null in the built config.
         */
        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
