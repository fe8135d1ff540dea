// Stand-in for the WindMill (ToBid) ad SDK, com.velrilio.sdk: only the members the app calls.
package com.velrilio.sdk.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.velrilio.sdk.WMAdSourceStatusListener;
import com.velrilio.sdk.WMStubLoader;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

import adstub.AdStub;

/** Loads the placeholder; showAd puts it into the container once, and its skip button closes it. */
public class WMSplashAd {
    private final Context context;
    private final WMSplashAdRequest request;
    private final WMSplashAdListener listener;
    private WMAdSourceStatusListener sourceListener;
    private AdInfo info;
    private boolean shown;

    public WMSplashAd(Context context, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.context = context;
        this.request = request;
        this.listener = listener;
    }

    public void setAdSourceStatusListener(WMAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public void loadAdOnly() {
        WMStubLoader.load(request.getPlacementId(), sourceListener, new WMStubLoader.Result() {
            @Override
            public void loaded(AdInfo loaded) {
                info = loaded;
                shown = false;
                listener.onSplashAdSuccessLoad(request.getPlacementId());
            }

            @Override
            public void failed(WindMillError error) {
                listener.onSplashAdFailToLoad(error, request.getPlacementId());
            }
        });
    }

    public boolean isReady() {
        return info != null && !shown;
    }

    /** A second show (or a show before the load) is refused: nothing is put into the container. */
    public void showAd(ViewGroup container) {
        if (!isReady()) {
            return;
        }
        shown = true;
        container.addView(AdStub.adView(context, true, new AdStub.Events() {
            @Override
            public void onShow() {
                listener.onSplashAdSuccessPresent(info);
            }

            @Override
            public void onClick() {
                listener.onSplashAdClicked(info);
            }

            @Override
            public void onClose() {
                listener.onSplashClosed(info, null);
            }
        }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void destroy() {
        info = null;
    }
}
