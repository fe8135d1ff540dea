package app.profile;

import app.adinfo.AdResponse;

/**
 * Creative metadata of this network's ads: create returns none (null).
 */
public final class ProfileFactory {

    private ProfileFactory() {
    }

    /**
     * Both arguments are ignored, so callers must accept a null result.
     */
    public static AdResponse create(int adType, Object ad) {
        return null;
    }
}
