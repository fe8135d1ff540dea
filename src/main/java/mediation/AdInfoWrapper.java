package mediation;

import com.anythink.core.api.ATAdInfo;

import java.util.Collections;
import java.util.Map;

import reward.RewardInfo;

/** The reward of a TopOn reward video, for the ad source that granted it. */
public class AdInfoWrapper implements RewardInfo {

    public final ATAdInfo adInfo;

    public AdInfoWrapper(ATAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * None of these values come from adInfo. Name and transaction id are empty, amount is 0, and
     * extras is an empty map.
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
