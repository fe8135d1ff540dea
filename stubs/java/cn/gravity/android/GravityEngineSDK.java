// Stand-in for the Gravity Engine SDK (cn.gravity.android), the attribution and tracking service.
// It sends nothing anywhere: it records each call it is sent (getRecorded) and answers initialize
// at once. With no ad click to attribute the install to, the install is "natural".
package cn.gravity.android;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GravityEngineSDK {

    private final GEConfig config;
    private final List<JSONObject> recorded = new ArrayList<>();

    private GravityEngineSDK(GEConfig config) {
        this.config = config;
    }

    public static GravityEngineSDK setupAndStart(GEConfig config) {
        return new GravityEngineSDK(config);
    }

    /** What the app has sent, oldest first: each entry names the call and its arguments. */
    public synchronized List<JSONObject> getRecorded() {
        return new ArrayList<>(recorded);
    }

    private synchronized void record(String call, Object... namesAndValues) {
        JSONObject entry = new JSONObject();
        try {
            entry.put("call", call);
            for (int i = 0; i < namesAndValues.length; i += 2) {
                entry.put((String) namesAndValues[i], namesAndValues[i + 1] == null ? JSONObject.NULL : namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        recorded.add(entry);
    }

    public void initialize(String accessToken, String clientId, String userId, String channel,
            InitializeCallback callback, boolean withAttribution) {
        record("initialize", "accessToken", accessToken, "clientId", clientId, "userId", userId,
                "channel", channel, "mode", config.mode.name());
        try {
            JSONObject event = new JSONObject().put("click_company", "natural");
            callback.onSuccess(event, new JSONObject().put("client_id", clientId).put("channel", channel));
        } catch (JSONException e) {
            callback.onFailed(e.getMessage(), null);
        }
    }

    public void track(String event, JSONObject properties) {
        record("track", "event", event, "properties", properties);
    }

    public void timeEvent(String event) {
        record("timeEvent", "event", event);
    }

    public void trackAdLoadEvent(String adId, String adName, String adType, String placement, String media) {
        record("trackAdLoadEvent", "adId", adId, "adName", adName, "adType", adType, "placement", placement, "media", media);
    }

    public void trackAdShowEvent(String adId, String adName, String adType, String placement, String media, float value) {
        record("trackAdShowEvent", "adId", adId, "adName", adName, "adType", adType, "placement", placement,
                "media", media, "value", (double) value);
    }

    public void trackAdClickEvent(String adId, String adName, String adType, String placement, String media, float value) {
        record("trackAdClickEvent", "adId", adId, "adName", adName, "adType", adType, "placement", placement,
                "media", media, "value", (double) value);
    }

    public void trackAdPlayStartEvent(String adId, String adName, String adType, String placement, String media, float value) {
        record("trackAdPlayStartEvent", "adId", adId, "adName", adName, "adType", adType, "placement", placement,
                "media", media, "value", (double) value);
    }

    public void trackAdPlayEndEvent(String adId, String adName, String adType, String placement, String media,
            float value, int duration, boolean finished) {
        record("trackAdPlayEndEvent", "adId", adId, "adName", adName, "adType", adType, "placement", placement,
                "media", media, "value", (double) value, "duration", duration, "finished", finished);
    }

    public void trackPayEvent(int orderType, String orderStatus, String orderId, String errorCode, String errorMessage) {
        record("trackPayEvent", "orderType", orderType, "orderStatus", orderStatus, "orderId", orderId,
                "errorCode", errorCode, "errorMessage", errorMessage);
    }

    public void trackWithdrawEvent(int orderType, String orderStatus, String orderFrom, String orderName, String reasons) {
        record("trackWithdrawEvent", "orderType", orderType, "orderStatus", orderStatus, "orderFrom", orderFrom,
                "orderName", orderName, "reasons", reasons);
    }
}
