package config;

import java.util.Map;

import app.config.AdConfig;

/** The extras of a interstitial ad source. */
public class AdRequestParams extends AdConfig {

    public AdRequestParams(Map<String, Object> params) {
        super(params);
    }
}
