/*
 * Records one ad tracking event, with trace and request ids, ad type, platforms, error text, event
 * id, position ids, ecpm and details of a recommended app. Its fields are set one by one and
 * serialized by Gson under the listed keys. All numeric fields are boxed, so unset ones stay null
 * rather than 0. toString gives a one-line form of the ad fields only, and the four extra fields
 * never appear in it.
 */
package app.ad2;

import com.google.gson.annotations.SerializedName;

import base.BaseHelper;
import codec.StringDecoder;
import app.adinfo.TextBuilder;

/**
 * 广告追踪
 */
public class AdTrace extends BaseHelper {

    /**
     * 事件追踪id
     */
    @SerializedName("traceId")
    private String traceId;
    /**
     * 请求id
     */
    @SerializedName("requestId")
    private String requestId;
    /**
     * 广告类型
     */
    @SerializedName("adType")
    private Integer adType;
    /**
     * 广告平台
     */
    @SerializedName("adPlatform")
    private Integer adPlatform;
    /**
     * 错误信息
     */
    @SerializedName("adErr")
    private String adErr;
    /**
     * 事件id
     */
    @SerializedName("eventId")
    private Integer eventId;
    //广告功能Id
    @SerializedName("adFuncId")
    private String adFuncId;
    //广告的posid
    @SerializedName("positionId")
    private String positionId;
    //广告真实的posid
    @SerializedName("realPositionId")
    private String realPositionId;
    //真实广告平台
    @SerializedName("realPlatform")
    private Integer realPlatform;
    //推荐应用包名
    @SerializedName("extraPackageName")
    private String extraPackageName;
    //推荐的应用名
    @SerializedName("extraAppName")
    private String extraAppName;
    //开发者
    @SerializedName("extraDeveloper")
    private String extraDeveloper;
    //app版本号
    @SerializedName("extraAppVersionCode")
    private String extraAppVersionCode;

    /**
     * Kept as text and written last in toString through TextBuilder.appendPair.
     */
    @SerializedName("ecpm")
    private String ecpm;

    @Override
    public String toString() {
        // Starts with requestId and then traceId, which reverses their declaration order. Text
        // fields are followed by a quote and Integer fields are not, and any null field is written
        // as null. extraPackageName, extraAppName, extraDeveloper and extraAppVersionCode are left
        // out.
        return TextBuilder.appendPair(new StringBuilder()
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(requestId).append('\'')
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(traceId).append('\'')
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(adType)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(adPlatform)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(adErr).append('\'')
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(eventId)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(positionId).append('\'')
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(adFuncId).append('\'')
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(realPlatform)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(realPositionId).append('\'')
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})), ecpm, "'}");
    }

    public void setRealPlatform(Integer realPlatform) {
        this.realPlatform = realPlatform;
    }

    public void setAdPlatform(Integer adPlatform) {
        this.adPlatform = adPlatform;
    }

    /**
     * No range check is made: any Integer, null included, is stored as given.
     */
    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public void setAdErr(String adErr) {
        this.adErr = adErr;
    }

    public void setAdFuncId(String adFuncId) {
        this.adFuncId = adFuncId;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setExtraAppName(String extraAppName) {
        this.extraAppName = extraAppName;
    }

    public void setAdType(Integer adType) {
        this.adType = adType;
    }

    public void setExtraPackageName(String extraPackageName) {
        this.extraPackageName = extraPackageName;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setRealPositionId(String realPositionId) {
        this.realPositionId = realPositionId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setExtraDeveloper(String extraDeveloper) {
        this.extraDeveloper = extraDeveloper;
    }

    /**
     * The version code is held as a String, so a numeric code has to be converted to text before
     * it is set.
     */
    public void setExtraAppVersionCode(String extraAppVersionCode) {
        this.extraAppVersionCode = extraAppVersionCode;
    }
}
