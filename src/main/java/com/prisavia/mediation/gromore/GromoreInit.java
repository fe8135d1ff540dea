/*
 * Initializes the TTAdSdk mediation SDK from a string-keyed config map and reports the outcome
 * through an InitCallback. doInit reads its settings with BaseAdapter's getters and rejects a
 * missing app id before touching the SDK. It then copies four values into static fields of
 * CsjSplashAdapter, builds a MediationConfig and a TTCustomController, and calls TTAdSdk.init
 * followed by TTAdSdk.start. The callback is answered from start's success or fail handler.
 * getGromoreAdnName maps a numeric network id to a name.
 */
package com.prisavia.mediation.gromore;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;

import java.util.Map;

import bridge.Compliance;
import app.core.Logger2;
import codec.StringDecoder;
import app.oaid.ErrorInfo;
import ad.feed.CsjSplashAdapter;
import app.mediation.BaseAdapter;
import app.mediation.InitCallback;
import app.mediation.StringConstants;
import app.json3.MapUtils;

public class GromoreInit extends BaseAdapter {
  public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

  /**
   * Only ids 1, 5, 10, 13 and 23 map to a name; any other id, such as -1, returns null, so callers
   * must handle null.
   */
  public static String getGromoreAdnName(int adnId) {
    switch (adnId) {
      case 1 -> {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 5 -> {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 10 -> {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 13 -> {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 23 -> {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      default -> {
        return null;
      }
    }
  }

  @Override
  public void doInit(Context context, Map<String, Object> config, InitCallback callback) {
    Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Absent keys fall back to defaults: string settings become null, debug and wxInstalled become
    // false, and allowPersonalAds becomes true.
    final String channel = getString(config, StringConstants.constant01, null);
    final String appId = getString(config, StringConstants.constant02, null);
    final boolean debug = getBoolean(config, StringConstants.constant04, false);
    final boolean wxInstalled = getBoolean(config, StringConstants.constant05, false);
    final String wxAppId = getString(config, StringConstants.constant06, null);
    final String opensdkVer = getString(config, StringConstants.constant07, null);
    final boolean allowPersonalAds = getBoolean(config, StringConstants.constant08, true);


    // TextUtils.isEmpty treats both null and "" as missing. The method returns here with code
    // 1000006 before any static field or SDK call is touched, so the callback receives exactly one
    // result.
    if (TextUtils.isEmpty(appId)) {
      Logger2.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
      callback.onError(ErrorInfo.fromCode(1000006).appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{})));
      return;
    }


    // These statics are shared with CsjSplashAdapter and are overwritten on every doInit call that
    // passes the app id check. adnId becomes -1 when its key is absent. They are written before
    // the SDK is initialized.
    CsjSplashAdapter.adnId = getInt(config, StringConstants.constant09, -1);
    CsjSplashAdapter.appId = getString(config, StringConstants.constant10, null);
    CsjSplashAdapter.appKey = getString(config, StringConstants.constant11, null);
    CsjSplashAdapter.appSecret = getString(config, StringConstants.constant12, null);

    MediationConfigUserInfoForSegment mediationConfigUserInfoForSegment = new MediationConfigUserInfoForSegment();
    mediationConfigUserInfoForSegment.setChannel(channel);

    MediationConfig mediationConfig = new MediationConfig.Builder()
        .setHttps(true)
        .setWxAppId(wxAppId)
        .setWxInstalled(wxInstalled)
        .setOpensdkVer(opensdkVer)
        .setMediationConfigUserInfoForSegment(mediationConfigUserInfoForSegment)
        .build();

    // Device identifiers are supplied from Compliance.getDevices(). userPrivacyConfig returns a
    // one-entry map whose value is the allowPersonalAds flag captured when doInit ran.
    TTCustomController customController = new TTCustomController() {

      @Override
      public String getAndroidId() {
        return Compliance.getDevices().getAndroidId();
      }

      @Override
      public String getDevImei() {
        return Compliance.getDevices().getImei();
      }

      @Nullable
      @Override
      public String getDevOaid() {
        return Compliance.getDevices().getOaid();
      }

      @Override
      public Map<String, Object> userPrivacyConfig() {
        return MapUtils.mapOf1(StringDecoder.decode(new byte[]{}, new byte[]{}),
            allowPersonalAds);
      }
    };

    TTAdConfig ttAdConfig = new TTAdConfig.Builder()
        .appId(appId)
        .debug(debug)
        .useMediation(true)
        .allowShowNotify(true)
        .setMediationConfig(mediationConfig)
        .customController(customController)
        .build();

    // init receives the assembled config and is called before start, which reports its outcome
    // through the Callback below.
    TTAdSdk.init(context, ttAdConfig);


    TTAdSdk.start(new TTAdSdk.Callback() {
      @Override
      public void success() {
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        callback.onSuccess();
      }

      @Override
      public void fail(int code, String msg) {
        // The SDK's code and msg are concatenated into both the log line and the error message.
        // The error is appended to code 1000006, the same code used for a missing app id.
        Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        callback.onError(ErrorInfo.fromCode(1000006).appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg));
      }
    });

  }

}
