/*
 * Builds an AdResponse from an arbitrary object: the inherited findJsonObject looks for a JSON
 * object inside it, and the result is wrapped with the object in a JsonItemInfo, or null is
 * returned when no JSON is found.
 */
package app.info;

import org.json.JSONObject;

import codec.StringDecoder;

import app.adinfo.AdResponse;
import app.adinfo.InfoBase;

public final class JsonInfoFactory extends InfoBase {

    public static AdResponse create(int type, Object data) {

        // The matcher accepts a JSON object only if it has both decoded keys, and a class only if
        // its name starts with a decoded prefix.
        JSONObject json = findJsonObject(data, false, new InfoMatcher() {
            @Override
            public boolean accepts(JSONObject json) {
                return json != null && json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        && json.has(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public boolean accepts(Class<?> type) {
                return type.getName().startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        if (json == null) {
            return null;
        }

        return new JsonItemInfo(data, json);
    }
}
