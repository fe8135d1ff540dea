/*
 * Receives banner ad events: clicks, closes, failures with error details, and displays.
 */
package app.ad3;

import callback.AdLoadCallback;
import app.oaid.ErrorInfo;

public interface AdListener extends AdLoadCallback {
    void onAdClicked();
    void onAdClosed();
    void onAdFailed(ErrorInfo errorInfo);
    void onAdShow();
}
