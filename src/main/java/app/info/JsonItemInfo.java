/*
 * Exposes ad fields read from a JSON object and keeps the object it was found in. Getters read
 * decoded keys with optString and optInt, so a missing key gives an empty string or 0 rather than
 * an exception. Most getters return null when the JSON itself is null. Several fall back to other
 * keys or to a nested object when the first value is empty.
 */
package app.info;

import android.text.TextUtils;

import org.json.JSONObject;

import codec.StringDecoder;

import app.adinfo.AdImage;
import app.adinfo.AdResponse;

public final class JsonItemInfo implements AdResponse {

    /**
     * The object the JSON was found in, returned unchanged by getRawData.
     */
    public final Object source;
    public final JSONObject json;

    public JsonItemInfo(Object object, JSONObject json) {
        source = object;
        this.json = json;
    }

    @Override
    public String getAppName() {
        if (json == null) {
            return null;
        }

        // The top-level name is used only when a decoded integer field equals 2. If that gives
        // nothing, the same kind of check is repeated on a nested object.
        String title = null;
        if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 2) {
            title = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        if (TextUtils.isEmpty(title)) {
            JSONObject extra = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (extra != null && extra.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 2) {
                title = extra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return title;
    }

    @Override
    public String getTitle() {
        return json == null ? null : json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getIconUrl() {
        if (json == null) {
            return null;
        }

        // Gives null when the nested object is absent, and an empty string when it lacks the key.
        JSONObject extra = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return extra == null ? null : extra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getPackageName() {
        if (json == null) {
            return null;
        }

        String text = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty first key falls back to a second decoded key, which may also be empty.
        if (TextUtils.isEmpty(text)) {
            text = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    @Override
    public String getDescription() {
        return json == null ? null : json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getDownloadUrl() {

        if (json == null) {
            return null;
        }

        // A decoded integer field equal to 2 means no download URL is reported at all.
        if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 2) {
            return null;
        }

        String altText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The nested object is consulted only when the top-level value is empty, the key exists,
        // and the nested field is not 2. For example, a nested value of 2 leaves the empty string.
        if (TextUtils.isEmpty(altText) && json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            JSONObject extra = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (extra != null && extra.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 2) {
                altText = extra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return altText;
    }

    @Override
    public AdImage getImage() {
        return null;
    }

    @Override
    public Object getRawData() {
        return source;
    }

    @Override
    public JSONObject getOriginAd() {
        return json;
    }

    @Override
    public String getDeepLink() {
        return json == null ? null : json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getButtonText() {
        String url = getIconUrl();
        // Reuses the icon URL and returns it only when it starts with a decoded prefix. An empty
        // or non-matching URL, or null JSON, gives null.
        return !TextUtils.isEmpty(url) && url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ? url : null;
    }

    @Override
    public String getExtraInfo() {
        return json == null ? null : json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getCallToAction() {
        if (json == null) {
            return null;
        }

        // Tries three decoded keys in order and stops at the first non-empty value. If all three
        // are empty, it returns a fourth key's value, which may itself be empty.
        String message = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(message)) {
            message = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (TextUtils.isEmpty(message)) {
            message = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return TextUtils.isEmpty(message) ? json.optString(StringDecoder.decode(new byte[]{}, new byte[]{})) : message;
    }
}
