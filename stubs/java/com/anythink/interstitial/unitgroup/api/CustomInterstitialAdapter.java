// Stand-in for the TopOn (Taku) ad SDK, com.anythink: only the members the app calls.
package com.anythink.interstitial.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.ATCustomAdapter;

/** Base of a custom network's interstitial adapter, hosted by ATInterstitial. */
public abstract class CustomInterstitialAdapter extends ATCustomAdapter {
    protected CustomInterstitialEventListener mImpressListener;

    public final void setImpressionListener(CustomInterstitialEventListener listener) {
        mImpressListener = listener;
    }

    public abstract boolean isAdReady();

    public abstract void show(Activity activity);
}
