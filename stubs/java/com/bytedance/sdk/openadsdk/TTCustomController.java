// Stand-in for the CSJ / GroMore ad SDK, com.bytedance.sdk.openadsdk: only the members the app calls.
package com.bytedance.sdk.openadsdk;

import java.util.Map;

/** Device ids and privacy settings the app hands to the SDK. */
public abstract class TTCustomController {
    public String getAndroidId() {
        return null;
    }

    public String getDevImei() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }

    public Map<String, Object> userPrivacyConfig() {
        return null;
    }
}
