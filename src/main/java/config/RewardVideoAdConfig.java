package config;

import java.util.Map;

import app.config.AdConfig;

/** The extras of a reward video ad source. */
public class RewardVideoAdConfig extends AdConfig {

    /**
     * Adds no keys of its own; every read goes through AdConfig over params.
     */
    public RewardVideoAdConfig(Map<String, Object> params) {
        super(params);
    }
}
