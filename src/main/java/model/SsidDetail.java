package model;

import com.google.gson.annotations.SerializedName;

/** data of /ssid/detail: the session token and who is signed in with it. */
public class SsidDetail {

    @SerializedName("token")
    private String token;
    /**
     * This is null when the answer has no loginInfo, so check it before reading.
     */
    @SerializedName("loginInfo")
    private LoginInfo loginInfo;

    public String getToken() {
        return token;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }
}
