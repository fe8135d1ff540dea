/*
 * Holds one float read from the JSON key r; a missing key leaves it at 0.
 */
package app.ad2;

import com.google.gson.annotations.SerializedName;

public class RatioItem {


    @SerializedName("r")
    private float ratio;

    public float getRatio() {
        return ratio;
    }


}
