// Stand-in for the WindMill (ToBid) ad SDK, com.velrilio.sdk: only the members the app calls.
package com.velrilio.sdk.interstitial;

import android.app.Activity;
import android.content.Context;

import com.velrilio.sdk.WMAdSourceStatusListener;
import com.velrilio.sdk.WMStubLoader;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

import java.util.HashMap;

import adstub.AdStub;

/** Loads the placeholder and shows it full screen, once. */
public class WMInterstitialAd {
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;
    private WMAdSourceStatusListener sourceListener;
    private AdInfo info;
    private boolean shown;

    public WMInterstitialAd(Context context, WMInterstitialAdRequest request) {
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(WMAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public void loadAd() {
        WMStubLoader.load(request.getPlacementId(), sourceListener, new WMStubLoader.Result() {
            @Override
            public void loaded(AdInfo loaded) {
                info = loaded;
                shown = false;
                listener.onInterstitialAdLoadSuccess(request.getPlacementId());
            }

            @Override
            public void failed(WindMillError error) {
                listener.onInterstitialAdLoadError(error, request.getPlacementId());
            }
        });
    }

    public boolean isReady() {
        return info != null && !shown;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        if (!isReady()) {
            listener.onInterstitialAdPlayError(new WindMillError(-1, shown ? "ad already shown" : "ad not ready"), request.getPlacementId());
            return;
        }
        shown = true;
        AdStub.showFullScreen(activity, new AdStub.Events() {
            @Override
            public void onShow() {
                listener.onInterstitialAdPlayStart(info);
            }

            @Override
            public void onClick() {
                listener.onInterstitialAdClicked(info);
            }

            @Override
            public void onClose() {
                listener.onInterstitialAdClosed(info);
            }
        });
    }

    public void destroy() {
        info = null;
    }
}
