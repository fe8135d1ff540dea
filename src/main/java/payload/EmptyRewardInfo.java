package payload;

import java.util.Collections;
import java.util.Map;

import reward.RewardInfo;

/**
 * The reward of an ad that reports none of its own: no currency, no amount.
 */
public class EmptyRewardInfo implements RewardInfo {

    /**
     * Returns empty strings and an empty map rather than null, so callers can read them without
     * null checks.
     */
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
        return Collections.emptyMap();
    }
}
