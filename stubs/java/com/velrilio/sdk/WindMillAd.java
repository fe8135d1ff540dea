// Stand-in for the WindMill (ToBid) ad SDK, com.velrilio.sdk: only the members the app calls.
package com.velrilio.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.czhj.sdk.common.ClientMetadata;

import java.util.Map;

import adstub.AdStub;

/** Init succeeds (on the main looper), keeps the app id and gives the SDK internals the context. */
public final class WindMillAd {
    private static final WindMillAd SHARED = new WindMillAd();

    private String appId;
    private boolean personalizedAdvertisingOn;

    public interface WindMillAdInitListener {
        void onInitSuccess();

        void onInitFailed(int code, String message);
    }

    private WindMillAd() {
    }

    public static String getVersion() {
        return "stand-in";
    }

    public static WindMillAd sharedAds() {
        return SHARED;
    }

    public void setWxOpenAppId(String wxAppId) {
    }

    public void initCustomMap(Map<String, String> customMap) {
    }

    public void setAdult(boolean adult) {
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        personalizedAdvertisingOn = on;
    }

    public boolean isPersonalizedAdvertisingOn() {
        return personalizedAdvertisingOn;
    }

    public void setDebugEnable(boolean debug) {
    }

    public void startWithAppId(Context context, String appId, WindMillAdInitListener listener) {
        this.appId = appId;
        ClientMetadata.init(context);
        AdStub.post(listener::onInitSuccess);
    }

    public String getAppId() {
        return appId;
    }

    public Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
