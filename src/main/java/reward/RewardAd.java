package reward;

import android.app.Activity;

import app.ads.core.BaseAd;
import callback.AdEventListener;

/**
 * Reward video ad (ad type 4). Its events go to a {@link RewardListener} set with setListener.
 */
public final class RewardAd extends BaseAd {

    public RewardAd(Activity activity, String placementId) {
        super(activity, 4, placementId);
    }

    /**
     * Extras are set before loading, so the load uses these params.
     */
    public void loadAd(AdParams params, AdEventListener listener) {
        setExtras(params);
        loadDefault(listener);
    }
}
