/*
 * Turns an ad object into an AdResponse by searching it for a JSON payload with
 * InfoBase.findJsonObject and wrapping the match in JsonAdInfo. The matcher limits the search to
 * classes whose name starts with a decoded prefix and to JSON objects that contain a decoded key.
 */
package app.ads.json;

import org.json.JSONObject;

import app.adinfo.AdResponse;
import app.adinfo.InfoBase;
import codec.StringDecoder;

public final class JsonAdInfoFactory extends InfoBase {
    public static AdResponse create(int marker, Object source) {
        // Locates the JSON payload inside the source object, accepting only matching classes and payloads.
        JSONObject payload = findJsonObject(source, true, new InfoMatcher() {
            @Override
            public boolean accepts(JSONObject jsonObject) {
                return jsonObject != null && jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public boolean accepts(Class<?> cls) {
                return cls.getName().startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // When nothing matches, the result is null, so callers must handle a null AdResponse.
        if (payload == null) {
            return null;
        }
        return new JsonAdInfo(source, payload);
    }
}
