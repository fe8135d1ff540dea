// Stand-in for the WindMill (ToBid) ad SDK, com.velrilio.sdk: only the members the app calls.
package com.velrilio.sdk.reward;

import android.app.Activity;
import android.content.Context;

import com.velrilio.sdk.WMAdSourceStatusListener;
import com.velrilio.sdk.WMStubLoader;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

import java.util.HashMap;
import java.util.UUID;

import adstub.AdStub;

/** Loads the placeholder, shows it full screen once and rewards after the show. */
public class WMRewardAd {
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private WMAdSourceStatusListener sourceListener;
    private AdInfo info;
    private boolean shown;

    public WMRewardAd(Context context, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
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
                listener.onVideoAdLoadSuccess(request.getPlacementId());
            }

            @Override
            public void failed(WindMillError error) {
                listener.onVideoAdLoadError(error, request.getPlacementId());
            }
        });
    }

    public boolean isReady() {
        return info != null && !shown;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        if (!isReady()) {
            listener.onVideoAdPlayError(new WindMillError(-1, shown ? "ad already shown" : "ad not ready"), request.getPlacementId());
            return;
        }
        shown = true;
        AdStub.showFullScreen(activity, new AdStub.Events() {
            @Override
            public void onShow() {
                listener.onVideoAdPlayStart(info);
                AdStub.post(() -> {
                    listener.onVideoAdPlayEnd(info);
                    listener.onVideoRewarded(info, new WMRewardInfo(true, UUID.randomUUID().toString()));
                });
            }

            @Override
            public void onClick() {
                listener.onVideoAdClicked(info);
            }

            @Override
            public void onClose() {
                listener.onVideoAdClosed(info);
            }
        });
    }

    public void destroy() {
        info = null;
    }
}
