package callback;

import app.oaid.ErrorInfo;

/**
 * The result of one ad load: loaded, or failed with the reason.
 */
public interface AdEventListener {

    void onAdLoaded();

    void onAdFailed(ErrorInfo errorInfo);
}
