package app.json2;

import android.text.TextUtils;

import org.json.JSONObject;

import app.adinfo.AdImage;
import app.adinfo.AdResponse;
import codec.StringDecoder;

public class FallbackJsonPayload implements AdResponse {
    public final Object source;
    public final JSONObject json;

    public FallbackJsonPayload(Object source, JSONObject json) {
        this.source = source;
        this.json = json;
    }

    @Override
    public String getEndingValue() {
        return "";
    }

    @Override
    public String getNestedValue() {
        return "";
    }

    @Override
    public String getValue() {
        String str = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (TextUtils.isEmpty(str) || str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) ? "" : str;
    }

    @Override
    public String getValueOrNull() {
        String str = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return !TextUtils.isEmpty(str) ? str : "";
    }

    @Override
    public String getFallbackValue() {
        return "";
    }

    @Override
    public String getPlainValue() {
        return "";
    }

    @Override
    public AdImage getMeta() {
        return null;
    }

    @Override
    public Object getSource() {
        return this.source;
    }

    @Override
    public JSONObject getJson() {
        return this.json;
    }

    @Override
    public String getFirstValue() {
        String str = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        String str2 = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return !TextUtils.isEmpty(str2) ? str2 : "";
    }

    @Override
    public String getPrefixedValue() {
        String str = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (TextUtils.isEmpty(str) || !str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) ? "" : str;
    }

    @Override
    public String getSimpleValue() {
        String str = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return !TextUtils.isEmpty(str) ? str : "";
    }

    @Override
    public String getAnyValue() {
        String str = this.json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return !TextUtils.isEmpty(str) ? str : "";
    }
}
