package ad;

import adcallback.AdCallback;
import app.oaid.ErrorInfo;

public interface AdEventListener extends AdCallback {
    void onAdClicked();
    void onAdDismiss();
    void onAdError(ErrorInfo error);
    void onAdShow();
}
