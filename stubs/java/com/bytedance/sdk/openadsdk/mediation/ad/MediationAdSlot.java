// Stand-in for the CSJ / GroMore ad SDK, com.bytedance.sdk.openadsdk: only the members the app calls.
package com.bytedance.sdk.openadsdk.mediation.ad;

/** GroMore options of a request; the stand-in takes them and needs none. */
public class MediationAdSlot {
    private MediationAdSlot() {
    }

    public static class Builder {
        public Builder setExtraObject(String key, Object value) {
            return this;
        }

        public Builder setBidNotify(boolean notify) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
