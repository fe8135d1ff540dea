package config;

import java.util.Map;

import app.config.AdConfig;

/** The extras of a banner ad source. */
public class AdConfig2 extends AdConfig {

    public AdConfig2(Map<String, Object> params) {
        super(params);
    }
}
