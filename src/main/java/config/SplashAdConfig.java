package config;

import java.util.Map;

import app.config.AdConfig;

/** The extras of a splash ad source. */
public class SplashAdConfig extends AdConfig {

    /**
     * Adds no keys of its own; every read goes through AdConfig over params.
     */
    public SplashAdConfig(Map<String, Object> params) {
        super(params);
    }
}
