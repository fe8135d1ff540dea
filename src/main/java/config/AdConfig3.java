package config;

import java.util.Map;

import app.config.AdConfig;

/** The extras of a splash ad source. */
public class AdConfig3 extends AdConfig {

    public AdConfig3(Map<String, Object> params) {
        super(params);
    }
}
