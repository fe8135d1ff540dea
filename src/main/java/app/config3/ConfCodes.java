/*
 * Request body listing several confCodes. The final array is stored as passed, so later changes to
 * the caller's array show up when it is serialized.
 */
package app.config3;

import com.google.gson.annotations.SerializedName;

import base.BaseHelper;

public class ConfCodes extends BaseHelper {

    @SerializedName("confCodes")
    private final String[] confCodes;

    public ConfCodes(String[] confCodes) {
        this.confCodes = confCodes;
    }

}
