package app.track;

import com.google.gson.JsonObject;
import com.prisavia.nav.R;

import java.util.Collections;
import java.util.Map;

import app.analytics.ReportRequest;
import app.analytics.TrackEvent;
import app.core.Logger2;
import app.json3.GsonProvider;
import bridge.Compliance;
import central.CentralManager;
import model.BaseResponse;
import network.client.ApiCallback;
import network.client.Cancelable;
import network.client.HttpService;

/**
 * Sends each tracked event, with the common parameters, to the analytics intake (the setting
 * analytics_report_url) as one ReportRequest. Nothing is sent before consent.
 */
public class HmPageTracker {

    public static final String TAG = "HmPageTracker";

    private static final HmPageTracker INSTANCE = new HmPageTracker();

    public static HmPageTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventName, Map<String, Object> extra) {
        // Without consent the event is dropped, not queued, so it cannot be sent later.
        if (!Compliance.isGranted()) {
            return;
        }
        // One timestamp serves both the event and the request, so the two always match.
        long now = System.currentTimeMillis();
        // A null extra becomes empty properties instead of failing.
        JsonObject properties = extra == null ? new JsonObject()
                : GsonProvider.getGson().toJsonTree(extra).getAsJsonObject();
        ReportRequest request = ReportRequest.create(
                Collections.singletonList(new TrackEvent(eventName, properties, now)), now);
        // One request per event, sent asynchronously. The method returns before the outcome is
        // known, and failures are only logged.
        HttpService.getInstance().newCall()
                .setUrl(CentralManager.getContext().getString(R.string.analytics_report_url))
                .addHeader("AppKey", CentralManager.getAppKey())
                .setBody(request)
                .enqueue(new ApiCallback<BaseResponse<Object>>() {
                    @Override
                    public void onStart(Cancelable cancelable) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // A reply with a nonzero code still arrives as a success, so it is logged
                        // as a failure here.
                        if (response.getCode() != 0) {
                            Logger2.error(TAG, "report " + eventName + " failed: " + response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Logger2.error(TAG, "report " + eventName + " failed: " + e.getMessage());
                    }
                });
    }
}
