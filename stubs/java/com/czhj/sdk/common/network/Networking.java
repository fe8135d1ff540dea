// Stand-in for the WindMill (ToBid) SDK's common library, com.czhj.sdk.common: only the members the app calls.
package com.czhj.sdk.common.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.czhj.sdk.common.ClientMetadata;

import java.io.File;

/** The SDK's one Volley request queue (HttpURLConnection), made and started on first use once the SDK has started. */
public final class Networking {
    private static RequestQueue requestQueue;

    private Networking() {
    }

    /** Null while the SDK has not started (no context yet). */
    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null && ClientMetadata.getInstance() != null) {
            Context context = ClientMetadata.getInstance().getContext();
            requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }
}
