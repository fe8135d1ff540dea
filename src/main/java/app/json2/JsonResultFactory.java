/*
 * Finds the ad's JSON through InfoBase.findJsonObject and wraps it in an AdResponse chosen by ad
 * type. The matcher accepts classes whose name contains a decoded fragment, and JSON candidates
 * holding at least one of a set of decoded keys. Type 1 counts as primary and uses three keys and
 * FallbackJsonPayload, while every other type uses two keys and JsonPayload.
 */
package app.json2;

import org.json.JSONObject;

import app.adinfo.AdResponse;
import app.adinfo.InfoBase;
import codec.StringDecoder;

public class JsonResultFactory extends InfoBase {
    public static AdResponse parse(int adType, Object ad) {
        JSONObject json = InfoBase.findJsonObject(ad, false, new InfoBase.InfoMatcher() {
            @Override
            public boolean accepts(JSONObject candidate) {
                // isPrimaryType delegates to isTypeOne, so this is true only when adType is 1.
                boolean primary = JsonResultFactory.isPrimaryType(adType);
                boolean matched = false;
                if (primary) {
                    if (candidate.has(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            || candidate.has(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            || candidate.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        matched = true;
                    }
                    return matched;
                }
                if (candidate.has(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || candidate.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    matched = true;
                }
                return matched;
            }

            @Override
            public boolean accepts(Class<?> cls) {
                return cls.getName().contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // When no object matches, the result is null rather than an empty payload, so callers must
        // check it.
        if (json == null) {
            return null;
        }
        return isTypeOne(adType) ? new FallbackJsonPayload(ad, json) : new JsonPayload(ad, json);
    }

    public static boolean isTypeOne(int adType) {
        return adType == 1;
    }

    public static boolean isPrimaryType(int adType) {
        return isTypeOne(adType);
    }

    public static boolean isTypeMulti(int adType) {
        // True only for 3, 4 and 7; for example, 1 gives false.
        return adType == 4 || adType == 3 || adType == 7;
    }
}
