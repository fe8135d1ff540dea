package app.info;

import android.text.TextUtils;

import org.json.JSONObject;

import codec.StringDecoder;

import u6ef.AdImage;
import u6ef.AdResponse;

public final class JsonItemInfo implements AdResponse {

    public final Object source;
    public final JSONObject json;

    public JsonItemInfo(Object object, JSONObject json) {
        source = object;
        this.json = json;
    }

    @Override
    public String getTitle() {
        if (json == null) {
            return null;
        }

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
    public String getUrl() {
        return json == null ? null : json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getNestedUrl() {
        if (json == null) {
            return null;
        }

        JSONObject extra = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return extra == null ? null : extra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getText() {
        if (json == null) {
            return null;
        }

        String text = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(text)) {
            text = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    @Override
    public String getId() {
        return json == null ? null : json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getAltText() {

        if (json == null) {
            return null;
        }

        if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 2) {
            return null;
        }

        String altText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(altText) && json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            JSONObject extra = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (extra != null && extra.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 2) {
                altText = extra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return altText;
    }

    @Override
    public AdImage getExtras() {
        return null;
    }

    @Override
    public Object getSource() {
        return source;
    }

    @Override
    public JSONObject getJson() {
        return json;
    }

    @Override
    public String getDescription() {
        return json == null ? null : json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getPrefixedUrl() {
        String url = getNestedUrl();
        return !TextUtils.isEmpty(url) && url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ? url : null;
    }

    @Override
    public String getCode() {
        return json == null ? null : json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getMessage() {
        if (json == null) {
            return null;
        }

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
