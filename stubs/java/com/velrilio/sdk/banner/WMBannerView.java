// Stand-in for the WindMill (ToBid) ad SDK, com.velrilio.sdk: only the members the app calls.
package com.velrilio.sdk.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velrilio.sdk.WMAdSourceStatusListener;
import com.velrilio.sdk.WMStubLoader;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

import adstub.AdStub;

/** The banner view: a load puts the placeholder in it; it shows when on screen, its close button closes it. */
public class WMBannerView extends FrameLayout {
    private WMBannerAdListener listener;
    private WMAdSourceStatusListener sourceListener;
    private AdInfo info;

    public WMBannerView(Context context) {
        super(context);
    }

    public WMBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoAnimation(boolean animate) {
    }

    public void setAdListener(WMBannerAdListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(WMAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public void loadAd(WMBannerAdRequest request) {
        WMStubLoader.load(request.getPlacementId(), sourceListener, new WMStubLoader.Result() {
            @Override
            public void loaded(AdInfo loaded) {
                info = loaded;
                removeAllViews();
                addView(AdStub.adView(getContext(), true, new AdStub.Events() {
                    @Override
                    public void onShow() {
                        listener.onAdShown(info);
                    }

                    @Override
                    public void onClick() {
                        listener.onAdClicked(info);
                    }

                    @Override
                    public void onClose() {
                        listener.onAdClosed(info);
                    }
                }), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onAdLoadSuccess(request.getPlacementId());
            }

            @Override
            public void failed(WindMillError error) {
                listener.onAdLoadError(error, request.getPlacementId());
            }
        });
    }

    public boolean isReady() {
        return info != null;
    }

    public void destroy() {
        info = null;
        removeAllViews();
    }
}
