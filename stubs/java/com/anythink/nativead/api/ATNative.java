// Stand-in for the TopOn (Taku) ad SDK, com.anythink: only the members the app calls.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATCustomAdapter;
import com.anythink.core.api.ATStubLoader;
import com.anythink.core.api.AdError;
import com.anythink.core.api.BaseAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.Map;

/** Loads a native ad: the placeholder, or the CustomNativeAd of the hosted custom adapter. */
public class ATNative {
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra;
    private ATAdSourceStatusListener sourceListener;
    private ATAdInfo info;
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public void makeAdRequest() {
        ATStubLoader.load(context, placementId, localExtra, sourceListener, new ATStubLoader.Result() {
            @Override
            public void loaded(ATAdInfo loaded, ATCustomAdapter adapter, BaseAd ad) {
                if (adapter != null && !(ad instanceof CustomNativeAd)) {
                    listener.onNativeAdLoadFail(ATStubLoader.error("no_ad", "custom adapter returned no native ad"));
                    return;
                }
                info = loaded;
                nativeAd = new NativeAd(context, loaded, (CustomNativeAd) ad);
                listener.onNativeAdLoaded();
            }

            @Override
            public void failed(AdError error) {
                listener.onNativeAdLoadFail(error);
            }
        });
    }

    /** Hands out the loaded ad once. */
    public NativeAd getNativeAd() {
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(info);
    }
}
