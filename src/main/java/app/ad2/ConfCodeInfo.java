/*
 * Request body carrying one confCode, set once in the constructor and serialized by Gson.
 */
package app.ad2;

import com.google.gson.annotations.SerializedName;

import base.BaseHelper;

public class ConfCodeInfo extends BaseHelper {

    @SerializedName("confCode")
    private String confCode;

    public ConfCodeInfo(String confCode) {
        this.confCode = confCode;
    }

}
