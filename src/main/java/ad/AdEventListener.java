/*
 * Adds click, dismiss, error and show callbacks on top of the ad load callback contract.
 */
package ad;

import callback.AdLoadCallback;
import app.oaid.ErrorInfo;

public interface AdEventListener extends AdLoadCallback {
    void onAdClicked();
    void onAdDismiss();
    void onAdError(ErrorInfo error);
    void onAdShow();
}
