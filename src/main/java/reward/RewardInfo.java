package reward;

import java.util.Map;

/**
 * What a reward video grants, as the ad network reports it.
 */
public interface RewardInfo {

    String getCurrencyName();

    /**
     * A whole number. Implementations here report 0 when there is no amount.
     */
    int getAmount();

    String getTransId();

    Map<String, Object> getExtra();
}
