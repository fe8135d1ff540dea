// Stand-in for the WindMill (ToBid) ad SDK's config internals, com.velrilio.sdk.config: only the members the app calls.
package com.velrilio.sdk.config;

import com.velrilio.sdk.WindMillAd;

/** Whether the SDK may collect personal information: as the app set it on the SDK. */
public final class PersonalInfoPolicy {
    private PersonalInfoPolicy() {
    }

    public static boolean isCollectPersonalInfoAllowed() {
        return WindMillAd.sharedAds().isPersonalizedAdvertisingOn();
    }
}
