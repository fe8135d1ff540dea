/*
 * Exposes a reward callback's data through the RewardInfo interface, holding the AdInfo and
 * WMRewardInfo it was built with.
 */
package adapter.windmill;

import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.reward.WMRewardInfo;

import java.util.Collections;
import java.util.Map;

import reward.RewardInfo;

public class RewardInfoAdapter implements RewardInfo {

    public final AdInfo adInfo;
    public final WMRewardInfo rewardInfo;

    public RewardInfoAdapter(AdInfo info, WMRewardInfo rewardInfo) {
        this.adInfo = info;
        this.rewardInfo = rewardInfo;
    }

    @Override
    public String getCurrencyName() {
        // Currency name and amount are constants here; only the transaction id and extra data come
        // from the reward info.
        return "";
    }

    @Override
    public int getAmount() {
        return 0;
    }

    @Override
    public String getTransId() {
        return rewardInfo == null ? "" : rewardInfo.getTrans_id();
    }

    @Override
    public Map<String, Object> getExtra() {
        return rewardInfo == null ? Collections.emptyMap() : rewardInfo.getCustomData();
    }

}
