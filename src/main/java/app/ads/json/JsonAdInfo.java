package app.ads.json;

import android.text.TextUtils;

import org.json.JSONObject;

import adinfo.AdResponse;
import adinfo.ValuePair;
import codec.StringDecoder;

public final class JsonAdInfo implements AdResponse {
    public final Object source;
    public final JSONObject jsonData;

    public JsonAdInfo(Object source, JSONObject jsonData) {
        this.source = source;
        this.jsonData = jsonData;
    }

    @Override
    public String getPrimaryNestedValue() {
        JSONObject root = jsonData;
        if (root == null) return null;
        JSONObject data = root.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (data != null) {
            String value = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    @Override
    public String getSecondaryNestedValue() {
        JSONObject root = jsonData;
        if (root == null) return null;
        JSONObject data = root.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (data != null) {
            String value = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    @Override
    public String getUnprefixedValue() {
        JSONObject root = jsonData;
        if (root == null) return null;
        String value = root.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Values with this prefix are not returned.
        if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return null;
        }
        return value;
    }

    @Override
    public String getPlainValue() {
        JSONObject root = jsonData;
        if (root == null) return null;
        return root.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getNestedValueWithFallback() {
        JSONObject root = jsonData;
        if (root == null) return null;

        JSONObject data = root.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (data != null) {
            String value = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }

        if (data != null) {
            String value = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }

        JSONObject fallback = jsonData.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (fallback != null) {
            String value = fallback.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    @Override
    public String getValueOrAlternative() {
        JSONObject root = jsonData;
        if (root == null) return null;

        String value = root.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        return jsonData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public ValuePair getValuePair() {
        JSONObject root = jsonData;
        if (root == null) return null;

        String first = root.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String second = jsonData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(first) && TextUtils.isEmpty(second)) {
            return null;
        }
        return new ValuePair(first, second);
    }

    @Override
    public Object getSource() {
        return source;
    }

    @Override
    public JSONObject getJson() {
        return jsonData;
    }

    @Override
    public String getDeeplyNestedValue() {
        JSONObject root = jsonData;
        if (root == null) return null;

        JSONObject level1 = root.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (level1 != null) {
            JSONObject level2 = level1.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (level2 != null) {
                JSONObject level3 = level2.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (level3 != null) {
                    JSONObject level4 = level3.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (level4 != null) {
                        String value = level4.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!TextUtils.isEmpty(value)) {
                            return value;
                        }
                    }
                }
            }
        }
        String second = jsonData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(second)) {
            return second;
        }
        return null;
    }

    @Override
    public String getValueOrPrefixedAlternative() {
        JSONObject root = jsonData;
        if (root == null) return null;

        String value = root.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        String alternative = jsonData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return alternative.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ? alternative : null;
    }

    @Override
    public String getNestedValueOrAlternative() {
        JSONObject root = jsonData;
        if (root == null) return null;

        JSONObject data = root.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (data != null) {
            String value = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }

        if (data != null) {
            String value = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    @Override
    public String getValueFromChain() {
        JSONObject root = jsonData;
        if (root == null) return null;

        JSONObject data = root.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (data != null) {
            String value = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }

        if (data != null) {
            JSONObject inner = data.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (inner != null) {
                String value = inner.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            }
        }

        JSONObject fallback = jsonData.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (fallback != null) {
            String value = fallback.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }

        String value = jsonData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return null;
    }
}
