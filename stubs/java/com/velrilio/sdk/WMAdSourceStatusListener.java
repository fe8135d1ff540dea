// Stand-in for the WindMill (ToBid) ad SDK, com.velrilio.sdk: only the members the app calls.
package com.velrilio.sdk;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.AdInfo;

public interface WMAdSourceStatusListener {
    void onAdSourceBiddingStart(AdInfo info);

    void onAdSourceBiddingSuccess(AdInfo info);

    void onAdSourceBiddingFailed(AdInfo info, WMAdapterError error);

    void onAdSourceLoadStart(AdInfo info);

    void onAdSourceLoadSuccess(AdInfo info);

    void onAdSourceLoadFailed(AdInfo info, WMAdapterError error);
}
