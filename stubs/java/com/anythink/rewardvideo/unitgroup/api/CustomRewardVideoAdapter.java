// Stand-in for the TopOn (Taku) ad SDK, com.anythink: only the members the app calls.
package com.anythink.rewardvideo.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.ATCustomAdapter;

/** Base of a custom network's reward video adapter, hosted by ATRewardVideoAd. */
public abstract class CustomRewardVideoAdapter extends ATCustomAdapter {
    protected CustomRewardedVideoEventListener mImpressionListener;

    public final void setImpressionListener(CustomRewardedVideoEventListener listener) {
        mImpressionListener = listener;
    }

    public abstract boolean isAdReady();

    public abstract void show(Activity activity);
}
