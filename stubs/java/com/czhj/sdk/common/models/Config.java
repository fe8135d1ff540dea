// Stand-in for the WindMill (ToBid) SDK's common library, com.czhj.sdk.common: only the members the app calls.
package com.czhj.sdk.common.models;

/** The SDK-wide settings that the config manager pushes after each config it applies. */
public final class Config {
    private static final Config SHARED = new Config();

    private boolean configFetchFailed;
    private boolean adPersonalizationAllowed;
    private boolean lanceEnabled;
    private int maxRetryCount;
    private String logUrl;
    private int minConcurrentRequests;
    private int maxRequestCount;
    private boolean extraReportEnabled;

    private Config() {
    }

    public static Config sharedInstance() {
        return SHARED;
    }

    public synchronized void update(boolean configFetchFailed, boolean adPersonalizationAllowed, boolean lanceEnabled,
                                    int maxRetryCount, String logUrl, int minConcurrentRequests, int maxRequestCount,
                                    boolean extraReportEnabled) {
        this.configFetchFailed = configFetchFailed;
        this.adPersonalizationAllowed = adPersonalizationAllowed;
        this.lanceEnabled = lanceEnabled;
        this.maxRetryCount = maxRetryCount;
        this.logUrl = logUrl;
        this.minConcurrentRequests = minConcurrentRequests;
        this.maxRequestCount = maxRequestCount;
        this.extraReportEnabled = extraReportEnabled;
    }
}
