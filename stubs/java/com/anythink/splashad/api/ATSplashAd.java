// Stand-in for the TopOn (Taku) ad SDK, com.anythink: only the members the app calls.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATCustomAdapter;
import com.anythink.core.api.ATStubLoader;
import com.anythink.core.api.AdError;
import com.anythink.core.api.BaseAd;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener;

import adstub.AdStub;

/**
 * Loads the placeholder (or the hosted custom adapter) within the fetch timeout, else reports the
 * timeout; show puts it into the container once, and its skip button dismisses it.
 */
public class ATSplashAd {
    private final Context context;
    private final String placementId;
    private final ATSplashAdListener listener;
    private final int fetchTimeoutMs;
    private ATAdSourceStatusListener sourceListener;
    private ATAdInfo info;
    private CustomSplashAdapter adapter;
    private boolean answered;
    private boolean shown;

    /**
     * defaultAdSourceConfig is ignored in this stub; the TopOn SDK loads from it as a default ad
     * source.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchTimeoutMs, String defaultAdSourceConfig) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
        this.fetchTimeoutMs = fetchTimeoutMs;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public void loadAd() {
        answered = false;
        if (fetchTimeoutMs > 0) {
            AdStub.post(() -> {
                if (!answered) {
                    answered = true;
                    listener.onAdLoadTimeout();
                }
            }, fetchTimeoutMs);
        }
        ATStubLoader.load(context, placementId, null, sourceListener, new ATStubLoader.Result() {
            @Override
            public void loaded(ATAdInfo loaded, ATCustomAdapter custom, BaseAd ad) {
                // A fill arriving after the timeout is dropped in this stub; the TopOn SDK still
                // delivers it through onAdLoaded with isTimeout true.
                if (answered) {
                    return;
                }
                answered = true;
                info = loaded;
                adapter = (CustomSplashAdapter) custom;
                shown = false;
                listener.onAdLoaded(false);
            }

            @Override
            public void failed(AdError error) {
                if (!answered) {
                    answered = true;
                    listener.onNoAdError(error);
                }
            }
        });
    }

    public boolean isAdReady() {
        return info != null && !shown && (adapter == null || adapter.isAdReady());
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(isAdReady() ? info : null);
    }

    /** A second show (or a show before the load) is refused: nothing is put into the container. */
    public void show(Activity activity, ViewGroup container) {
        if (!isAdReady()) {
            return;
        }
        shown = true;
        if (adapter != null) {
            adapter.setImpressionListener(new CustomSplashEventListener() {
                @Override
                public void onSplashAdShow() {
                    listener.onAdShow(info);
                }

                @Override
                public void onSplashAdClicked() {
                    listener.onAdClick(info);
                }

                @Override
                public void onSplashAdDismiss() {
                    listener.onAdDismiss(info, new ATSplashAdExtraInfo());
                }
            });
            adapter.show(activity, container);
            return;
        }
        container.addView(AdStub.adView(activity, true, new AdStub.Events() {
            @Override
            public void onShow() {
                listener.onAdShow(info);
            }

            @Override
            public void onClick() {
                listener.onAdClick(info);
            }

            @Override
            public void onClose() {
                listener.onAdDismiss(info, new ATSplashAdExtraInfo());
            }
        }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
