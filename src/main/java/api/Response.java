package api;

import com.google.gson.annotations.SerializedName;

/** A server reply: a code (0 means success), a message and the data. */
public class Response<T> {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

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
