package app.resolver;

import app.adinfo.AdResponse;

/**
 * Creative metadata of this network's ads: resolve returns none (null).
 */
public final class DefaultResolver {

    private DefaultResolver() {
    }

    /**
     * Both arguments are ignored, so callers must be ready for null.
     */
    public static AdResponse resolve(int adType, Object ad) {
        return null;
    }
}
