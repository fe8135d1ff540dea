/*
 * Pairs a float score from key r with a text label from key s, both read by Gson and exposed
 * through getters; RatioItem uses the same r key for its single float.
 */
package app.ad2;

import com.google.gson.annotations.SerializedName;

import base.BaseHelper;

public class ScoreItem extends BaseHelper {

    @SerializedName("r")
    private float score;
    @SerializedName("s")
    private String label;

    public float getScore() {
        return score;
    }

    public String getLabel() {
        return label;
    }
}
