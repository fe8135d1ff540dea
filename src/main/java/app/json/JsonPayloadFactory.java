package app.json;

import app.adinfo.AdResponse;

/**
 * Creative metadata of this network's ads. The JSON keys and class names that locate it are hidden strings that no file holds, so it finds none.
 */
public final class JsonPayloadFactory {

    private JsonPayloadFactory() {
    }

    public static AdResponse create(int adType, Object ad) {
        return null;
    }
}
