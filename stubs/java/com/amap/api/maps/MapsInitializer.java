// Stands in for the Amap SDK (maps). The stand-in's map draws locally, calls no server and needs no
// key, so the privacy answers and the key are taken as given.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public static void setApiKey(String apiKey) {
    }
}
