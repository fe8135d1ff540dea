// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk): only the members the app calls.
package com.mcto.sspsdk;

import android.content.Context;

import adstub.AdStub;

/** Init succeeds (on the main looper); the ad client exists from then on. */
public final class QySdk {
    private static QyClient client;

    private QySdk() {
    }

    public interface InitCallBack {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, QySdkConfig config, InitCallBack callBack) {
        AdStub.post(() -> {
            client = new QyClient();
            callBack.success();
        });
    }

    /** Null before init. */
    public static QyClient getAdClient() {
        return client;
    }
}
