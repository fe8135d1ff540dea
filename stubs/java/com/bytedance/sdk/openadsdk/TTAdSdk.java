// Stand-in for the CSJ / GroMore ad SDK, com.bytedance.sdk.openadsdk: only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import adstub.AdStub;

/** Init and start succeed (start answers on the main looper). */
public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig config) {
    }

    public static void start(Callback callback) {
        AdStub.post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
