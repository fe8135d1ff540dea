/*
 * Initializes the WindMillAd SDK for the mediation layer. doInit reads the app id, channel, debug
 * flag and WeChat app id from the configs map, and fails at once when the app id is missing.
 * Otherwise it applies settings to the instance from WindMillAd.sharedAds(), starts it, and relays
 * the listener's result to the InitCallback.
 */
package com.prisavia.mediation.tobid;

import android.content.Context;
import android.text.TextUtils;

import com.velrilio.sdk.WindMillAd;

import java.util.HashMap;
import java.util.Map;

import adapter.windmill.StringDecryptor;

import app.core.Logger2;

import app.mediation.BaseAdapter;
import app.mediation.InitCallback;
import app.mediation.StringConstants;

import app.oaid.ErrorInfo;

public class ToBidInit extends BaseAdapter {
    public static final String TAG = StringDecryptor.decrypt(new byte[]{},new byte[]{});
    @Override
    public void doInit(Context context, Map<String, Object> configs, InitCallback callback) {
        Logger2.debug(TAG,StringDecryptor.decrypt(new byte[]{},new byte[]{}) + WindMillAd.getVersion());
        //读取配置参数
        String appId = getString(configs, StringConstants.constant02, null);
        String channel = getString(configs, StringConstants.constant01, null);
        boolean debugMode = getBoolean(configs, StringConstants.constant04, false);
        String wechatAppId = getString(configs, StringConstants.constant06, null);

        // A null or empty app id ends the call here, before any SDK setting is touched. SDK init
        // failure below reports the same code 1000006, so the two cases can't be told apart by
        // code.
        if (TextUtils.isEmpty(appId)) {
            Logger2.error(TAG, StringDecryptor.decrypt(new byte[]{},new byte[]{}));
            callback.onError(ErrorInfo.ofCodeAndMessage(1000006, StringDecryptor.decrypt(new byte[]{},new byte[]{})));
            return;
        }
        Map<String, String> customMap = new HashMap<>();
        // The channel is stored even when null, because HashMap accepts null values.
        customMap.put(StringDecryptor.decrypt(new byte[]{},new byte[]{}),channel);

        WindMillAd adManager = WindMillAd.sharedAds();
        // When no WeChat id is configured, this setter is not called at all.
        if(!TextUtils.isEmpty(wechatAppId)) {
            adManager.setWxOpenAppId(wechatAppId);
        }
        // Every setting is applied before startWithAppId, so all of them are already set when the
        // SDK starts.
        adManager.initCustomMap(customMap);
        adManager.setAdult(true);
        adManager.setPersonalizedAdvertisingOn(true);
        adManager.setDebugEnable(debugMode);

        adManager.startWithAppId(context, appId, new WindMillAd.WindMillAdInitListener() {
            @Override
            public void onInitFailed(int code, String message) {
                //初始化失败回调
                Logger2.errorFormatted(StringDecryptor.decrypt(new byte[]{},new byte[]{}),StringDecryptor.decrypt(new byte[]{},new byte[]{}), code, message);
                // The SDK's own code and message are only appended to the text; the error code
                // passed on stays 1000006.
                callback.onError(ErrorInfo.ofCodeAndMessage(1000006, StringDecryptor.decrypt(new byte[]{},new byte[]{}) + code + StringDecryptor.decrypt(new byte[]{},new byte[]{}) + message));
            }

            @Override
            public void onInitSuccess() {
                Logger2.debug(StringDecryptor.decrypt(new byte[]{},new byte[]{}),StringDecryptor.decrypt(new byte[]{},new byte[]{}));
                callback.onSuccess();
            }
        });
    }
}
