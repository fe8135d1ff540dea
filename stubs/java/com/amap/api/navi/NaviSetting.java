// Stands in for the Amap SDK (navi): the privacy answers that AMapNavi requires before it can be had.
package com.amap.api.navi;

import android.content.Context;

import com.amap.api.maps.AMapException;

public class NaviSetting {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    static void checkPrivacy() throws AMapException {
        if (!privacyShown || !privacyAgreed) {
            throw new AMapException("privacy policy not shown or not agreed (NaviSetting.updatePrivacyShow/Agree)");
        }
    }
}
