/*
 * Carries one ad slot configuration as read from JSON. Values are exposed only through getters and
 * there are no setters, so Gson fills the fields by reflection. BaseResponse hands out a list of
 * these. toString covers only adType, adPlatformId, adFuncId and positionId.
 */
package app.ad2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import codec.StringDecoder;
import app.adinfo.TextBuilder;

public class AdConfig {

    @Expose(deserialize = false, serialize = false)
    private static final String EMPTY = "";

    //广告代码ID
    @SerializedName("adCodeId")
    private int adCodeId;
    //广告代码名字
    @SerializedName("adCodeName")
    private String adCodeName;

    //是否有效
    @SerializedName("expose")
    private int expose;


    @SerializedName("adPlatformId")
    private int adPlatformId;
    //广告类型
    @SerializedName("adType")
    private int adType;
    //广告位ID
    @SerializedName("positionId")
    private String positionId;

    @SerializedName("adGroupId")
    private int adGroupId;

    //权重
    @SerializedName("weight")
    private int weight;
    //广告功能ID
    @SerializedName("adFuncId")
    private String adFuncId;

    @SerializedName("adPlanId")
    private int adPlanId;

    @Override
    public String toString() {
        // Builds the text in a StringBuilder, with decoded labels placed before each value.
        // positionId and the closing text are then passed with the builder to
        // TextBuilder.appendPair, whose result is returned. adFuncId is followed by a quote and
        // the int fields are not.
        return TextBuilder.appendPair(new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adType)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(adPlatformId)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(adFuncId).append('\'')
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})), positionId, "'}");
    }


    public int getExpose() {
        return expose;
    }

    public int getAdCodeId() {
        return adCodeId;
    }

    public int getAdPlatformId() {
        return adPlatformId;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdCodeName() {
        return adCodeName;
    }

    public int getAdPlanId() {
        return adPlanId;
    }

    public String getPositionId() {
        return positionId;
    }


    public int getWeight() {
        return weight;
    }

    public int getAdGroupId() {
        return adGroupId;
    }
}
