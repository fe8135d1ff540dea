package api;

import com.google.gson.annotations.SerializedName;

/** Body of /user/login. */
public class LoginRequest {

    @SerializedName("phone")
    private final String phone;
    @SerializedName("code")
    private final String code;

    /**
     * Both values are sent as given; nothing here checks their form.
     */
    public LoginRequest(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }
}
