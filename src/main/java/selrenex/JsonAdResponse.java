/*
 * Adapts an ad network's creative JSON to the AdResponse interface, keeping only the network's ad
 * object and the JSON given at construction. Most string getters try one or more top-level keys of
 * the JSON in turn, stop at the first non-empty value and then fall back to a key of one nested
 * object. Some getters then keep the value only if it passes a decoded prefix or suffix test. The
 * string getters answer with the empty string when the JSON is null or the nested object they need
 * is missing. Each key and test string is decoded by StringDecoder on every call.
 */
package selrenex;

import org.json.JSONObject;

import app.adinfo.AdImage;
import app.adinfo.AdResponse;
import codec.StringDecoder;

public class JsonAdResponse implements AdResponse {
    /**
     * The network's ad object; only getRawData reads it, and it hands back this same instance.
     */
    public final Object source;
    /**
     * May be null; each string getter checks it first and answers with the empty string.
     */
    public final JSONObject json;

    public JsonAdResponse(Object source, JSONObject json) {
        this.source = source;
        this.json = json;
    }

    @Override
    public String getAppName() {
        if (json == null) {
            return "";
        } else {
            // optString yields the empty string for an absent key, and that empty value is what
            // sends the read on to the nested object.
            String url = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (url.isEmpty()) {
                JSONObject fb = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (fb == null) {
                    return "";
                }
                url = fb.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A value from either place is kept only if it ends with the decoded suffix; any other
            // value reads as empty.
            if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return url;
            } else {
                return "";
            }
        }
    }

    @Override
    public String getTitle() {
        if (json == null) {
            return "";
        } else {
            // Read only from the nested object, with no top-level key tried first.
            JSONObject fb = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return fb == null ? "" : fb.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getIconUrl() {
        if (json == null) {
            return "";
        } else {
            // Two top-level keys are tried in order before the nested object, and the first
            // non-empty value wins.
            String description = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (description.isEmpty()) {
                description = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            if (description.isEmpty()) {
                JSONObject fb = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (fb == null) {
                    return "";
                }
                description = fb.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // A value starting with any of the three decoded prefixes is dropped, so the getter
            // returns the empty string instead.
            if (description.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || description.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || description.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                description = "";
            }

            return description;
        }
    }

    @Override
    public String getPackageName() {
        if (json == null) {
            return "";
        } else {
            String title = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (title.isEmpty()) {
                JSONObject fb = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A missing nested object ends the read here, so the second top-level key below is
                // tried only when the nested object exists.
                if (fb == null) {
                    return "";
                }
                title = fb.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            if (title.isEmpty()) {
                title = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return title;
        }
    }

    @Override
    public String getDescription() {
        if (json == null) {
            return "";
        } else {
            // Nested object only, with no top-level fallback and no filter.
            JSONObject fb = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return fb == null ? "" : fb.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getDownloadUrl() {
        if (json == null) {
            return "";
        } else {
            String link = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (link.isEmpty()) {
                link = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            if (link.isEmpty()) {
                JSONObject fb = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (fb == null) {
                    return "";
                }
                link = fb.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Kept only if it starts with one of two decoded prefixes and does not end with the
            // decoded suffix; a value with a matching prefix that also has that suffix falls
            // through to the empty string.
            if (link.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || link.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (!link.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return link;
                }
            }

            return "";
        }
    }

    @Override
    public AdImage getImage() {
        // No image is built from the JSON; callers receive null here, not an empty image.
        return null;
    }

    @Override
    public Object getRawData() {
        return this.source;
    }

    @Override
    public JSONObject getOriginAd() {
        // The same JSON object the getters read, possibly null.
        return this.json;
    }

    @Override
    public String getDeepLink() {
        if (json == null) {
            return "";
        } else {
            // Top-level key, then the nested object, with no filter on the result.
            String message = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (message.isEmpty()) {
                JSONObject fb = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (fb == null) {
                    return "";
                }
                message = fb.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return message;
        }
    }

    @Override
    public String getButtonText() {
        if (json == null) {
            return "";
        }
        String code = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (code.isEmpty()) {
            code = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (code.isEmpty()) {
            JSONObject fb = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (fb == null) {
                return "";
            }
            code = fb.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Only a value with the decoded prefix passes; any other value, including the empty one,
        // gives the empty string.
        if (code.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return code;
        } else {
            return "";
        }
    }

    @Override
    public String getExtraInfo() {
        // A single top-level key, with no fallback and no filter.
        return json == null ? "" : json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getCallToAction() {
        if (json == null) {
            return "";
        } else {
            // Three top-level keys are tried in turn and then the nested object, stopping at the
            // first non-empty value.
            String info = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (info.isEmpty()) {
                info = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            if (info.isEmpty()) {
                info = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            if (info.isEmpty()) {
                JSONObject fb = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (fb == null) {
                    return "";
                }

                info = fb.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return info;
        }
    }
}
