/*
 * Groups the ids that identify one ad placement (platform, code, group, plan and function id) for
 * Gson to serialize under the given keys.
 */
package app.ad2;

import com.google.gson.annotations.SerializedName;

import base.BaseHelper;

public class AdIds extends BaseHelper {

    //广告平台ID
    @SerializedName("adPlatformId")
    private Integer adPlatformId;
    //广告代码ID
    @SerializedName("adCodeId")
    private Integer adCodeId;
    //广告组ID
    @SerializedName("adGroupId")
    private Integer adGroupId;

    @SerializedName("adPlanId")
    private Integer adPlanId;

    //广告功能ID
    @SerializedName("adFuncId")
    private String adFuncId;


    public void setAdCodeId(Integer adCodeId) {
        this.adCodeId = adCodeId;
    }

    public void setAdFuncId(String adFuncId) {
        this.adFuncId = adFuncId;
    }

    public void setAdPlatformId(Integer adPlatformId) {
        this.adPlatformId = adPlatformId;
    }

    public void setAdPlanId(Integer adPlanId) {
        this.adPlanId = adPlanId;
    }

    public void setAdGroupId(Integer adGroupId) {
        this.adGroupId = adGroupId;
    }
}
