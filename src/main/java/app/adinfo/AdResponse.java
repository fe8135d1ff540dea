package app.adinfo;

import org.json.JSONObject;

/**
 * What an ad network's ad object tells about its creative and the app it promotes, read from the
 * JSON that the SDK keeps inside the object.
 */
public interface AdResponse {

    String getAppName();

    String getTitle();

    String getIconUrl();

    String getPackageName();

    String getDescription();

    String getDownloadUrl();

    AdImage getImage();

    Object getRawData();

    /**
     * This is the JSON the SDK keeps inside the ad object, which the other getters read from.
     */
    JSONObject getOriginAd();

    String getDeepLink();

    String getButtonText();

    String getExtraInfo();

    String getCallToAction();
}
