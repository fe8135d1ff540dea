/*
 * Contract for starting an SDK from a context and a parameter map, reporting through an
 * InitCallback.
 */
package com.prisavia.mediation.config;

import android.content.Context;

import java.util.Map;

import app.mediation.InitCallback;

public interface SdkInitializer {
    void initSDK(Context ctx, Map<String, Object> params, InitCallback cb);
}
