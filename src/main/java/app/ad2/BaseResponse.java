/*
 * Wraps a server reply holding a cause code, a cause message and the list of AdConfig entries, all
 * filled by Gson.
 */
package app.ad2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import codec.StringDecoder;
import app.adinfo.TextBuilder;

public class BaseResponse {

    @SerializedName("causeCode")
    private int causeCode;
    @SerializedName("causeMsg")
    private String causeMsg;
    @SerializedName("ads")
    private List<AdConfig> ads;

    @Override
    public String toString() {
        // When the list has entries, toString shows only the list and relies on each AdConfig's
        // own toString. Otherwise it shows the code and the message, so an empty or missing list
        // gives that second form.
        if (ads != null && !ads.isEmpty()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + ads + "}";
        }
        return TextBuilder.appendPair(new StringBuilder()
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(causeCode)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})), causeMsg, "'}");
    }

    public List<AdConfig> getAds() {
        return ads;
    }

    public int getCauseCode() {
        return causeCode;
    }

    public String getCauseMsg() {
        return causeMsg;
    }
}
