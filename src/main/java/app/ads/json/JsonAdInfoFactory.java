package app.ads.json;

import org.json.JSONObject;

import adinfo.AdResponse;
import adinfo.InfoBase;
import codec.StringDecoder;

public final class JsonAdInfoFactory extends InfoBase {
    public static AdResponse create(int marker, Object source) {
        // Locates the JSON payload inside the source object, accepting only matching classes and payloads.
        JSONObject payload = extractJson(source, true, new InfoMatcher() {
            @Override
            public boolean matchesJson(JSONObject jsonObject) {
                return jsonObject != null && jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public boolean matchesClass(Class<?> cls) {
                return cls.getName().startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        if (payload == null) {
            return null;
        }
        return new JsonAdInfo(source, payload);
    }
}
