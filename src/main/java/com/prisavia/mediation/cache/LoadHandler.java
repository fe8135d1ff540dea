/*
 * Callback that receives a loaded config list with extra key-value data and can be cancelled.
 */
package com.prisavia.mediation.cache;

import java.util.List;
import java.util.Map;

import app.ad2.AdConfig;

public interface LoadHandler {
    void onResult(List<AdConfig> configs, Map<String, Object> extra);
    void cancel();
}
