package config;

import java.util.Map;

import app.config.AdConfig;

/** The extras of a banner ad source. */
public class BannerAdConfig extends AdConfig {

    /**
     * Adds no keys of its own; every read goes through AdConfig over params.
     */
    public BannerAdConfig(Map<String, Object> params) {
        super(params);
    }
}
