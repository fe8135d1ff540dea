package model;

import com.google.gson.annotations.SerializedName;

/** The app_update config value: where the new APK is, its MD5 and version, and its texts. */
public class UpdateConfig {

    /**
     * A missing string key leaves null, not an empty string, so check url and md5 before use.
     */
    @SerializedName("url")
    private String url;
    @SerializedName("md5")
    private String md5;
    @SerializedName("version")
    private String version;
    /**
     * A missing force key leaves false, so the update is optional unless the config sets it.
     */
    @SerializedName("force")
    private boolean force;
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String desc;
    @SerializedName("extra")
    private String extra;

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public String getVersion() {
        return version;
    }

    public boolean isForce() {
        return force;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getExtra() {
        return extra;
    }
}
