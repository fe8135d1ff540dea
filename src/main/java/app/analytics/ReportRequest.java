/*
 * Builds the payload for one analytics upload: a batch of TrackEvent objects, a timestamp and a
 * map of common app and device values, serialized by Gson under the short keys given in
 * @SerializedName. The private constructor forces callers through create(), which stores the
 * caller's events and timestamp and calls buildCommonParams() to collect values from
 * Compliance.getDevices() and CentralManager. appKey and platform are filled in when each instance
 * is constructed, so they need no setter.
 */
package app.analytics;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bridge.Compliance;
import central.CentralManager;

public class ReportRequest {

    /**
     * Read from CentralManager when each instance is constructed, so a request carries the key in
     * effect when create() ran.
     */
    @SerializedName("ak")
    private final String appKey = CentralManager.getAppKey();

    @SerializedName("os")
    private final String platform = "android";

    @SerializedName("es")
    private List<TrackEvent> events;

    @SerializedName("cp")
    private Map<String, Object> customParams;

    @SerializedName("di")
    private String deviceId;

    @SerializedName("ft")
    private long timestamp;

    /**
     * Private, so instances are made only through create().
     */
    private ReportRequest() {

    }

    public static ReportRequest create(List<TrackEvent> events, long timestamp) {
        ReportRequest reportRequest = new ReportRequest();
        reportRequest.events = events;
        reportRequest.timestamp = timestamp;
        // The common map is rebuilt on every create() call, so each request reflects the device
        // values at that moment.
        reportRequest.customParams = buildCommonParams();
        return reportRequest;
    }


    /**
     * Public and static, so the same map can be built outside create(); each call returns a new
     * mutable HashMap, which accepts any null a getter returns.
     */
    public static Map<String, Object> buildCommonParams() {
        HashMap<String, Object> params = new HashMap<>(15);
        params.put("$pkg", Compliance.getDevices().getPackageName());//包名
        // Platform is sent here as the number 1, while the request's own platform field holds the
        // string "android".
        params.put("$aplf", 1);//platform : Android[1]
        params.put("$chnl", CentralManager.getChannel());//渠道
        params.put("$aver", Compliance.getDevices().getVersionName());//版本名称
        params.put("$avec", Compliance.getDevices().getVersionCode());//版本号
        params.put("$oaid", Compliance.getDevices().getOaid());
        params.put("$aaid", Compliance.getDevices().getAaid());
        params.put("$anid", Compliance.getDevices().getAndroidId());
        params.put("$imei", Compliance.getDevices().getImei());//设备id
        params.put("$brnd", Compliance.getDevices().getBrand());//设备品牌
        params.put("$modl", Compliance.getDevices().getModel());//设备型号
        params.put("$osv", Compliance.getDevices().getOsVersion());//操作系统版本号
        params.put("$city", Compliance.getDevices().getCity());//城市
        params.put("$ctry", Compliance.getDevices().getCountry());//国家
        params.put("$tplf", CentralManager.getMode());//发布平台类型
        return params;
    }
}
