// Stand-in for the WindMill (ToBid) ad SDK's config internals, com.velrilio.sdk.config: only the members the app calls.
package com.velrilio.sdk.config;

import java.io.Serializable;
import java.util.List;

/** The policy part of the SDK config: server endpoints, refresh, retry and request settings. */
public class ConfigPolicy implements Serializable {
    private static final long serialVersionUID = 1L;

    public CommonEndpointsConfig endpoints;
    public int refreshSeconds;
    public int configRefreshSeconds;
    public int trackRetryInterval;
    public Integer trackRetryExpiredTime;
    public int trackRetryExpireSeconds;
    public Boolean preloadEnabled;
    public Boolean reportEnabled;
    public boolean extraReportEnabled;
    public List<Integer> allowedTypes;
    public int minConcurrentRequests;
    public int maxRequestCount;

    public static final class Builder {
        private final ConfigPolicy policy = new ConfigPolicy();

        public Builder setEndpoints(CommonEndpointsConfig endpoints) {
            policy.endpoints = endpoints;
            return this;
        }

        public Builder setRefreshSeconds(int refreshSeconds) {
            policy.refreshSeconds = refreshSeconds;
            return this;
        }

        public Builder setPreloadEnabled(boolean preloadEnabled) {
            policy.preloadEnabled = preloadEnabled;
            return this;
        }

        public Builder setReportEnabled(boolean reportEnabled) {
            policy.reportEnabled = reportEnabled;
            return this;
        }

        public Builder setExtraReportEnabled(boolean extraReportEnabled) {
            policy.extraReportEnabled = extraReportEnabled;
            return this;
        }

        public ConfigPolicy buildConfigPolicy() {
            return policy;
        }
    }
}
