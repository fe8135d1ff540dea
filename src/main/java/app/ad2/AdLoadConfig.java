/*
 * Request body that states whether ads of one type and function id should be preloaded; it is
 * built only through its constructor.
 */
package app.ad2;

import com.google.gson.annotations.SerializedName;

import base.BaseHelper;

public class AdLoadConfig extends BaseHelper {
    @SerializedName("adType")
    private int adType;
    @SerializedName("adFuncId")
    private String adFuncId;
    @SerializedName("adPreload")
    private boolean adPreload;
    /**
     * The constructor writes the same flag to both adPreload and adPreLoad, so the JSON carries it
     * under both key spellings.
     */
    @SerializedName("adPreLoad")
    private boolean adPreLoad;

    public AdLoadConfig(int adType, String adFuncId, boolean adPreLoad) {
        this.adType = adType;
        this.adFuncId = adFuncId;
        this.adPreload = adPreLoad;
        this.adPreLoad = adPreLoad;
    }
}
