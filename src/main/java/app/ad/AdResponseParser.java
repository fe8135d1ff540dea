package app.ad;

import app.adinfo.AdResponse;

/**
 * Creative metadata of this network's ads: findNativeAd returns none (null).
 */
public final class AdResponseParser {

    private AdResponseParser() {
    }

    /**
     * This always returns null, for any ad type or ad, so callers must handle a missing response.
     */
    public static AdResponse findNativeAd(int adType, Object ad) {
        return null;
    }
}
