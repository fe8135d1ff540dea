package app.json;

import app.adinfo.AdResponse;

/**
 * Creative metadata of this network's ads: create returns none (null).
 */
public final class JsonPayloadFactory {

    private JsonPayloadFactory() {
    }

    public static AdResponse create(int adType, Object ad) {
        // Always null, whatever the type and ad; callers must handle null.
        return null;
    }
}
