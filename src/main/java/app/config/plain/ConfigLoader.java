package app.config.plain;

import app.adinfo.AdResponse;

/**
 * Creative metadata of this network's ads: load returns none (null).
 */
public final class ConfigLoader {

    private ConfigLoader() {
    }

    /**
     * This always returns null, for any ad type or ad, so callers must handle a missing response.
     */
    public static AdResponse load(int adType, Object ad) {
        return null;
    }
}
