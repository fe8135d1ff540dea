/*
 * Wraps a base ad as a reward ad bound to an activity and slot, and relays its events to a
 * listener that can be swapped at any time. The constructor registers one fixed relay with the
 * base class. Each relay method reads the public listener field when the event arrives, so
 * setAdEventListener may be called before or after loading. Both load methods first store the
 * request extras and then delegate to a base load.
 */
package ad;

import android.app.Activity;
import android.view.ViewGroup;

import app.ads.core.BaseAd;
import app.oaid.ErrorInfo;

public final class RewardAdWrapper extends BaseAd {

    public AdEventListener listener;

    public RewardAdWrapper(Activity activity, String slotId) {
        super(activity, 1, slotId);
        // Events that arrive while no listener is set are dropped by the null checks.
        super.setListener(new AdEventListener() {
            @Override
            public void onAdClicked() {
                if (getListener(RewardAdWrapper.this) != null) {
                    getListener(RewardAdWrapper.this).onAdClicked();
                }
            }

            @Override
            public void onAdDismiss() {
                if (getListener(RewardAdWrapper.this) != null) {
                    getListener(RewardAdWrapper.this).onAdDismiss();
                }
            }

            @Override
            public void onAdShow() {
                if (getListener(RewardAdWrapper.this) != null) {
                    getListener(RewardAdWrapper.this).onAdShow();
                }
            }

            @Override
            public void onAdError(ErrorInfo errorInfo) {
                if (getListener(RewardAdWrapper.this) != null) {
                    getListener(RewardAdWrapper.this).onAdError(errorInfo);
                }
            }
        });
    }

    public static AdEventListener getListener(RewardAdWrapper instance) {
        return instance.listener;
    }

    /**
     * The listener here is callback.AdEventListener, a different type from this package's event
     * listener. Extras are set first so the base load sees them.
     */
    public void loadAdWithTimeout(AdRequestBuilder request, callback.AdEventListener listener, long timeout) {
        setExtras(request);
        super.load(listener, timeout);
    }

    public void loadAd(AdRequestBuilder request, callback.AdEventListener listener) {
        setExtras(request);
        super.loadDefault(listener);
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void showInContainer(ViewGroup container) {
        super.renderIn(container);
    }
}
