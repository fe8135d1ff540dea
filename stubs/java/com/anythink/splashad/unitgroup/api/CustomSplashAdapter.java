// Stand-in for the TopOn (Taku) ad SDK, com.anythink: only the members the app calls.
package com.anythink.splashad.unitgroup.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATCustomAdapter;

/** Base of a custom network's splash adapter, hosted by ATSplashAd. */
public abstract class CustomSplashAdapter extends ATCustomAdapter {
    protected CustomSplashEventListener mImpressionListener;

    public final void setImpressionListener(CustomSplashEventListener listener) {
        mImpressionListener = listener;
    }

    public abstract boolean isAdReady();

    public abstract void show(Activity activity, ViewGroup container);
}
