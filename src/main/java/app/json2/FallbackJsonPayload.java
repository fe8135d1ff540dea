/*
 * Adapts a matched JSONObject to AdResponse for ad type 1, reading only a few fields and returning
 * fixed empty strings for the rest. Each string getter reads a decoded key with optString, which
 * gives an empty string for a missing key, and maps empty values to an empty string, so no string
 * getter returns null. getImage is the exception and returns null. The ad object and the JSON are
 * returned unchanged by getRawData and getOriginAd.
 */
package app.json2;

import android.text.TextUtils;

import org.json.JSONObject;

import app.adinfo.AdImage;
import app.adinfo.AdResponse;
import codec.StringDecoder;

public class FallbackJsonPayload implements AdResponse {
    /**
     * The ad object the JSON was found in; getRawData returns it as is.
     */
    public final Object source;
    public final JSONObject json;

    public FallbackJsonPayload(Object source, JSONObject json) {
        this.source = source;
        this.json = json;
    }

    @Override
    public String getAppName() {
        return "";
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getIconUrl() {
        String str = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Values that start with the decoded prefix are rejected, so they yield the empty string
        // just like a missing icon.
        return (TextUtils.isEmpty(str) || str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) ? "" : str;
    }

    @Override
    public String getPackageName() {
        String str = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return !TextUtils.isEmpty(str) ? str : "";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getDownloadUrl() {
        return "";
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
        // Tries a first key and falls back to a second; if both are empty the result is the empty
        // string, whereas JsonPayload returns null here.
        String str = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        String str2 = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return !TextUtils.isEmpty(str2) ? str2 : "";
    }

    @Override
    public String getButtonText() {
        String str = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The reverse of the icon check: only a value that does start with the decoded prefix is
        // kept.
        return (TextUtils.isEmpty(str) || !str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) ? "" : str;
    }

    @Override
    public String getExtraInfo() {
        String str = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return !TextUtils.isEmpty(str) ? str : "";
    }

    @Override
    public String getCallToAction() {
        String str = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return !TextUtils.isEmpty(str) ? str : "";
    }
}
