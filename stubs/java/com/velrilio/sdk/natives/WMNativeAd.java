// Stand-in for the WindMill (ToBid) ad SDK, com.velrilio.sdk: only the members the app calls.
package com.velrilio.sdk.natives;

import android.content.Context;

import com.velrilio.sdk.WMAdSourceStatusListener;
import com.velrilio.sdk.WMStubLoader;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.List;

/** Loads one placeholder native ad. */
public class WMNativeAd {
    private final Context context;
    private final WMNativeAdRequest request;
    private WMAdSourceStatusListener sourceListener;
    private final List<WMNativeAdData> ads = new ArrayList<>();

    public interface NativeAdLoadListener {
        void onFeedAdLoad(String placementId);

        void onError(WindMillError error, String placementId);
    }

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public void setAdSourceStatusListener(WMAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public void loadAd(NativeAdLoadListener listener) {
        WMStubLoader.load(request.getPlacementId(), sourceListener, new WMStubLoader.Result() {
            @Override
            public void loaded(AdInfo info) {
                ads.clear();
                ads.add(new WMNativeAdData(context, info));
                listener.onFeedAdLoad(request.getPlacementId());
            }

            @Override
            public void failed(WindMillError error) {
                listener.onError(error, request.getPlacementId());
            }
        });
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return ads;
    }
}
