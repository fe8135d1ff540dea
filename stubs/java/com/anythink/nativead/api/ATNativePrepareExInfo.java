// Stand-in for the TopOn (Taku) ad SDK, com.anythink: only the members the app calls.
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

public class ATNativePrepareExInfo extends ATNativePrepareInfo {
    /**
     * Ignored here, unlike the SDK.
     */
    public void setCreativeClickViewList(List<View> views) {
    }
}
