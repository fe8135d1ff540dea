package interaction;

import app.oaid.ErrorInfo;
import callback.AdLoadCallback;

/**
 * Events of a shown interstitial: show, click, close, and a failure to show.
 */
public interface InteractionListener extends AdLoadCallback {

    void onShow();

    void onInterstitialAdClick();

    void onDismiss();

    /**
     * Reports a failure to show; load results come through AdLoadCallback.
     */
    void onError(ErrorInfo errorInfo);
}
