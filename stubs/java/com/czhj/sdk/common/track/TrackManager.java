// Stand-in for the WindMill (ToBid) SDK's common library, com.czhj.sdk.common: only the members the app calls.
package com.czhj.sdk.common.track;

/** The SDK's tracking sender: holds how long and how often a failed track is retried. */
public final class TrackManager {
    private static final TrackManager INSTANCE = new TrackManager();

    private volatile int retryExpiredTime;
    private volatile int retryInterval;

    private TrackManager() {
    }

    public static TrackManager getInstance() {
        return INSTANCE;
    }

    public void setRetryExpiredTime(int seconds) {
        this.retryExpiredTime = seconds;
    }

    public void setRetryInterval(int seconds) {
        this.retryInterval = seconds;
    }
}
