// Stand-in for the TopOn (Taku) ad SDK, com.anythink: only the members the app calls.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

/**
 * Base of the custom network adapters (splash, interstitial, reward video, banner, native) that the
 * stand-in loads by the class name in its slot settings (see ATStubLoader).
 */
public abstract class ATCustomAdapter {
    protected ATCustomLoadListener mLoadListener;

    public final void setLoadListener(ATCustomLoadListener listener) {
        mLoadListener = listener;
    }

    public abstract void destory();

    public abstract String getNetworkName();

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    /** Returns false when the adapter does not bid; the stand-in then calls loadCustomNetworkAd. */
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener listener) {
        return false;
    }
}
