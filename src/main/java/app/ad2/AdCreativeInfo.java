/*
 * Describes one ad creative: app name, icon, package, download and deep links, platforms, ad type,
 * ecpm and the original ad text. The fields are filled through setters and written to JSON by Gson
 * under the given keys. Like AdAppInfo it has no getters, so toString is the only readable form
 * this code offers. toString lists every field except originAd, in declaration order.
 */
package app.ad2;

import com.google.gson.annotations.SerializedName;

import base.BaseHelper;
import codec.StringDecoder;
import app.adinfo.TextBuilder;

public class AdCreativeInfo extends BaseHelper {

    @SerializedName("appName")
    private String appName;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("adPlatform")
    private int adPlatform;
    @SerializedName("realAdPlatform")
    private int realAdPlatform;
    @SerializedName("adType")
    private int adType;
    @SerializedName("appPkgName")
    private String appPkgName;
    @SerializedName("downloadUrl")
    private String downloadUrl;
    @SerializedName("deepLink")
    private String deepLink;
    @SerializedName("")
    private String extraInfo;

    @SerializedName("ecpm")
    private String ecpm;
    /**
     * Kept as a String, so any structured original ad has to be turned into text before
     * setOriginAd is called; it is left out of toString.
     */
    @SerializedName("originAd")
    private String originAd;

    public void setAdPlatform(int adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setRealAdPlatform(int realAdPlatform) {
        this.realAdPlatform = realAdPlatform;
    }

    public void setAppPkgName(String appPkgName) {
        this.appPkgName = appPkgName;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setOriginAd(String originAd) {
        this.originAd = originAd;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public String toString() {
        // Each text field is followed by a quote and the int fields are not. StringBuilder.append
        // writes a null field as null. ecpm goes last, handed with the closing text to
        // TextBuilder.appendPair.
        return TextBuilder.appendPair(new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(appName).append('\'')
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(iconUrl).append('\'')
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(adPlatform)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(realAdPlatform)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(adType)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(appPkgName).append('\'')
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(downloadUrl).append('\'')
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(deepLink).append('\'')
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(extraInfo).append('\'')
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})), ecpm, "'}");
    }
}
