// Stand-in for the CSJ / GroMore ad SDK, com.bytedance.sdk.openadsdk: only the members the app calls.
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.function.BooleanSupplier;

/** Whether an ad is ready, and the price and network of the ad that is (or will be) shown. */
public class MediationBaseManager {
    private final BooleanSupplier ready;
    private final MediationAdEcpmInfo showEcpm;

    public MediationBaseManager(BooleanSupplier ready, MediationAdEcpmInfo showEcpm) {
        this.ready = ready;
        this.showEcpm = showEcpm;
    }

    public boolean isReady() {
        return ready.getAsBoolean();
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }
}
