package app.config.plain;

import app.adinfo.AdResponse;

/**
 * Creative metadata of this network's ads. The JSON keys and class names that locate it are hidden strings that no file holds, so it finds none.
 */
public final class ConfigLoader {

    private ConfigLoader() {
    }

    public static AdResponse load(int adType, Object ad) {
        return null;
    }
}
