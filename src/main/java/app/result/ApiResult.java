package app.result;

import com.google.gson.annotations.SerializedName;

/** The ad server's answer: a code (0 is success), a message, and the data. */
public class ApiResult<T> {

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
