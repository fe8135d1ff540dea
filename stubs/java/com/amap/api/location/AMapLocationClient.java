// Stands in for the Amap SDK (location). The app only answers its privacy questions and sets its key;
// the map's my-location layer (AMap.setMyLocationEnabled) reads android.location itself, so nothing
// here is kept.
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public static void setApiKey(String apiKey) {
    }
}
