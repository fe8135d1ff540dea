package model;

import com.google.gson.annotations.SerializedName;

/**
 * The central server's answer: code 0 means success, msg says why not, data is the payload.
 */
public class BaseResponse<T> {

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String message;
    /**
     * Gson leaves data null when the key is absent, so check code first.
     */
    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
