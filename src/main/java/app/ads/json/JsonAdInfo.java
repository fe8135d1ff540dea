/*
 * Exposes fields of one ad as AdResponse getters by reading keys from a JSON payload, and keeps
 * the object the payload came from alongside it. Getters that read keys return null when the
 * payload is null. Most try one or more key paths in order and return the first non-empty string.
 * Keys come from StringDecoder.decode on each call. Missing keys never throw, because
 * optJSONObject returns null and optString returns an empty string. JsonAdInfoFactory builds
 * instances only when it finds a payload.
 */
package app.ads.json;

import android.text.TextUtils;

import org.json.JSONObject;

import app.adinfo.AdResponse;
import app.adinfo.AdImage;
import codec.StringDecoder;

public final class JsonAdInfo implements AdResponse {
    public final Object source;
    public final JSONObject jsonData;

    public JsonAdInfo(Object source, JSONObject jsonData) {
        this.source = source;
        this.jsonData = jsonData;
    }

    @Override
    public String getAppName() {
        JSONObject root = jsonData;
        if (root == null) return null;
        // A missing or non-object value gives null here, and the method then falls through to
        // return null.
        JSONObject data = root.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (data != null) {
            String value = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optString gives an empty string for a missing key, so TextUtils.isEmpty treats
            // absent and empty values alike.
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    @Override
    public String getTitle() {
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
    public String getIconUrl() {
        JSONObject root = jsonData;
        if (root == null) return null;
        // optString never returns null, so startsWith is called without a null check; a missing
        // key yields an empty string, which is returned unless it matches the prefix.
        String value = root.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Values with this prefix are not returned.
        if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return null;
        }
        return value;
    }

    @Override
    public String getPackageName() {
        JSONObject root = jsonData;
        if (root == null) return null;
        // Unlike most text getters, this passes through optString's empty string for a missing key
        // instead of returning null.
        return root.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getDescription() {
        JSONObject root = jsonData;
        if (root == null) return null;

        // Three lookups are tried in order, two keys in one nested object and then a key in
        // another nested object; the first non-empty value is returned.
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

        // jsonData is non-null here because root is the same reference and was checked above.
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
    public String getDownloadUrl() {
        JSONObject root = jsonData;
        if (root == null) return null;

        String value = root.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        // The second key is returned as-is, so if it is missing the result is an empty string, not
        // null.
        return jsonData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public AdImage getImage() {
        JSONObject root = jsonData;
        if (root == null) return null;

        String first = root.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String second = jsonData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // An image is built when at least one of the two values is non-empty; the other value is
        // passed through even if empty, e.g. first "x" and second "" give AdImage("x", "").
        if (TextUtils.isEmpty(first) && TextUtils.isEmpty(second)) {
            return null;
        }
        return new AdImage(first, second);
    }

    @Override
    public Object getRawData() {
        // The object the payload was found in, as passed to the factory.
        return source;
    }

    @Override
    public JSONObject getOriginAd() {
        return jsonData;
    }

    @Override
    public String getDeepLink() {
        JSONObject root = jsonData;
        if (root == null) return null;

        // Walks four nested objects before reading the string; if any level is missing, the method
        // drops to the top-level fallback key.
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
    public String getButtonText() {
        JSONObject root = jsonData;
        if (root == null) return null;

        String value = root.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        String alternative = jsonData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The fallback value is returned only when it begins with the decoded prefix; otherwise
        // the result is null.
        return alternative.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ? alternative : null;
    }

    @Override
    public String getExtraInfo() {
        JSONObject root = jsonData;
        if (root == null) return null;

        // Two keys in the same nested object are tried in order, and there is no top-level
        // fallback.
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
    public String getCallToAction() {
        JSONObject root = jsonData;
        if (root == null) return null;

        // Lookup order is a key in a nested object, then a key in a child of that object, then a
        // key in another nested object, then a top-level key; the first non-empty value is
        // returned.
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
