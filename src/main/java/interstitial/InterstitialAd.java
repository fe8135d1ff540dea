package interstitial;

import android.app.Activity;

import app.ads.core.BaseAd;

/**
 * Interstitial ad (ad type 3). Its events go to an {@link interaction.InteractionListener} set
 * with setListener.
 */
public final class InterstitialAd extends BaseAd {

    public InterstitialAd(Activity activity, String placementId) {
        // Type 3 marks this ad as an interstitial to BaseAd.
        super(activity, 3, placementId);
    }
}
