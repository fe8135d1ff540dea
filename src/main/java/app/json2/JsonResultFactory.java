package app.json2;

import org.json.JSONObject;

import app.adinfo.AdResponse;
import app.adinfo.InfoBase;
import codec.StringDecoder;

public class JsonResultFactory extends InfoBase {
    public static AdResponse parse(int i, Object obj) {
        JSONObject json = InfoBase.findJsonObject(obj, false, new InfoBase.InfoMatcher() {
            @Override
            public boolean accepts(JSONObject candidate) {
                boolean primary = JsonResultFactory.isPrimaryType(i);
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
        if (json == null) {
            return null;
        }
        return isTypeOne(i) ? new FallbackJsonPayload(obj, json) : new JsonPayload(obj, json);
    }

    public static boolean isTypeOne(int i) {
        return i == 1;
    }

    public static boolean isPrimaryType(int i) {
        return isTypeOne(i);
    }

    public static boolean isTypeMulti(int i) {
        return i == 4 || i == 3 || i == 7;
    }
}
