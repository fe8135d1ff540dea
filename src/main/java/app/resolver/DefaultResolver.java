package app.resolver;

import app.adinfo.AdResponse;

/**
 * Creative metadata of this network's ads. The JSON keys and class names that locate it are hidden strings that no file holds, so it finds none.
 */
public final class DefaultResolver {

    private DefaultResolver() {
    }

    public static AdResponse resolve(int adType, Object ad) {
        return null;
    }
}
