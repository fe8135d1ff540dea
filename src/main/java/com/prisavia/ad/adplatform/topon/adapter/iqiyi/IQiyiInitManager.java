/*
 * Initializes the Qy ad SDK for the mediation framework and reports the outcome through a
 * MediationInitCallback. initSDK answers at once if an earlier initialization succeeded. Otherwise
 * it reads the app id from the server parameters, builds a config that supplies the device OAID
 * when asked, and posts the QySdk.init call to the main thread. The shared flag is set only in the
 * success callback, so after a failure the next call tries again. Adapters reach the single
 * instance through getInstance.
 */
package com.prisavia.ad.adplatform.topon.adapter.iqiyi;

import android.content.Context;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.mcto.sspsdk.QyCustomMade;
import com.mcto.sspsdk.QySdk;
import com.mcto.sspsdk.QySdkConfig;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.BackgroundExecutor;
import app.core.Logger2;

import bridge.Compliance;

import config.ConfigLoader;

public class IQiyiInitManager extends ATInitMediation {

    private static final String TAG = ConfigLoader.decode(new byte[]{}, new byte[]{});

    /**
     * Becomes true only in the SDK success callback and is never set back to false.
     */
    private final AtomicBoolean isInit = new AtomicBoolean(false);

    public static IQiyiInitManager getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public String getNetworkName() {
        return ConfigLoader.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getNetworkVersion() {
        return ConfigLoader.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void initSDK(Context context, Map<String, Object> map, MediationInitCallback mediationInitCallback) {
        if (isInit.get()) {
            mediationInitCallback.onSuccess();
            return;
        }

        // 直接初始化
        String appId = (String) map.get(ConfigLoader.decode(new byte[]{}, new byte[]{}));
        // The app id is cast from the parameter map with no check: a non-String value throws, and
        // a missing one passes null to the builder. The package name is used as the app name.
        QySdkConfig config = QySdkConfig.newAdConfig()
                // 联盟申请的appId
                .appId(appId)
                // 应用程序的名称
                .appName(context.getPackageName())
                .debug(false)
                .qyCustomMade(new QyCustomMade() {
                    @Override
                    public String getOaid() {
                        // The OAID is looked up each time the SDK asks for it, not when the config
                        // is built.
                        return Compliance.getDevices().getOaid();
                    }
                })
                .build();

        // Only the SDK init call moves to the main thread; the config is built on the caller's
        // thread.
        BackgroundExecutor.getInstance().runOnMainThread(() -> doInit(context, config, mediationInitCallback));
    }

    private void doInit(Context context, QySdkConfig config, MediationInitCallback mediationInitCallback) {
        QySdk.init(context,
                // 配置信息
                config,
                // 回调信息
                new QySdk.InitCallBack() {
                    @Override
                    public void fail(int errorCode, String errorMsg) {
                        // 初始化失败
                        Logger2.error(ConfigLoader.decode(new byte[]{}, new byte[]{}),
                                ConfigLoader.decode(new byte[]{}, new byte[]{}) + errorCode + ConfigLoader.decode(new byte[]{}, new byte[]{}) + errorMsg);
                        // The error code and message are joined into one failure string, and
                        // isInit stays false so a later call retries.
                        mediationInitCallback.onFail(ConfigLoader.decode(new byte[]{}, new byte[]{}) + errorCode
                                + ConfigLoader.decode(new byte[]{}, new byte[]{}) + errorMsg);
                    }

                    @Override
                    public void success() {
                        // 初始化成功
                        Logger2.debug(ConfigLoader.decode(new byte[]{}, new byte[]{}),
                                ConfigLoader.decode(new byte[]{}, new byte[]{}));
                        isInit.set(true);
                        mediationInitCallback.onSuccess();
                    }
                });
    }

    /**
     * The instance is created when getInstance first touches this holder, and JVM class
     * initialization makes sure only one is built even if several threads call it at once.
     */
    public static class SingletonHolder {
        private static final IQiyiInitManager instance = new IQiyiInitManager();

        private SingletonHolder() {
        }
    }
}
