// Stand-in for the TopOn (Taku) ad SDK, com.anythink: only the members the app calls.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATCustomAdapter;
import com.anythink.core.api.ATStubLoader;
import com.anythink.core.api.AdError;
import com.anythink.core.api.BaseAd;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener;

import adstub.AdStub;

/** Loads the placeholder (or the hosted custom adapter) and shows it full screen, once. */
public class ATInterstitial {
    private final Context context;
    private final String placementId;
    private ATInterstitialListener listener;
    private ATAdSourceStatusListener sourceListener;
    private ATAdInfo info;
    private CustomInterstitialAdapter adapter;
    private boolean shown;

    public ATInterstitial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public void load() {
        ATStubLoader.load(context, placementId, null, sourceListener, new ATStubLoader.Result() {
            @Override
            public void loaded(ATAdInfo loaded, ATCustomAdapter custom, BaseAd ad) {
                info = loaded;
                adapter = (CustomInterstitialAdapter) custom;
                shown = false;
                listener.onInterstitialAdLoaded();
            }

            @Override
            public void failed(AdError error) {
                listener.onInterstitialAdLoadFail(error);
            }
        });
    }

    public boolean isAdReady() {
        return info != null && !shown && (adapter == null || adapter.isAdReady());
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(isAdReady() ? info : null);
    }

    public void show(Activity activity) {
        if (!isAdReady()) {
            listener.onInterstitialAdVideoError(ATStubLoader.error("show_fail", shown ? "ad already shown" : "ad not ready"));
            return;
        }
        shown = true;
        if (adapter != null) {
            adapter.setImpressionListener(new CustomInterstitialEventListener() {
                @Override
                public void onInterstitialAdClicked() {
                    listener.onInterstitialAdClicked(info);
                }

                @Override
                public void onInterstitialAdShow() {
                    listener.onInterstitialAdShow(info);
                }

                @Override
                public void onInterstitialAdClose() {
                    listener.onInterstitialAdClose(info);
                }

                @Override
                public void onInterstitialAdVideoStart() {
                    listener.onInterstitialAdVideoStart(info);
                }

                @Override
                public void onInterstitialAdVideoEnd() {
                    listener.onInterstitialAdVideoEnd(info);
                }
            });
            adapter.show(activity);
            return;
        }
        AdStub.showFullScreen(activity, new AdStub.Events() {
            @Override
            public void onShow() {
                listener.onInterstitialAdShow(info);
            }

            @Override
            public void onClick() {
                listener.onInterstitialAdClicked(info);
            }

            @Override
            public void onClose() {
                listener.onInterstitialAdClose(info);
            }
        });
    }
}
