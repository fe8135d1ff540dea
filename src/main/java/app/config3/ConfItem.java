/*
 * One configuration entry that pairs a confCode with a value of caller-chosen type T. Gson needs
 * the full type, for example through a TypeToken, since it cannot learn T from the class alone.
 */
package app.config3;

import com.google.gson.annotations.SerializedName;

public class ConfItem<T> {

    @SerializedName("confCode")
    private String confCode;
    @SerializedName("value")
    private T value;

    public String getConfCode() {
        return confCode;
    }

    public T getValue() {
        return value;
    }
}
