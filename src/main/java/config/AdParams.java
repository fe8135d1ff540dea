package config;

import java.util.Map;

import app.config.AdConfig;

/** The extras of a reward video ad source. */
public class AdParams extends AdConfig {

    public AdParams(Map<String, Object> params) {
        super(params);
    }
}
