package config;

import java.util.Map;

import app.config.AdConfig;
import codec.StringDecoder;

/** The extras of a native ad source: the size and count the app asks for, and the video sound. */
public class NativeAdConfig extends AdConfig {

    public NativeAdConfig(Map<String, Object> params) {
        super(params);
    }

    public int getCount(int defaultValue) {
        // The caller's default applies when the extras hold no count.
        return getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultValue);
    }

    public boolean isVideoMute() {
        // Video starts muted unless the extras say otherwise.
        return getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }
}
