// Stand-in for the WindMill (ToBid) ad SDK, com.velrilio.sdk: only the members the app calls.
package com.velrilio.sdk.natives;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame a self-rendered native ad is put into. */
public class WMNativeAdContainer extends FrameLayout {
    public WMNativeAdContainer(Context context) {
        super(context);
    }

    public WMNativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
