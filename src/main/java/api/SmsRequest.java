package api;

import com.google.gson.annotations.SerializedName;

/** Body of /user/code. */
public class SmsRequest {

    @SerializedName("phone")
    private final String phone;

    /**
     * Gson skips null fields by default, so a null phone is left out of the JSON.
     */
    public SmsRequest(String phone) {
        this.phone = phone;
    }
}
