// Stands in for the CSJ/GroMore ad SDK: the user info for segments that GromoreInit hands it; it keeps nothing.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfigUserInfoForSegment {
    public void setChannel(String channel) {
    }
}
