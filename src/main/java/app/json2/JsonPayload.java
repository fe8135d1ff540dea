/*
 * Adapts a matched JSONObject to AdResponse for every ad type other than 1, reading each field
 * from one or more decoded keys and, for some fields, from a nested object. Several getters try
 * keys in a fixed order and return the first non-empty value, and some filter values by a decoded
 * prefix or suffix. Missing values become empty strings, except in getPackageName, getDeepLink and
 * getCallToAction, which return null when nothing is found, so callers must handle both.
 */
package app.json2;

import android.text.TextUtils;

import org.json.JSONObject;

import app.adinfo.AdImage;
import app.adinfo.AdResponse;
import codec.StringDecoder;

public class JsonPayload implements AdResponse {
    public final Object source;
    public final JSONObject json;

    public JsonPayload(Object source, JSONObject json) {
        this.source = source;
        this.json = json;
    }

    @Override
    public String getAppName() {
        String str = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The name is kept only when it ends with the decoded suffix; any other value, even a
        // non-empty one, gives the empty string.
        return (TextUtils.isEmpty(str) || !str.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) ? "" : str;
    }

    @Override
    public String getTitle() {
        // optJSONObject returns null when the key is absent or does not hold an object, so a
        // missing nested block yields the empty string instead of throwing.
        JSONObject nested = this.json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (nested != null) {
            String str = nested.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return TextUtils.isEmpty(str) ? "" : str;
        }
        return "";
    }

    @Override
    public String getIconUrl() {
        String str = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return !TextUtils.isEmpty(str) ? str : "";
    }

    @Override
    public String getPackageName() {
        String str = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing package name is reported as null here, unlike FallbackJsonPayload, which
        // returns the empty string.
        return TextUtils.isEmpty(str) ? null : str;
    }

    @Override
    public String getDescription() {
        String str = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        // The nested object is consulted only when the top-level description is empty.
        JSONObject nested = this.json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (nested != null) {
            String str2 = nested.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(str2)) {
                return str2;
            }
        }
        return "";
    }

    @Override
    public String getDownloadUrl() {
        String str = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Three filters apply: an empty value, one ending with the decoded suffix, or one starting
        // with the decoded prefix each give the empty string; only a value that trips none of them
        // is returned.
        return (TextUtils.isEmpty(str) || str.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) ? "" : str;
    }

    @Override
    public AdImage getImage() {
        return null;
    }

    @Override
    public Object getRawData() {
        return this.source;
    }

    @Override
    public JSONObject getOriginAd() {
        return this.json;
    }

    @Override
    public String getDeepLink() {
        String str = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        String str2 = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns null, not the empty string, when both deep-link keys are empty.
        return !TextUtils.isEmpty(str2) ? str2 : null;
    }

    @Override
    public String getButtonText() {
        String str = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each candidate must be non-empty and start with its decoded prefix; the second key is
        // tried only when the first fails either test.
        if (!TextUtils.isEmpty(str) && str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return str;
        }
        String str2 = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (TextUtils.isEmpty(str2) || !str2.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) ? "" : str2;
    }

    @Override
    public String getExtraInfo() {
        String str = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return !TextUtils.isEmpty(str) ? str : "";
    }

    @Override
    public String getCallToAction() {
        // Four-step fallback: a top-level key, then a field of a nested object, then two more
        // top-level keys; the first non-empty value wins, and null is returned if all are empty.
        String str = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        JSONObject nested = this.json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (nested != null) {
            String str2 = nested.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(str2)) {
                return str2;
            }
        }
        String str3 = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(str3)) {
            return str3;
        }
        String str4 = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return !TextUtils.isEmpty(str4) ? str4 : null;
    }
}
