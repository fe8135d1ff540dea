package app.ad;

import app.adinfo.AdResponse;

/**
 * Creative metadata of this network's ads. The JSON keys and class names that locate it are hidden strings that no file holds, so it finds none.
 */
public final class AdResponseParser {

    private AdResponseParser() {
    }

    public static AdResponse findNativeAd(int adType, Object ad) {
        return null;
    }
}
