/*
 * Holds the details of one app shown in an ad, as fields that other code fills through setters and
 * that Gson reads or writes under the key in each @SerializedName. The class has no getters, so
 * the values leave the object only through Gson serialization or through toString. toString
 * produces a one-line text form by joining decoded label strings with each field in a fixed order.
 */
package app.ad2;

import com.google.gson.annotations.SerializedName;

import base.BaseHelper;
import codec.StringDecoder;

public class AdAppInfo extends BaseHelper {

    /**
     * 应用名字
     */
    @SerializedName("appName")
    private String appName;
    /**
     * 应用Ico
     */
    @SerializedName("appIcon")
    private String appIcon;
    /**
     * Stored as an int, so a missing adPlatform key in parsed JSON leaves it at 0 rather than
     * null; the same holds for realPlatform and adType.
     */
    @SerializedName("adPlatform")
    private int adPlatform;
    @SerializedName("realPlatform")
    private int realPlatform;
    /**
     * 广告类型
     */
    @SerializedName("adType")
    private int adType;
    /**
     * 应用包名
     */
    @SerializedName("appPkgName")
    private String appPkgName;
    @SerializedName("realPosition")
    private String realPosition;

    @SerializedName("appLink")
    private String appLink;

    @SerializedName("ecpm")
    private String ecpm;

    public void setAdPlatform(int adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setRealPlatform(int realPlatform) {
        this.realPlatform = realPlatform;
    }

    public void setAppPkgName(String appPkgName) {
        this.appPkgName = appPkgName;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    /**
     * Uses plain string concatenation, so a null String field is written as the text null. Text
     * fields are each followed by a single quote and the three int fields are not. The result
     * closes with a brace. The order differs from declaration order: appLink comes before the two
     * platforms, and adType is last.
     */
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + appName + "'"
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + appIcon + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + appPkgName
                + "'" + StringDecoder.decode(new byte[]{},
                new byte[]{}) + appLink + "'" + StringDecoder.decode(new byte[]{}, new byte[]{})
                + adPlatform + StringDecoder.decode(new byte[]{}, new byte[]{}) + realPlatform + StringDecoder.decode(new byte[]{},
                new byte[]{}) + realPosition + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + "'"
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + adType + "}";
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setRealPosition(String realPosition) {
        this.realPosition = realPosition;
    }
}
