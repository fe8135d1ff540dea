// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk): only the members the app calls.
package com.mcto.sspsdk;

public final class QySdkConfig {
    private QySdkConfig() {
    }

    public static Builder newAdConfig() {
        return new Builder();
    }

    public static final class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder qyCustomMade(QyCustomMade customMade) {
            return this;
        }

        public QySdkConfig build() {
            return new QySdkConfig();
        }
    }
}
