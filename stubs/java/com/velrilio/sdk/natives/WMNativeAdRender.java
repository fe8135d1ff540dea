// Stand-in for the WindMill (ToBid) ad SDK, com.velrilio.sdk: only the members the app calls.
package com.velrilio.sdk.natives;

import android.content.Context;
import android.view.View;

/** The app's renderer of a self-rendered native ad. */
public interface WMNativeAdRender<T> {
    View createView(Context context, int adPatternType);

    void renderAdView(View view, T ad);
}
