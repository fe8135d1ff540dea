/*
 * Holds the settings that CentralInitializer.init reads: an executor, a compliance policy, debug
 * and enabled flags, key, base URL, channel, app id and mode. Values are usually set through the
 * nested Builder, whose build() copies them into a new AppConfig. The fields on both classes are
 * public, so they can also be assigned directly.
 */
package central;

import java.util.concurrent.ExecutorService;

import policy.CompliancePolicy;

public class AppConfig {
    /**
     * May be null; CentralInitializer.createParams then substitutes a new cached thread pool.
     */
    public ExecutorService executor;
    /**
     * Passed unchanged to Compliance.init by CentralInitializer.
     */
    public CompliancePolicy compliancePolicy;
    public boolean debug;
    /**
     * An AppConfig created with new AppConfig() starts with enabled false, while one made by the
     * Builder defaults to true.
     */
    public boolean enabled;
    public String appKey;
    public String baseUrl;
    public String channel;
    public int appId;
    public int mode;

    public ExecutorService getExecutor() {
        return executor;
    }

    public int getAppId() {
        return appId;
    }

    public CompliancePolicy getCompliancePolicy() {
        return compliancePolicy;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getChannel() {
        return channel;
    }

    public int getMode() {
        return mode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Each setter stores one value and returns this, so calls can be chained. Values never set
     * keep the Java defaults (null, 0, false), except enabled.
     */
    public static class Builder {
        public ExecutorService executor;
        public CompliancePolicy compliancePolicy;
        public boolean debug;
        /**
         * Defaults to true, so build() yields an enabled config unless setEnabled(false) is
         * called.
         */
        public boolean enabled = true;
        public String appKey;
        public String baseUrl;
        public String channel;
        public int appId;
        public int mode;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setAppId(int appId) {
            this.appId = appId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setCompliancePolicy(CompliancePolicy compliancePolicy) {
            this.compliancePolicy = compliancePolicy;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setExecutor(ExecutorService executor) {
            this.executor = executor;
            return this;
        }

        /**
         * Copies fields one by one without validation. Null keys, a null compliance policy or appId 0 pass
         * through unchanged. Each call returns a new, independent instance.
         */
        public AppConfig build() {
            AppConfig appConfig = new AppConfig();
            appConfig.appId = appId;
            appConfig.mode = mode;
            appConfig.channel = channel;
            appConfig.appKey = appKey;
            appConfig.baseUrl = baseUrl;
            appConfig.debug = debug;
            appConfig.compliancePolicy = compliancePolicy;
            appConfig.executor = executor;
            appConfig.enabled = enabled;
            return appConfig;
        }
    }
}
