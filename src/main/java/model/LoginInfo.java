package model;

import com.google.gson.annotations.SerializedName;

/** The session's user; loginStatus 1 means signed in. */
public class LoginInfo {

    /**
     * Gson leaves a missing loginStatus at 0, which means not signed in. Missing strings stay
     * null.
     */
    @SerializedName("loginStatus")
    private int loginStatus;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userEmail")
    private String userEmail;

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserEmail() {
        return userEmail;
    }
}
