/*
 * Sets the contract both location services follow: coordinates arrive asynchronously through the
 * callback as a two-element array, latitude first, and country data arrives as a GeoLocation.
 * ApiResponse and AppInfo are Gson data shapes; one wraps a status code, message and GeoLocation,
 * and the other carries app identity fields.
 */
package app.location;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.concurrent.Executor;

import app.api.Api;
import app.api.ResultCallback;
import app.config.AppConfig;

/**
 * 位置服务接口，定义获取Android设备位置信息的方法
 * 提供多种精度的位置获取方式和地理位置信息（国家等）
 */
public interface LocationService {

    /**
     * 获取粗略位置信息
     *
     * @param executor 执行器
     * @param callback 结果回调接口，返回位置数组[纬度, 经度]或错误信息
     */
    void getCoarseLocation(Executor executor, ResultCallback<double[]> callback);

    /**
     * 获取精确位置信息
     *
     * @param executor 执行器
     * @param callback 结果回调接口，返回位置数组[纬度, 经度]或错误信息
     */
    void getFineLocation(Executor executor, ResultCallback<double[]> callback);

    /**
     * 获取地理位置信息（国家等行政区域信息）
     *
     * @param callback 结果回调接口，返回地理位置信息对象或错误信息
     */
    void getGeoLocation(ResultCallback<GeoLocation> callback);

    /**
     * API响应数据结构
     * 用于封装位置服务API的响应数据
     */
    class ApiResponse {
        /** 状态码 */
        @SerializedName("code")
        public int code;

        /** 响应消息 */
        @SerializedName("msg")
        public String msg;

        /** 地理位置数据 */
        @SerializedName("data")
        public GeoLocation data;
    }

    /**
     * 应用信息数据结构
     * 用于封装应用的基本信息
     */
    class AppInfo {
        /** 应用密钥 */
        @SerializedName("appKey")
        public final String appKey = AppConfig.getAppKey();

        /** Android设备ID */
        @SerializedName("androidId")
        public String androidId;

        /** 操作系统 */
        @SerializedName("os")
        public final String os = "android";

        /** 应用版本名 */
        @SerializedName("appVersionName")
        public final String appVersionName;

        /** 应用包名 */
        @SerializedName("packageName")
        public final String packageName;

        /** 应用平台类型 */
        @SerializedName("appPlatform")
        public final int appPlatform = 1;

        /**
         * 应用信息构造函数
         * 初始化应用相关的基本信息
         *
         * @param context 应用上下文
         */
        public AppInfo(Context context) {
            // Field initializers have already set appKey, os and appPlatform before this body
            // runs. The body fills the package name, version name and Android ID from the Api that
            // AppConfig returns for this context. androidId is the only field left non-final, so
            // it can be replaced after construction.
            Api api = AppConfig.getApi(context);
            packageName = api.getPackageName();
            appVersionName = api.getVersionName();
            androidId = api.getAndroidId();
        }
    }
}
