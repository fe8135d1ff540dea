/*
 * Reply holding one content string, filled by Gson and read through getContent.
 */
package app.ad2;

import com.google.gson.annotations.SerializedName;

public class ContentBody {

    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }
}
