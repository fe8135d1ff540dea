/*
 * Report parameters that Gson serializes under the one-letter keys p, g, f, m and a, filled
 * through setters.
 */
package app.ad2;

import com.google.gson.annotations.SerializedName;

import base.BaseHelper;

public class ReportParams extends BaseHelper {

    @SerializedName("p")
    private String path;
    /**
     * All numbers are boxed, so unset values stay null and Gson leaves their keys out by default
     * instead of sending 0.
     */
    @SerializedName("g")
    private Integer group;
    @SerializedName("f")
    private Integer flag;
    @SerializedName("m")
    private Integer mode;
    @SerializedName("a")
    private Integer alpha;

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public void setAlpha(Integer alpha) {
        this.alpha = alpha;
    }

    public void setGroup(Integer group) {
        this.group = group;
    }


}
