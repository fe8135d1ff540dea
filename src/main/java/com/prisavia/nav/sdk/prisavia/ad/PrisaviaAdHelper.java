package com.prisavia.nav.sdk.prisavia.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import com.prisavia.nav.R;
import com.prisavia.nav.dialog.AdLoadingDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;

import dagger.hilt.EntryPoints;
import adconfig.AdConfig;
import app.ads.global.GlobalAdHandler;
import callback.AdEventListener;
import app.oaid.ErrorInfo;
import app.oaid.IdInfo;
import app.oaid.AdFacade;
import app.oaid.SdkConfig;
import app.ad3.AdListener;
import app.ad3.BannerAd;
import app.ads.banner.BannerAdListener;
import app.core.Logger2;
import app.util.ActivityTracker;
import ad.RewardAdWrapper;
import central.CentralManager;
import central.AppContext;
import contextprovider.Checker;
import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import interaction.InteractionListener;
import interstitial.InterstitialAd;
import reward.AdParams;
import reward.RewardAd;
import reward.RewardListener;
import reward.RewardInfo;
import app.gravity.GravityTracker;

public class PrisaviaAdHelper {

    // ========== 上报参数映射 ==========
    // 广告类型
    private static final int AD_TYPE_SPLASH = 1;
    /**
     * These codes are used only as toAdTypeName keys. BANNER is 6 and GRID is 5, so the values are
     * not in declaration order.
     */
    private static final int AD_TYPE_SHOCK = 2;
    private static final int AD_TYPE_BOX = 3;
    private static final int AD_TYPE_INCENTIVE = 4;
    private static final int AD_TYPE_BANNER = 6;
    private static final int AD_TYPE_GRID = 5;
    private static final int AD_TYPE_INSERT = 7;

    // 广告类型名称
    private static final String AD_TYPE_SPLASH_STR = "splash";
    private static final String AD_TYPE_INSERT_STR = "interstitial";
    private static final String AD_TYPE_INCENTIVE_STR = "reward";
    /**
     * SHOCK and GRID both report "native", and INSERT and BOX both report "interstitial", so
     * reports cannot tell those pairs apart.
     */
    private static final String AD_TYPE_SHOCK_STR = "native";
    private static final String AD_TYPE_BANNER_STR = "banner";
    private static final String AD_TYPE_GRID_STR = "native";
    private static final String AD_TYPE_BOX_STR = "interstitial";

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface AdEntryPoint {
        GlobalAdHandler getGlobalAdHandler();
    }

    public static final String LOG_TAG = "PrisaviaAdHelper";
    /**
     * Both handlers are set only by init in the main process and are null until then. Native
     * clicks, showRewardLoading and every onShow path dereference them.
     */
    public static Handler mainHandler;
    public static GlobalAdHandler globalAdHandler;
    public static int threshold = 50;

    @SuppressLint("WrongConstant")
    public static void init(Application application) {
        boolean check = Checker.isMainProcess(application);
        // Other processes return before SDK init and before the statics are set, so ad calls there
        // hit null handlers.
        if (!check) {
            return;
        }

        AdConfig adConfig = new AdConfig.Builder()
                .setDebugEnabled(false)
                .setPersonalized(true)
                .setBaseUrl(application.getString(R.string.ad_base_url), false)
                .build();
        // Init completes asynchronously and failure is only logged. The show methods do not wait
        // for or check the init result.
        AdFacade.init(application, adConfig, new SdkConfig.ResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger2.warnFormatted(LOG_TAG, "PrisaviaAdSdk init failed: %s.", errorInfo);
            }
        });

        // This needs AdComponent to be generated into the singleton component, which only works in
        // a Hilt application.
        AdEntryPoint entryPoint = EntryPoints.get(application, AdEntryPoint.class);
        globalAdHandler = entryPoint.getGlobalAdHandler();

        // Uses the main looper so delayed end-of-flow tasks run on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static GlobalAdHandler getGlobalAdHandler() {
        return globalAdHandler;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * 非广告 SDK 的 Activity 返回 true
     */
    public static boolean isNonAdActivity(Activity activity) {
        // A null activity counts as non-ad. The match is a substring test anywhere in the fully
        // qualified class name.
        if (activity == null) {
            return true;
        }
        String name = activity.getClass().getName();
        return !(name.contains("com.anythink")
                || name.contains("com.bytedance")
                || name.contains("com.ss.android")
                || name.contains("com.kwad")
                || name.contains("com.baidu.mobads")
                || name.contains("com.qq.e.ads")
                || name.contains("com.beizi")
                || name.contains("com.sigmob")
                || name.contains("com.mcto"));
    }

    /**
     * 调试器连接或应用可调试检测
     */
    public static boolean isDebuggerAttached() {
        // This is also true for any debuggable build, so in mode 0 debug builds never show ads.
        if (Debug.isDebuggerConnected()) {
            return true;
        }

        // AppContext must already hold a context, as in every environment check below.
        Context context = AppContext.getContext();
        // 检测应用是否为可调试版本
        ApplicationInfo appInfo = context.getApplicationInfo();
        return (appInfo != null) && (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 无 SIM 卡检测
     */
    public static boolean isSimAbsent() {
        Context context = AppContext.getContext();
        // Unlike isDevModeOrAdmin, there is no try/catch here, so an exception reaches the show
        // method that called it.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT;
    }

    /**
     * 开发者模式或设备管理员检测
     */
    public static boolean isDevModeOrAdmin() {
        // Any exception returns false, which lets ads proceed. The result is true when the
        // framework DeviceAdminReceiver component is an active admin or when developer settings
        // are on.
        try {
            Context context = AppContext.getContext();
            DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
            ComponentName component = new ComponentName(context, DeviceAdminReceiver.class);
            boolean isDeviceOwner = dpm.isAdminActive(component);
            int devSetting = Settings.Global.getInt(
                    context.getContentResolver(),
                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
            boolean isDevEnabled = devSetting != 0;
            return isDeviceOwner || isDevEnabled;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 广告结束后的通用收尾
     */
    public static void onAdFlowEnd() {
        // Shared hook reached on dismiss for splash, interstitial and reward, and 5 s after a
        // native click. It is not reached on errors.
        afterAdFlowEnd();
    }

    public static void afterAdFlowEnd() {
    }

    /**
     * 广告展示上报
     */
    public static void sendShowReport(int adType, IdInfo adInfo) {
        // The helper methods tolerate a null adInfo, but getName is called directly, so a null
        // adInfo throws here and in the other send methods.
        String platform = getAdPlatform(adInfo);
        String adId = adInfo.getName();
        String adCode = adInfo.getLabel();
        String adSource = getAdSource(adInfo);
        float ecpm = getEcpm(adInfo);
        GravityTracker.trackAdShow(platform, adId, adCode, toAdTypeName(adType), adSource, ecpm);
    }

    /**
     * 上报点击上报
     */
    public static void sendClickReport(int adType, IdInfo adInfo) {
        String platform = getAdPlatform(adInfo);
        String adId = adInfo.getName();
        String adCode = adInfo.getLabel();
        String adSource = getAdSource(adInfo);
        float ecpm = getEcpm(adInfo);
        GravityTracker.trackAdClick(platform, adId, adCode, toAdTypeName(adType), adSource, ecpm);
    }

    /**
     * 上报加载上报
     */
    public static void sendLoadReport(int adType, IdInfo adInfo) {
        String platform = getAdPlatform(adInfo);
        String adId = adInfo.getName();
        String adCode = adInfo.getLabel();
        String adSource = getAdSource(adInfo);
        GravityTracker.trackAdLoad(platform, adId, adCode, toAdTypeName(adType), adSource);
    }

    /**
     * 激励视频开始播放上报
     */
    public static void sendRewardEcpm(IdInfo adInfo) {
        String platform = getAdPlatform(adInfo);
        String adId = adInfo.getName();
        String adCode = adInfo.getLabel();
        String adSource = getAdSource(adInfo); // 广告平台
        float ecpm = getEcpm(adInfo);  //广告ecpm
        GravityTracker.trackAdPlayStart(platform, adId, adCode, toAdTypeName(AD_TYPE_INCENTIVE), adSource, ecpm);
    }

    /**
     * Unknown codes give an empty type name rather than failing.
     */
    public static String toAdTypeName(int adType) {
        switch (adType) {
            case AD_TYPE_SPLASH:
                return AD_TYPE_SPLASH_STR;
            case AD_TYPE_INSERT:
                return AD_TYPE_INSERT_STR;
            case AD_TYPE_INCENTIVE:
                return AD_TYPE_INCENTIVE_STR;
            case AD_TYPE_SHOCK:
                return AD_TYPE_SHOCK_STR;
            case AD_TYPE_BANNER:
                return AD_TYPE_BANNER_STR;
            case AD_TYPE_GRID:
                return AD_TYPE_GRID_STR;
            case AD_TYPE_BOX:
                return AD_TYPE_BOX_STR;
            default:
                return "";
        }
    }

    /**
     * 激励视频结束上报（播放时长、是否播放完成）
     */
    public static void sendAdOutcome(IdInfo adInfo, int playTime, boolean isPlayComplete) {
        String platform = getAdPlatform(adInfo);
        String adId = adInfo.getName();
        String adCode = adInfo.getLabel();
        String adSource = getAdSource(adInfo); // 广告平台
        float ecpm = getEcpm(adInfo);  //广告ecpm
        GravityTracker.trackAdPlayEnd(platform, adId, adCode, toAdTypeName(AD_TYPE_INCENTIVE), adSource, ecpm, playTime, isPlayComplete);

    }

    /**
     * 获取广告聚合平台，未识别时返回"self"。
     */
    public static String getAdPlatform(IdInfo adInfo) {
        if (adInfo == null) {
            return "self";
        }

        // Types 9 and 26 share one platform name. Every other value, including null input, reports
        // "self".
        return switch (adInfo.getType()) {
            case 9, 26 -> "topon";
            case 11 -> "gromore";
            case 16 -> "max";
            case 28 -> "tobid";
            default -> "self";
        };
    }

    public static String getAdSource(IdInfo adInfo) {
        if (adInfo == null) {
            return "other";
        }

        // 穿山甲csj，广点通gdt，百度baidu，快手ks，mint mint
        // 其余全返回other
        return switch (adInfo.getCode()) {
            case 0 -> "csj";
            case 1 -> "gdt";
            case 5 -> "baidu";
            case 10 -> "ks";
            case 13 -> "mint";
            default -> "other";
        };
    }

    /**
     * A null adInfo gives 0.
     */
    public static float getEcpm(IdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }

        // 除以100，保留两位小数
        double ratio = adInfo.getRatio();
        // new BigDecimal(double) keeps the exact binary value. For example, ratio 12345 gives
        // 123.45, and 1234.5 gives 12.345, which HALF_DOWN rounds to 12.34. The float result can
        // drift in further digits.
        BigDecimal bigDecimal = new BigDecimal(ratio);
        BigDecimal divisor = new BigDecimal(100);
        BigDecimal result = bigDecimal.divide(divisor, 2, RoundingMode.HALF_DOWN);
        return result.floatValue();
    }

    /**
     * 展示上报
     */
    public static void reportShow(int adType, IdInfo adInfo) {
        sendShowReport(adType, adInfo);
    }

    /**
     * 点击上报
     */
    public static void reportClick(int adType, IdInfo adInfo) {
        sendClickReport(adType, adInfo);
    }

    /**
     * 加载成功上报
     */
    public static void reportLoad(int adType, IdInfo adInfo) {
        sendLoadReport(adType, adInfo);
    }

    /**
     * 激励视频开始播放上报
     */
    public static void reportRewardEcpm(IdInfo adInfo) {
        sendRewardEcpm(adInfo);
    }

    public static void reportAdOutcome(IdInfo adInfo, int playTime, boolean isPlayComplete) {
        sendAdOutcome(adInfo, playTime, isPlayComplete);
    }

    /**
     * Banner 广告
     */
    public static void showBanner(int adId, ViewGroup bannerContainer) {
        // The environment checks apply only in mode 0, and any other mode skips them. Banner gives
        // the caller no signal when it is skipped.
        boolean needCheck = CentralManager.getMode() == 0;
        if (needCheck && (isSimAbsent() || isDebuggerAttached() || isDevModeOrAdmin())) {
            return;
        }

        Activity activity = ActivityTracker.getTopActivity();

        // The ad binds to whatever activity is on top at call time.
        BannerAd bannerAd = new BannerAd(activity, String.valueOf(adId));
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdShow() {
                // 广告显示上报
                reportShow(AD_TYPE_BANNER, bannerAd.getAdInfo());
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdClicked() {
                // 广告点击上报
                reportClick(AD_TYPE_BANNER, bannerAd.getAdInfo());
            }

            @Override
            public void onAdFailed(ErrorInfo errorInfo) {
            }
        });

        // The view is attached only after load, and the load report fires even when getBannerView
        // returns null. The container is not cleared, so each successful call appends another
        // view.
        bannerAd.loadAdDefault(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                // 添加到容器
                View bannerView = bannerAd.getBannerView();
                if (bannerView != null) {
                    bannerContainer.addView(bannerView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ));
                }

                // 广告加载上报
                reportLoad(AD_TYPE_BANNER, bannerAd.getAdInfo());
            }

            @Override
            public void onAdFailed(ErrorInfo errorInfo) {
                Logger2.warnFormatted(LOG_TAG, "showBanner(%d) onLoadFailed: %s.", adId, errorInfo);
            }
        });
    }

    /**
     * 开屏广告
     */
    public static void showSplash(int adId, ViewGroup targetAdContainer, SplashAdAdapter listener) {
        // onSplashFinished is the single exit signal: it is sent on skip, dismiss, show error and
        // load failure, so callers can proceed from it alone.
        boolean needCheck = CentralManager.getMode() == 0;
        if (needCheck && (isSimAbsent() || isDebuggerAttached() || isDevModeOrAdmin())) {
            if (listener != null) {
                listener.onSplashFinished();
            }
            return;
        }

        ////////////////////// 加载广告 //////////////////////
        RewardAdWrapper splashAd = new RewardAdWrapper(ActivityTracker.getTopActivity(), String.valueOf(adId));
        splashAd.setAdEventListener(new ad.AdEventListener() {

            @Override
            public void onAdShow() {
                // resetCheck runs on show for splash, interstitial and reward ads, but not for
                // banner or native.
                globalAdHandler.resetCheck();
                if (listener != null) {
                    listener.onAdShow();
                }

                // 广告显示上报
                reportShow(AD_TYPE_SPLASH, splashAd.getAdInfo());
            }

            @Override
            public void onAdDismiss() {
                if (listener != null) {
                    listener.onAdDismiss();
                    listener.onSplashFinished();
                }

                // This runs after the listener callbacks, so the caller has already moved on when
                // the shared end hook executes.
                onAdFlowEnd();
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
                // 广告点击上报
                reportClick(AD_TYPE_SPLASH, splashAd.getAdInfo());
            }

            @Override
            public void onAdError(ErrorInfo errorInfo) {
                Logger2.warnFormatted(LOG_TAG, "showSplash(%d) onAdShowFail: %s.", adId, errorInfo);
                if (listener != null) {
                    listener.onAdError(errorInfo);
                    listener.onSplashFinished();
                }
            }
        });

        // 开始加载
        splashAd.loadAdWithTimeout(null, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }

                // 广告加载上报
                reportLoad(AD_TYPE_SPLASH, splashAd.getAdInfo());

                // The ad shows immediately once loaded. The load call below gives up after 10 *
                // 1000 = 10,000 ms.
                splashAd.showInContainer(targetAdContainer);
            }

            @Override
            public void onAdFailed(ErrorInfo errorInfo) {
                Logger2.warnFormatted(LOG_TAG, "showSplash(%d) onLoadFailed: %s.", adId, errorInfo);
                if (listener != null) {
                    listener.onAdError(errorInfo);
                    listener.onSplashFinished();
                }
            }
        }, 10 * 1000L);
    }

    /**
     * 原生广告
     */
    public static void showNative(int adId, ViewGroup bannerContainer) {
        boolean needCheck = CentralManager.getMode() == 0;
        if (needCheck && (isSimAbsent() || isDebuggerAttached() || isDevModeOrAdmin())) {
            return;
        }

        app.ads.banner.BannerAd nativeAd = new app.ads.banner.BannerAd(ActivityTracker.getTopActivity(), String.valueOf(adId));
        nativeAd.setBannerAdListener(new BannerAdListener() {
            @Override
            public void onAdShow() {
                // 广告展示上报
                reportShow(AD_TYPE_SHOCK, nativeAd.getAdInfo());
            }

            @Override
            public void onAdClick() {
                // 点击后延迟 5 秒执行收尾
                getMainHandler().postDelayed(PrisaviaAdHelper::onAdFlowEnd, 5_000L);

                // 广告点击上报
                reportClick(AD_TYPE_SHOCK, nativeAd.getAdInfo());
            }
        });

        nativeAd.loadDefault(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                View adView = nativeAd.getAdView();
                if (adView != null) {
                    bannerContainer.addView(adView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ));
                }

                reportLoad(AD_TYPE_SHOCK, nativeAd.getAdInfo());
            }

            @Override
            public void onAdFailed(ErrorInfo errorInfo) {
                Logger2.warnFormatted(LOG_TAG, "showNative(%d) onLoadFailed: %s.", adId, errorInfo);
            }
        });

    }

    /**
     * 全屏插屏广告
     */
    public static void showInterstitial(int adId, InterstitialAdAdapter listener) {
        boolean needCheck = CentralManager.getMode() == 0;
        if (needCheck && (isSimAbsent() || isDebuggerAttached() || isDevModeOrAdmin())) {
            if (listener != null) {
                // The skip reaches the caller through onError, the show-failure path, whereas
                // showVideo reports its skip through onAdFailed.
                listener.onError(ErrorInfo.ofMessage("compliance skip."));
            }
            return;
        }

        ////////////////////// 加载广告 //////////////////////
        InterstitialAd interstitialAd = new InterstitialAd(ActivityTracker.getTopActivity(), String.valueOf(adId));
        interstitialAd.setListener(new InteractionListener() {
            @Override
            public void onShow() {
                globalAdHandler.resetCheck();
                if (listener != null) {
                    listener.onShow();
                }
                // 展示上报
                reportShow(AD_TYPE_BOX, interstitialAd.getAdInfo());
            }

            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }

                onAdFlowEnd();
            }

            @Override
            public void onInterstitialAdClick() {
                if (listener != null) {
                    listener.onInterstitialAdClick();
                }
                // 点击上报
                reportClick(AD_TYPE_BOX, interstitialAd.getAdInfo());
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger2.warnFormatted(LOG_TAG, "showInterstitial(%d) onInterstitialShowFail: %s.", adId, errorInfo);
                if (listener != null) {
                    listener.onError(errorInfo);
                }
            }
        });

        interstitialAd.loadDefault(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
                // 广告加载上报
                reportLoad(AD_TYPE_BOX, interstitialAd.getAdInfo());
                // The ad shows immediately after load, so the caller's onAdLoaded runs before the
                // ad appears.
                interstitialAd.show();
            }

            @Override
            public void onAdFailed(ErrorInfo errorInfo) {
                Logger2.warnFormatted(LOG_TAG, "showInterstitial(%d) onLoadFailed: %s.", adId, errorInfo);
                if (listener != null) {
                    listener.onAdFailed(errorInfo);
                }
            }
        });
    }

    /**
     * 激励视频广告
     */
    public static void showVideo(int adId, RewardAdAdapter listener) {
        boolean needCheck = CentralManager.getMode() == 0;
        if (needCheck && (isSimAbsent() || isDebuggerAttached() || isDevModeOrAdmin())) {
            if (listener != null) {
                listener.onAdFailed(ErrorInfo.ofMessage("compliance skip."));
            }
            return;
        }
        Activity topActivity = ActivityTracker.getTopActivity();
        // The dialog is shown before loading and closes with dismissSuper on show, or with dismiss
        // on show error or load failure. The skip path creates no dialog.
        AdLoadingDialog loadingDialog = new AdLoadingDialog(topActivity);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        ////////////////////// 加载广告 //////////////////////
        final RewardAd rewardAd = new RewardAd(ActivityTracker.getTopActivity(), String.valueOf(adId));

        rewardAd.setListener(new RewardListener() {

            // Per-request state lives in this anonymous listener, so each showVideo call tracks
            // its own reward, start time and completion.
            private boolean isRewardVerified;
            private long adShowTime;
            private boolean isVideoCompleted;

            @Override
            public void onShow() {
                globalAdHandler.resetCheck();

                // 关闭loading窗
                loadingDialog.dismissSuper();

                // 广告开始展示时间
                adShowTime = System.currentTimeMillis();

                // 广告显示上报
                reportShow(AD_TYPE_INCENTIVE, rewardAd.getAdInfo());

                // 广告开始播放上报
                reportRewardEcpm(rewardAd.getAdInfo());
            }

            @Override
            public void onReward(boolean verified, RewardInfo rewardInfo) {
                isRewardVerified = verified;
            }

            @Override
            public void onDismiss() {
                // 广告播放结束后，回调关闭广告事件
                if (listener != null) {
                    // The reward is granted only if onReward reported verified before dismiss,
                    // always with an empty prize list, and onRewardVerified always precedes
                    // onDismiss.
                    if (isRewardVerified) {
                        listener.onRewardVerified("");
                    }
                    listener.onDismiss();
                }

                onAdFlowEnd();

                // 广告结束上报
                long playTime = System.currentTimeMillis() - adShowTime;
                reportAdOutcome(rewardAd.getAdInfo(), (int) playTime, isVideoCompleted);
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onClick();
                }
                // 点击上报
                reportClick(AD_TYPE_INCENTIVE, rewardAd.getAdInfo());
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger2.warnFormatted(LOG_TAG, "showVideo(%d) onRewardAdShowFail: %s.", adId, errorInfo.toString());
                if (listener != null) {
                    listener.onError(errorInfo);
                }
                // The caller gets onError but not onDismiss or onAdFlowEnd on this path.
                loadingDialog.dismiss();
            }

            // 视频广告播放完时，回调
            @Override
            public void onVideoComplete() {
                isVideoCompleted = true;
            }
        });

        AdParams params = new AdParams();
        // 开始加载
        rewardAd.loadAd(params, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
                // 加载上报
                reportLoad(AD_TYPE_INCENTIVE, rewardAd.getAdInfo());
                rewardAd.show();
            }

            @Override
            public void onAdFailed(ErrorInfo errorInfo) {
                Logger2.warnFormatted(LOG_TAG, "showVideo(%d) onLoadFailed: %s.", adId, errorInfo);
                loadingDialog.dismiss();
                if (listener != null) {
                    listener.onAdFailed(errorInfo);
                }
            }
        });
    }

    /**
     * 激励广告+loading
     */
    @SuppressLint("CheckResult")
    public static void showRewardLoading(int adId, RewardAdAdapter listener) {
        // No ad is requested and the dialog is not shown here. After 3,000 ms the listener is
        // granted the reward and then dismissed.
        AdLoadingDialog loadingDialog = new AdLoadingDialog(ActivityTracker.getTopActivity());

        // 模拟3秒加载
        mainHandler.postDelayed(() -> dismissLoadingDialog(loadingDialog, listener), 3_000L);
    }

    /**
     * Same callback order as a verified showVideo: onRewardVerified first, then onDismiss.
     */
    public static void dismissLoadingDialog(AdLoadingDialog loadingDialog, RewardAdAdapter listener) {
        loadingDialog.dismiss();
        if (listener != null) {
            listener.onRewardVerified("");
        }
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
