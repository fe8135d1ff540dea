/*
 * Initializes the ATSDK mediation SDK from a config map and signals the result on an InitCallback.
 * doInit requires both an app id and an app key, and stores a default ad source config in a static
 * field of SplashAdapter. It then sets network logging, direct download and channel, calls
 * ATSDK.init and reports success at once. In debug mode it afterwards runs integration checks and
 * logs test device info through logTestModeInfo.
 */
package com.prisavia.mediation.taku;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATSDK;
import com.anythink.network.toutiao.TTATInitManager;

import java.util.Map;

import app.core.Logger2;
import mediation.CryptoUtil;
import app.oaid.ErrorInfo;
import ads.interstitial.SplashAdapter;
import app.mediation.BaseAdapter;
import app.mediation.InitCallback;
import app.mediation.StringConstants;

public final class TakuInit extends BaseAdapter {

    public static final String TAG = CryptoUtil.process(new byte[]{}, new byte[]{});

    public static void logTestModeInfo(String info) {
        Logger2.debug(TAG, CryptoUtil.process(new byte[]{}, new byte[]{}) + info);
    }

    @Override
    public void doInit(Context context, Map<String, Object> config, InitCallback callback) {
        Logger2.debug(TAG, CryptoUtil.process(new byte[]{}, new byte[]{}) + ATSDK.getSDKVersionName());

        final String channel = getString(config, StringConstants.constant01, null);
        final String appId = getString(config, StringConstants.constant02, null);
        final String appKey = getString(config, StringConstants.constant03, null);
        final boolean debug = getBoolean(config, StringConstants.constant04, false);
        // A null or empty value for either setting fails with code 1000006 before any SDK setting
        // is changed.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Logger2.error(TAG, CryptoUtil.process(new byte[]{}, new byte[]{}));
            callback.onError(ErrorInfo.fromCode(1000006).appendMessage(CryptoUtil.process(new byte[]{}, new byte[]{})));
            return;
        }

        // Defaults to "" rather than null when the key is missing.
        SplashAdapter.defaultAdSourceConfig = getString(config, StringConstants.constant13, "");

        ATSDK.setNetworkLogDebug(debug);

        TTATInitManager.getInstance().setIsOpenDirectDownload(true);

        ATSDK.setChannel(channel);

        ATSDK.init(context, appId, appKey);

        Logger2.debug(TAG, CryptoUtil.process(new byte[]{}, new byte[]{}));

        // onSuccess is called as soon as ATSDK.init returns, without waiting on any SDK callback,
        // and before the debug-only checks below.
        callback.onSuccess();

        if (debug) {
            ATSDK.integrationChecking(context);
            ATSDK.testModeDeviceInfo(context, TakuInit::logTestModeInfo);
        }
    }

}
