// Stand-in for the WindMill (ToBid) ad SDK, com.velrilio.sdk: only the members the app calls.
package com.velrilio.sdk.reward;

import java.util.HashMap;
import java.util.Map;

public class WMRewardInfo {
    private final boolean reward;
    private final String transId;
    private final Map<String, Object> customData = new HashMap<>();

    public WMRewardInfo(boolean reward, String transId) {
        this.reward = reward;
        this.transId = transId;
    }

    public boolean isReward() {
        return reward;
    }

    public String getTrans_id() {
        return transId;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }
}
