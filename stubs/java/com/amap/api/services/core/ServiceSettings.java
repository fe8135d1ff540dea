// Stands in for the Amap SDK (services): the privacy answers that its searches require before they
// can be created.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /**
     * The searches throw until the privacy policy has been shown and agreed to.
     */
    public static void checkPrivacy() throws AMapException {
        if (!privacyShown || !privacyAgreed) {
            throw new AMapException("privacy policy not shown or not agreed (ServiceSettings.updatePrivacyShow/Agree)");
        }
    }
}
