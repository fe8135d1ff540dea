package app.config;

import java.util.HashMap;
import java.util.Map;

import codec.StringDecoder;

/**
 * Typed view of the extras map that the mediation loaders hand to a platform loader: the ad source
 * row from the ad list, the bidding flag, and the app's own extras, each under its hidden key.
 */
public abstract class AdConfig {

    public final Map<String, Object> params;

    public AdConfig(Map<String, Object> params) {
        // A null map is replaced by an empty one, so no getter needs a null check. A given map is
        // used as it is, not copied.
        this.params = params == null ? new HashMap<>() : params;
    }

    /** The ad source row; the ad caches are keyed by it. */
    public app.ad2.AdConfig getAdSource() {
        // A value of any other type reads as no source, which is null.
        Object value = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value instanceof app.ad2.AdConfig ? (app.ad2.AdConfig) value : null;
    }

    public boolean isBidding() {
        return getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * -1 means the extras hold no ad source row; the same holds for getAdPlatformId.
     */
    public int getAdType() {
        app.ad2.AdConfig source = getAdSource();
        return source == null ? -1 : source.getAdType();
    }

    public int getAdPlatformId() {
        app.ad2.AdConfig source = getAdSource();
        return source == null ? -1 : source.getAdPlatformId();
    }

    /** The network's placement id for this ad source. */
    public String getPlacementId() {
        app.ad2.AdConfig source = getAdSource();
        // This is null without a source row. getName returns this same id.
        return source == null ? null : source.getPositionId();
    }

    public String getName() {
        return getPlacementId();
    }

    // Overlay settings of the ad, read by ViewLoader.
    public int getTypeCode() {
        return getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public String getFirstSlot() {
        return getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getSecondSlot() {
        return getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getThirdSlot() {
        return getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getSlotKey() {
        return getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getPlatform() {
        return getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getUnitId() {
        return getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getPlacement() {
        return getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Size and orientation the app asks of the ad.
    public int getWidth(int defaultValue) {
        return getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultValue);
    }

    public int getHeight(int defaultValue) {
        return getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultValue);
    }

    public int getOrientation() {
        // This defaults to 1 when the key is absent or not a number.
        return getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
    }

    /**
     * A missing or non-String value gives an empty string, never null.
     */
    public final String getString(String key) {
        Object value = params.get(key);
        return value instanceof String ? (String) value : "";
    }

    public final int getInt(String key, int defaultValue) {
        Object value = params.get(key);
        // Any Number is accepted and truncated by intValue; for example, 2.9 gives 2.
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        Object value = params.get(key);
        // Only a real Boolean counts. The string "true" reads as the default.
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
