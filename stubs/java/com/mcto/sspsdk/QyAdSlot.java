// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk): only the members the app calls.
package com.mcto.sspsdk;

/** A request: the code id (the slot whose AdStub settings answer it) and the options the app sets. */
public class QyAdSlot {
    private final String codeId;
    private final int timeoutMs;

    private QyAdSlot(String codeId, int timeoutMs) {
        this.codeId = codeId;
        this.timeoutMs = timeoutMs;
    }

    public String getCodeId() {
        return codeId;
    }

    /** 0: none. */
    public int getTimeout() {
        return timeoutMs;
    }

    public static Builder newQyAdSlot() {
        return new Builder();
    }

    public static Builder newQySplashAdSlot() {
        return new Builder();
    }

    public static Builder newQyAwardAdSlot() {
        return new Builder();
    }

    public static Builder newQyBannerAdSlot() {
        return new Builder();
    }

    public static Builder newQyNativeAdSlot() {
        return new Builder();
    }

    public static final class Builder {
        private String codeId;
        private int timeoutMs;

        public Builder codeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder supportPreRequest(boolean support) {
            return this;
        }

        public Builder timeout(int timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public Builder rewardVideoAdOrientation(int orientation) {
            return this;
        }

        public Builder isMute(boolean mute) {
            return this;
        }

        public Builder setAvailableTimes(int times) {
            return this;
        }

        public Builder advanceRewardTips(String tips) {
            return this;
        }

        public Builder rewardTips(String tips) {
            return this;
        }

        public Builder bannerStyle(QyBannerStyle style) {
            return this;
        }

        public Builder adType(int adType) {
            return this;
        }

        public Builder adCount(int count) {
            return this;
        }

        public QyAdSlot build() {
            return new QyAdSlot(codeId, timeoutMs);
        }
    }
}
