package support;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import reward.RewardInfo;

/** The reward a GroMore reward video grants: its reward type and the extras the network sent. */
public class RewardResult implements RewardInfo {

    /**
     * Set once in the constructor; the network's reward type is passed through unchanged.
     */
    public final int rewardType;
    public final Bundle extraInfo;

    /**
     * extraInfo may be null, and getExtra then answers an empty map.
     */
    public RewardResult(int rewardType, Bundle extraInfo) {
        this.rewardType = rewardType;
        this.extraInfo = extraInfo;
    }

    @Override
    public String getCurrencyName() {
        return "";
    }

    @Override
    public int getAmount() {
        return 0;
    }

    @Override
    public String getTransId() {
        return "";
    }

    @Override
    public Map<String, Object> getExtra() {
        // Builds a new map on each call, so changes to the returned map never reach the Bundle.
        Map<String, Object> extra = new HashMap<>();
        if (extraInfo != null) {
            for (String key : extraInfo.keySet()) {
                extra.put(key, extraInfo.get(key));
            }
        }
        return extra;
    }
}
