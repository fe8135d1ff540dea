// Stand-in for the TopOn (Taku) ad SDK, com.anythink: only the members the app calls.
package com.anythink.banner.unitgroup.api;

import android.view.View;

import com.anythink.core.api.ATCustomAdapter;

/** Base of a custom network's banner adapter, hosted by ATBannerView. */
public abstract class CustomBannerAdapter extends ATCustomAdapter {
    protected CustomBannerEventListener mImpressionEventListener;

    public final void setImpressionListener(CustomBannerEventListener listener) {
        mImpressionEventListener = listener;
    }

    public abstract View getBannerView();
}
