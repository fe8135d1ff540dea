package config;

import java.util.Map;

import app.config.AdConfig;
import codec.StringDecoder;

/** The extras of a interstitial ad source. */
public class InterstitialAdConfig extends AdConfig {

    public InterstitialAdConfig(Map<String, Object> params) {
        super(params);
    }

    public boolean isMuted() {
        // Not muted unless the extras say so.
        return getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public float getVolume() {
        Object value = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Any Number is taken as a float, so 1 and 1.0 both work; a missing or non-numeric value
        // gives 1.
        return value instanceof Number ? ((Number) value).floatValue() : 1f;
    }
}
