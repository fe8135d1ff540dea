/*
 * Adds impression, load-result and skip events to the basic banner ad callbacks.
 */
package app.ad3;

import app.oaid.ErrorInfo;

public interface ExtendedAdListener extends AdListener {
    void onAdImpression();
    void onAdLoaded(ErrorInfo errorInfo);
    void onAdSkipped();
}
