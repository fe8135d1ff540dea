package api;

import com.google.gson.annotations.SerializedName;

/** data of /user/login: the signed-in token, and whether the phone made a new account. */
public class LoginPayload {

    @SerializedName("token")
    private String token;
    /**
     * If the field is absent from the JSON, this reads as false, the primitive default.
     */
    @SerializedName("newcomer")
    private boolean newcomer;

    public String getToken() {
        return token;
    }

    public boolean isNewcomer() {
        return newcomer;
    }
}
