package app.config.named;

import app.adinfo.AdResponse;

/**
 * Creative metadata of this network's ads: load returns none (null).
 */
public final class ConfigLoader {

    private ConfigLoader() {
    }

    /**
     * This always returns null, whatever network, ad type, slot or ad is passed.
     */
    public static AdResponse load(int network, int adType, String slot, Object ad) {
        return null;
    }
}
