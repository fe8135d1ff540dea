// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk): only the members the app calls.
package com.mcto.sspsdk;

import android.content.Context;

public class QyClient {
    QyClient() {
    }

    public IQYNative createAdNative(Context context) {
        return new IQYNative(context);
    }
}
