// Stand-in for the WindMill (ToBid) ad SDK's config internals, com.velrilio.sdk.config: only the members the app calls.
package com.velrilio.sdk.config;

import java.io.Serializable;

/** The switches part of the SDK config. */
public class ConfigSwitches implements Serializable {
    private static final long serialVersionUID = 1L;

    public String configVersion;
    public boolean adPersonalizationAllowed;
    public boolean switchAllowed;
    public int switchLevel;
    public int maxRetryCount;
    public boolean lanceEnabled;
    public boolean fullScreenEnabled;
    public boolean autoRefreshEnabled;
    public int initTimeoutMs;

    public static final class Builder {
        private final ConfigSwitches switches = new ConfigSwitches();

        public Builder setFullScreenEnabled(boolean fullScreenEnabled) {
            switches.fullScreenEnabled = fullScreenEnabled;
            return this;
        }

        public Builder setAutoRefreshEnabled(boolean autoRefreshEnabled) {
            switches.autoRefreshEnabled = autoRefreshEnabled;
            return this;
        }

        public Builder setAdPersonalizationAllowed(boolean adPersonalizationAllowed) {
            switches.adPersonalizationAllowed = adPersonalizationAllowed;
            return this;
        }

        public Builder setSwitchAllowed(boolean switchAllowed) {
            switches.switchAllowed = switchAllowed;
            return this;
        }

        public ConfigSwitches buildConfigSwitches() {
            return switches;
        }
    }
}
