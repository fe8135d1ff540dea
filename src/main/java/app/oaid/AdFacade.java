/*
 * Static entry point for the SDK. `init` checks its arguments, then passes the application context
 * and config to `ClientSettings` with a wrapping callback that logs each outcome before forwarding
 * it to the caller. Readiness and the log sink are delegated to `ClientSettings`. Each request
 * method forwards to `RequestDispatcher.dispatch` with a fixed type number (1, 2, 3, 4 or 6) and
 * either null or a type-specific parameter object. Call `init` before issuing requests.
 */
package app.oaid;

import android.app.Activity;
import android.content.Context;

import app.core.ActivityFilter;
import app.core.Logger2;
import app.ad3.DataWriter;
import app.ads.banner.AdParams;
import ad.AdRequestBuilder;
import internal.ClientSettings;
import internal.RequestDispatcher;
import adconfig.AdConfig;
import requestoptions.RequestOptions;
import codec.StringDecoder;
import app.oaid.SdkConfig.ResultCallback;
import app.oaid.SdkConfig.ResultListener;

public final class AdFacade {

    static {
        // 触发 SdkConfig 的初始化
        String tag = SdkConfig.SDK_TAG;
    }

    /**
     * 初始化 SDK
     *
     * @param context  上下文
     * @param apiParam API 参数
     * @param callback 结果回调
     */
    public static void init(Context context, AdConfig apiParam, ResultCallback callback) {
        // Both null checks throw immediately, before `getApplicationContext` or `ClientSettings`
        // are touched, so bad input never reaches initialisation.
        if (context == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (apiParam == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The application context is passed on, not the caller's context, which may be a
        // short-lived Activity.
        ClientSettings.initialize(context.getApplicationContext(), apiParam, new ResultCallback() {

            @Override
            public void onSuccess() {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The caller's callback is optional; with null, the result is only logged.
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(ErrorInfo error) {
                // The error object is logged and then handed unchanged to the caller.
                Logger2.errorFormatted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), error);
                if (callback != null) callback.onError(error);
            }

        });
    }

    /**
     * SDK 是否已配置完成
     *
     * @return 是否配置完成
     */
    public static boolean isReady() {
        // Readiness is whatever `ClientSettings` reports; this class keeps no state of its own.
        return ClientSettings.isReady();
    }

    /**
     * 注册回调接口
     *
     * @param sink 回调接口实例
     */
    public static void register(LogSink sink) {
        // The sink is stored by `ClientSettings`; calling this again goes through the same setter.
        ClientSettings.setSink(sink);
    }

    /**
     * 当前 Activity 是否支持处理
     *
     * @param targetActivity 目标 Activity 类型
     * @return 是否支持处理
     */
    public static boolean isAdSdkActivity(Class<? extends Activity> targetActivity) {
        // The decision is made entirely by `ActivityFilter`.
        return ActivityFilter.isAdSdkActivity(targetActivity);
    }

    /**
     * 发起类型 1 的请求
     *
     * @param activity 指定的 Activity
     * @param listener 结果监听器
     */
    public static void requestType1(Activity activity, ResultListener listener) {
        // The plain variants pass null as the parameter, so the dispatcher uses its own defaults
        // for that type.
        RequestDispatcher.dispatch(activity, 1, null, listener);
    }

    /**
     * Each WithParam variant accepts a different parameter class. The pairing of type number and
     * class exists only in these signatures, so a new type needs both here.
     */
    public static void requestType1WithParam(Activity activity, AdRequestBuilder adParams, ResultListener listener) {
        RequestDispatcher.dispatch(activity, 1, adParams, listener);
    }

    public static void requestType2(Activity activity, ResultListener listener) {
        RequestDispatcher.dispatch(activity, 2, null, listener);
    }

    public static void requestType2WithParam(Activity activity, AdParams adParams, ResultListener listener) {
        RequestDispatcher.dispatch(activity, 2, adParams, listener);
    }

    public static void requestType3(Activity activity, ResultListener listener) {
        RequestDispatcher.dispatch(activity, 3, null, listener);
    }

    public static void requestType3WithParam(Activity activity, RequestOptions adParams, ResultListener listener) {
        RequestDispatcher.dispatch(activity, 3, adParams, listener);
    }

    public static void requestType4(Activity activity, ResultListener listener) {
        RequestDispatcher.dispatch(activity, 4, null, listener);
    }

    public static void requestType4WithParam(Activity activity, reward.AdParams adParams, ResultListener listener) {
        RequestDispatcher.dispatch(activity, 4, adParams, listener);
    }

    public static void requestType6(Activity activity, ResultListener listener) {
        RequestDispatcher.dispatch(activity, 6, null, listener);
    }

    public static void requestType6WithParam(Activity activity, DataWriter adParams, ResultListener listener) {
        RequestDispatcher.dispatch(activity, 6, adParams, listener);
    }

}
