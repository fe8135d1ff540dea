// Stand-in for the WindMill (ToBid) SDK's common library, com.czhj.sdk.common: only the members the app calls.
package com.czhj.sdk.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The SDK's view of the device: the application context it was started with, and the network. */
public final class ClientMetadata {
    private static volatile ClientMetadata instance;

    private final Context context;

    private ClientMetadata(Context context) {
        this.context = context;
    }

    /** Called when the SDK starts (WindMillAd.startWithAppId). */
    public static void init(Context context) {
        instance = new ClientMetadata(context.getApplicationContext());
    }

    /** Null until the SDK has started. */
    public static ClientMetadata getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public boolean isNetworkConnected(String url) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
