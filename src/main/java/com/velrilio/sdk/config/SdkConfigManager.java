/*
 * Keeps the SDK's active configuration, starting from a built-in default or a version-matched
 * cached file, and refreshes it from the network on a timer running on the main looper. A
 * successful fetch stores the new config on the instance, in the static sdkConfig shared with init
 * listeners, and in the cache file. applyConfig then pushes derived limits and URLs into the
 * shared Config and TrackManager. Listeners registered before any config exists get a timeout that
 * hands them whatever config the instance holds. Getters read through getActiveConfig and replace
 * out-of-range values with fixed defaults.
 */
package com.velrilio.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.czhj.sdk.common.ClientMetadata;
import com.czhj.sdk.common.models.Config;
import com.czhj.sdk.common.network.Networking;
import com.czhj.sdk.common.track.TrackManager;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.prisavia.nav.R;
import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.base.WMLogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import central.AppContext;

/**
 * #### 职责
 * 1) 缓存与拉取配置：读取/保存 SdkConfig，按配置刷新频率调度拉取 `ConfigRequest`。
 * 2) 应用配置：将最新配置应用到 Track、策略开关、端点等，并回调 `SdkUpdateListener`。
 * 3) 初始化流程：注册初始化监听，至配置可用或超时回调。
 */
public class SdkConfigManager {
    /**
     * The first failed fetch sets this to true, so only that failure triggers an immediate retry;
     * a successful response sets it back to false.
     */
    private static boolean isUpdatingConfig = false;
    private static final String SDK_CONFIG_VER_KEY = "sdkConfigVer";
    private static final String CONFIG_FILE_NAME = "/tb_config";
    /**
     * When non-empty, this overrides every other source in getConfigUrl; a failed fetch sets it to
     * the primary config URL with the query parameters already appended.
     */
    private static String customConfigUrl = "";
    private static final String FALLBACK_CONFIG_URL = "https://cfg.example/w/config";
    public static String timeoutSuffix = "_timeout";
    private static final String DEFAULT_CONFIG_URL = "https://ads.example/w/config";
    private static final String EXT_CONFIG_URL = "https://ads.example/extconfig?";
    /**
     * Checked second in getConfigUrl, which appends the common query string to it.
     */
    private static String lanceConfigUrl = "";
    /**
     * Written to preferences beside each saved file; a cached file is read back only when the
     * stored value matches this tag.
     */
    private final String sdkVersionTag = "tb-4.4.20";
    /**
     * Derived in applyConfig from the policy's refreshSeconds; scheduleRefresh never waits less
     * than 30000 ms, whatever this holds.
     */
    private long refreshIntervalMs = 0;
    private SdkConfig config = null;
    private SdkConfig defaultConfig = null;
    private String strategyUrl = "https://ads.example/strategy/v6";
    private String waterfallUrl = "https://ads.example/waterfall/v1";
    private String logUrl = "https://dc.ads.example/log";
    private SdkUpdateListener updateListener;
    private boolean refreshEnabled = true;
    private final Handler mainHandler;
    /**
     * The timer, the immediate retry after a first failure and refreshConfig all post this same
     * object, so removeCallbacks on it cancels any of those pending posts.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            requestConfigIfAllowed();
        }
    };
    /**
     * Static copy handed to init listeners; it stays null until a fetch succeeds, a failure finds
     * an instance config, or the init timeout copies the instance config.
     */
    private static SdkConfig sdkConfig = null;
    private static boolean configFetchFailed = false;


    /**
     * Runs on the looper of the shared ad handler rather than the main looper; each registration
     * made while no config exists replaces it, so at most one timeout is pending.
     */
    private static Handler initTimeoutHandler;
    private static Runnable initTimeoutRunnable;
    /**
     * Keyed by placement id, so registering a second listener for the same id replaces the first;
     * entries stay until removed and are called again on every fetch result.
     */
    private static ConcurrentHashMap<String, SdkInitConfigListener> sdkInitListeners = new ConcurrentHashMap<>();
    private static SdkConfigManager instance;

    /**
     * Built once through getInstance; the default must exist before the cache is loaded, because
     * every fallback in loadCachedConfig applies defaultConfig.
     */
    private SdkConfigManager() {

        mainHandler = new Handler(Looper.getMainLooper());

        initDefaultConfig();

        loadCachedConfig();

    }

    /**
     * Built only once; the endpoints start from this class's strategy, bidding and log URLs, plus
     * a config endpoint read from the string resources.
     */
    private void initDefaultConfig() {
        if (defaultConfig == null) {
            SdkConfig.SdkConfigBuilder sdkConfigBuilder = new SdkConfig.SdkConfigBuilder();

            ConfigPolicy.Builder policyBuilder = new ConfigPolicy.Builder();
            ConfigSwitches.Builder switchesBuilder = new ConfigSwitches.Builder();
            CommonEndpointsConfig.CommonEndpointsConfigBuilder endPointBuilder = new CommonEndpointsConfig.CommonEndpointsConfigBuilder();

            endPointBuilder.setLog(logUrl);
            endPointBuilder.setStrategy(strategyUrl);
            endPointBuilder.setBiddingUrl(waterfallUrl);
            // The fallback config server's address is the setting tobid_config_fallback_url
            // (FALLBACK_CONFIG_URL's in a release).
            endPointBuilder.setConfig(AppContext.getContext().getString(R.string.tobid_config_fallback_url));

            policyBuilder.setEndpoints(endPointBuilder.buildCommonEndpointsConfig());
            // With 1000 seconds, applyConfig sets refreshIntervalMs to 1000000, so the default
            // refresh timer fires about every 16.7 minutes.
            policyBuilder.setRefreshSeconds(1000);
            policyBuilder.setPreloadEnabled(true);
            policyBuilder.setReportEnabled(false);
            policyBuilder.setExtraReportEnabled(false);

            switchesBuilder.setFullScreenEnabled(true);
            switchesBuilder.setAutoRefreshEnabled(true);
            switchesBuilder.setAdPersonalizationAllowed(false);
            switchesBuilder.setSwitchAllowed(false);

            sdkConfigBuilder.setConfigPolicy(policyBuilder.buildConfigPolicy());
            sdkConfigBuilder.setSwitches(switchesBuilder.buildConfigSwitches());
            defaultConfig = sdkConfigBuilder.buildSdkConfig();
        }
    }

    /**
     * Without client metadata there is no context for preferences, so the default is applied
     * directly.
     */
    private void loadCachedConfig() {
        if (ClientMetadata.getInstance() == null) {
            applyConfig(defaultConfig);
            return;
        }
        SharedPreferences sharedPreferences = PreferenceUtils.getPreferences(ClientMetadata.getInstance().getContext());
        String sdkConfigVer = sharedPreferences.getString(SDK_CONFIG_VER_KEY, null);

        File file = new File(StorageUtils.getBasePath() + CONFIG_FILE_NAME);
        // Both conditions are needed: the file is trusted only when the tag stored with it matches
        // sdkVersionTag, so a file written under another tag is ignored and the default is used.
        if (sdkVersionTag.equals(sdkConfigVer) && file.exists()) {
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(new FileInputStream(file));

                SdkConfig decodedConfig = SdkConfig.SdkConfigBuilder.decode(ois);
                // If decode returns null or a config without policy, applyConfig ignores it and
                // getActiveConfig keeps answering with defaultConfig.
                applyConfig(decodedConfig);
            } catch (Throwable e) {
                applyConfig(defaultConfig);
                WMLogUtil.e(e.getMessage());
            } finally {
                try {
                    if (ois != null) {
                        ois.close();
                    }
                } catch (Throwable e) {
                    WMLogUtil.e(e.getMessage());
                }
            }
        } else {
            applyConfig(defaultConfig);
        }

    }

    /**
     * Cancelling first keeps at most one refresh pending on mainHandler, however many paths call
     * this. For example, refreshSeconds 10 gives 10000 ms, which is raised to 30000.
     */
    private void scheduleRefresh() {
        cancelRefresh();

        if (!refreshEnabled) {
            return;
        }
        WMLogUtil.i("---------scheduleRefreshTimerIfEnabled: " + refreshIntervalMs);
        mainHandler.postDelayed(refreshRunnable, Math.max(30000, refreshIntervalMs));
    }

    private void cancelRefresh() {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(refreshRunnable);
        }
    }

    private void cancelInitTimeout() {
        try {
            if (initTimeoutHandler != null) {
                initTimeoutHandler.removeCallbacks(initTimeoutRunnable);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Returning here posts nothing, so this path leaves no refresh pending.
     */
    private void requestConfigIfAllowed() {
        if (ClientMetadata.getInstance() == null) {
            return;
        }
        String url = getConfigUrl();
        boolean networkConnected = ClientMetadata.getInstance().isNetworkConnected(url);
        boolean personalInfoAllowed = networkConnected && PersonalInfoPolicy.isCollectPersonalInfoAllowed();

        // When there is no network, or personal-info collection is not allowed, the request is
        // skipped and tried again after the normal interval.
        if (!networkConnected || !personalInfoAllowed) {
            WMLogUtil.e("Can't load an ad because  is no network or can not CollectPersonalInformation");
            scheduleRefresh();
            return;
        }

        fetchConfigFromNetwork();
    }

    /**
     * Timeout path for listeners registered before any config arrived. The instance's current
     * config, cached or default, becomes the static sdkConfig, so later registrations are answered
     * at once.
     */
    private static void deliverConfigToListeners() {
        if (sdkInitListeners != null) {
            Iterator<SdkInitConfigListener> iterator = sdkInitListeners.values().iterator();

            if (getInstance().config != null) {
                sdkConfig = getInstance().config;
            }
            while (iterator.hasNext()) {
                SdkInitConfigListener next = iterator.next();

                if (sdkConfig != null) {
                    next.onConfigLoaded(sdkConfig);
                } else {
                    next.onConfigError((VolleyError) null);
                }
            }
        }
    }

    /**
     * The URL is fixed when the request is built, so a custom URL set by a failure takes effect
     * from the next request on.
     */
    private void fetchConfigFromNetwork() {

        RequestQueue requestQueue = Networking.getRequestQueue();
        ConfigRequest configRequest = new ConfigRequest(getConfigUrl(),
                new ConfigRequest.ConfigRequestListener() {
                    @Override
                    public void onResponse(SdkConfigResponse response) {
                        try {

                            WMLogUtil.dd(WMLogUtil.TAG, "----sdkConfigResponse: " + response.code + " " + response);

                            // Clearing the flag here re-arms the immediate retry for the next
                            // failure.
                            setConfigUpdating(false);
                            SdkConfig newConfig = response.config;
                            // A non-zero code or a missing config leaves the current config, the
                            // file and the static copy untouched; only the timer is rescheduled
                            // below.
                            if (response.code != 0 || newConfig == null) {
                                WMLogUtil.e("-----ConfigResponseError:" + response.message);
                            } else {

                                // The static copy is set first so the listeners below see it;
                                // applyConfig then pushes derived values, and the file is written
                                // last.
                                setSdkConfig(newConfig);

                                applyConfig(newConfig);

                                saveConfigToFile(newConfig);

                                WMLogUtil.i("-----sdk---config: " + newConfig.hashCode() + " " + (newConfig.switches != null ? newConfig.switches.configVersion : null));
                            }

                            scheduleRefresh();

                            if (getSdkInitListeners() != null) {
                                Iterator<SdkInitConfigListener> iterator = getSdkInitListeners().values().iterator();

                                while (iterator.hasNext()) {

                                    SdkInitConfigListener next = iterator.next();

                                    // After an error response this may still hold a config from
                                    // earlier, which listeners receive instead of an error;
                                    // onConfigError gets null only when nothing was ever set.
                                    if (getSdkConfig() != null) {
                                        next.onConfigLoaded(getSdkConfig());
                                    } else {
                                        next.onConfigError((VolleyError) null);
                                    }
                                }
                            }
                            // Any response, good or bad, ends the pending init timeout, because
                            // the listeners have just been answered.
                            cancelInitTimeout();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            WMLogUtil.e("-----sdkConfigResponse : " + isConfigUpdating() + " error: " + error.toString());

                            // It comes from the active policy's config endpoint, or from the
                            // fallback resource; getConfigUrl returns it ahead of other sources
                            // for all later requests, since nothing here clears it.
                            setCustomConfigUrl(getPrimaryConfigUrl());

                            // 首次失败时改用主配置地址立即重试一次，之后按刷新周期重试
                            if (isConfigUpdating()) {
                                scheduleRefresh();
                            } else {
                                setConfigUpdating(true);
                                mainHandler.post(refreshRunnable);
                            }

                            if (getSdkInitListeners() != null) {
                                Iterator<SdkInitConfigListener> iterator = getSdkInitListeners().values().iterator();
                                while (iterator.hasNext()) {
                                    SdkInitConfigListener next = iterator.next();

                                    // A config the instance already holds, cached or default, is
                                    // published as the static copy, so listeners still receive
                                    // something usable after a failed fetch.
                                    if (config != null) {
                                        setSdkConfig(config);
                                        next.onConfigLoaded(getSdkConfig());
                                    } else {
                                        next.onConfigError(error);
                                    }
                                }

                            }

                            cancelInitTimeout();
                        } catch (Exception e) {

                        }
                    }
                });

        // Without a queue nothing is sent and no listener is notified; the timer is rearmed to try
        // again.
        if (requestQueue == null) {
            WMLogUtil.e("queue is null");
            this.scheduleRefresh();
        } else {
            requestQueue.add(configRequest);
            WMLogUtil.i(WMLogUtil.TAG, "start update sdk config");
        }
    }

    /**
     * The getters called below read through getActiveConfig, so config must be assigned before the
     * shared Config and TrackManager are updated.
     */
    private void applyConfig(final SdkConfig newConfig) {
        // A null config, or one without a policy, is ignored and the previous config stays in use.
        if (newConfig == null || newConfig.policy == null) {
            return;
        }

        this.config = newConfig;
        // For example, refreshSeconds 300 gives 300000 ms.
        this.refreshIntervalMs = this.getConfigPolicy().refreshSeconds * 1000;


        if (updateListener != null) {
            updateListener.onSdkUpdate();
        }

        Config.sharedInstance().update(configFetchFailed,
                isAdPersonalizationAllowed(),
                isLanceEnabled(),
                getMaxRetryCount(),
                getLogUrlWithParams(),
                getMinConcurrentRequests(),
                getMaxRequestCount(),
                isExtraReportEnabled());
        TrackManager.getInstance().setRetryExpiredTime(getTrackRetryExpiredSeconds());
        TrackManager.getInstance().setRetryInterval(getTrackRetryInterval());
    }

    public ConfigPolicy getConfigPolicy() {
        return getActiveConfig().policy;
    }


    /**
     * When switches are missing, personalization and lance default to true, while full screen,
     * auto refresh, retry count and switch level default to false or 0.
     */
    public boolean isAdPersonalizationAllowed() {
        if (null != getActiveConfig() && null != getActiveConfig().switches) {

            return getActiveConfig().switches.adPersonalizationAllowed;
        } else {
            return true;
        }
    }

    public ConfigSwitches getSwitches() {
        return getActiveConfig().switches;
    }


    public int getSwitchLevel() {
        if (null != getActiveConfig() && null != getActiveConfig().switches) {

            return getActiveConfig().switches.switchLevel;
        } else {
            return 0;
        }
    }

    /**
     * Returns the instance config once applyConfig has accepted one, otherwise the built-in
     * default.
     */
    public SdkConfig getActiveConfig() {
        return this.config == null ? this.defaultConfig : this.config;
    }

    /**
     * Values below 1, including 0, become 900 seconds; the multiplication is done in long, so 900
     * gives 900000 ms.
     */
    public long getConfigRefreshIntervalMs() {
        int seconds = this.getConfigPolicy().configRefreshSeconds;
        if (seconds < 1) {
            seconds = 900;
        }
        return seconds * 1000L;
    }

    /**
     * The endpoint getters share one rule: a configured URL gets '?' or '&' depending on whether
     * it already has a query, and an empty one falls back to this class's own URL with '?'. For
     * example, an endpoint ending in /w?x=1 becomes /w?x=1&appId=...
     */
    public String getWaterfallUrlWithParams() {

        String biddingUrl = this.getConfigPolicy().endpoints.biddingUrl;

        if (!TextUtils.isEmpty(biddingUrl)) {
            if (biddingUrl.indexOf('?') == -1) {
                return biddingUrl + '?' + buildCommonQueryParams();
            } else {
                return biddingUrl + '&' + buildCommonQueryParams();
            }
        }

        return this.waterfallUrl + '?' + buildCommonQueryParams();
    }

    /**
     * Called only after a failed fetch, to choose the next config URL; any exception while reading
     * the policy, such as a missing endpoints object, drops to the fallback resource URL.
     */
    private String getPrimaryConfigUrl() {
        try {
            String configUrl = this.getConfigPolicy().endpoints.config;
            if (!TextUtils.isEmpty(configUrl)) {
                if (configUrl.indexOf('?') == -1) {
                    return configUrl + '?' + buildCommonQueryParams();
                } else {
                    return configUrl + '&' + buildCommonQueryParams();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return AppContext.getContext().getString(R.string.tobid_config_fallback_url) + '?' + buildCommonQueryParams();
    }

    /**
     * Configured values below 10 are replaced by 180, so 5 gives 180 and 60 stays 60; applyConfig
     * hands the result to TrackManager.
     */
    public int getTrackRetryInterval() {
        if (this.getConfigPolicy() != null) {
            if (this.getConfigPolicy().trackRetryInterval < 10)
                return 180;
            else
                return this.getConfigPolicy().trackRetryInterval;
        }

        return 180;
    }

    public int getMaxRetryCount() {

        if (null != this.getActiveConfig() && null != this.getSwitches()) {
            return this.getSwitches().maxRetryCount;
        } else {
            return 0;
        }
    }

    /**
     * Null or values below 1 give 0; otherwise seconds become milliseconds, so 30 gives 30000.
     */
    public long getTrackRetryExpiredTime() {
        Integer trackRetryExpiredTime = this.getConfigPolicy().trackRetryExpiredTime;
        if (trackRetryExpiredTime != null && trackRetryExpiredTime >= 1) {
            return trackRetryExpiredTime * 1000;

        }
        return 0;
    }

    public boolean isLanceEnabled() {
        if (null != this.getActiveConfig() && null != this.getSwitches()) {

            return this.getSwitches().lanceEnabled;
        } else {
            return true;
        }
    }

    /**
     * preloadEnabled and reportEnabled are nullable: null means false for preload and true for
     * report.
     */
    public boolean isPreloadEnabled() {
        if (null != this.getActiveConfig() && this.getConfigPolicy().preloadEnabled != null) {
            return this.getConfigPolicy().preloadEnabled;
        } else {
            return false;
        }
    }

    public boolean isFullScreenEnabled() {
        if (null != this.getActiveConfig() && this.getSwitches() != null) {
            return this.getSwitches().fullScreenEnabled;
        } else {
            return false;
        }
    }

    public boolean isReportEnabled() {
        if (null != this.getActiveConfig() && this.getConfigPolicy().reportEnabled != null) {
            return this.getConfigPolicy().reportEnabled;
        } else {
            return true;
        }
    }

    /**
     * Values below 1 become 86400 seconds, one day.
     */
    public int getTrackRetryExpiredSeconds() {
        if (this.getConfigPolicy() != null) {
            if (this.getConfigPolicy().trackRetryExpireSeconds < 1)
                return 86400;
            else
                return this.getConfigPolicy().trackRetryExpireSeconds;
        }

        return 86400;
    }

    public boolean isExtraReportEnabled() {
        if (this.getConfigPolicy() != null) {
            return this.getConfigPolicy().extraReportEnabled;
        } else {
            return false;
        }
    }

    public List<Integer> getAllowedTypes() {
        return getConfigPolicy().allowedTypes;
    }

    /**
     * Clamped to at least 3: 0 gives 3, and 5 stays 5.
     */
    public int getMinConcurrentRequests() {
        int count = getConfigPolicy().minConcurrentRequests;
        return count < 3 ? 3 : count;
    }

    public String getLogUrlWithParams() {

        String log = this.getConfigPolicy().endpoints.log;

        if (!TextUtils.isEmpty(log)) {
            if (log.indexOf('?') == -1) {
                return log + '?' + buildCommonQueryParams();
            } else {
                return log + '&' + buildCommonQueryParams();
            }
        }


        return this.logUrl + '?' + buildCommonQueryParams();
    }

    public String getStrategyUrlWithParams() {

        String strategy = this.getConfigPolicy().endpoints.strategy;

        if (!TextUtils.isEmpty(strategy)) {
            if (strategy.indexOf('?') == -1) {
                return strategy + '?' + buildCommonQueryParams();
            } else {
                return strategy + '&' + buildCommonQueryParams();
            }
        }


        return this.strategyUrl + '?' + buildCommonQueryParams();
    }


    /**
     * Unlike the clamp above, values below 10 jump to 100 rather than 10: 9 gives 100, and 10
     * stays 10.
     */
    public int getMaxRequestCount() {
        int count = getConfigPolicy().maxRequestCount;
        return count < 10 ? 100 : count;
    }

    /**
     * Reads an int stored under the type name plus timeoutSuffix, so 'splash' reads
     * 'splash_timeout'; a missing key or any exception, including absent client metadata, yields
     * 0.
     */
    public long getTimeoutSetting(String timeoutType) {

        try {

            Context context = ClientMetadata.getInstance().getContext();

            return PreferenceUtils.getPreferences(context).getInt(timeoutType + timeoutSuffix, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public boolean isAutoRefreshEnabled() {
        if (this.getActiveConfig() != null && this.getSwitches() != null) {
            return this.getSwitches().autoRefreshEnabled;
        } else {
            return false;
        }
    }

    /**
     * Appended to every config, strategy, bidding and log URL; the SDK version in it is a fixed
     * literal.
     */
    public static String buildCommonQueryParams() {
        return "appId=" + WindMillAd.sharedAds().getAppId() + "&sdkVersion=4.4.20";
    }

    /**
     * A config that is already published is delivered synchronously to the new listener.
     */
    public static void addSdkInitConfigListener(String placementId, SdkInitConfigListener listener) {
        try {
            // ConcurrentHashMap rejects null keys and values, so a null id or listener throws
            // here; the catch below swallows it and nothing is registered.
            sdkInitListeners.put(placementId, listener);

            if (sdkConfig != null && listener != null) {
                WMLogUtil.i("------addSDKInitConfigListener: " + sdkConfig.hashCode());
                listener.onConfigLoaded(sdkConfig);
            }
            if (sdkConfig == null) {

                // Each registration without a config cancels any pending timeout and replaces the
                // stored handler and runnable.
                if (initTimeoutHandler != null) {
                    initTimeoutHandler.removeCallbacks(initTimeoutRunnable);
                }
                initTimeoutHandler = new Handler(WindMillAd.sharedAds().getHandler().getLooper());
                initTimeoutRunnable = new Runnable() {

                    @Override
                    public void run() {

                        deliverConfigToListeners();
                    }
                };

                // For example, with no positive initTimeoutMs, listeners receive the fallback
                // config 2000 ms after the last such registration.
                long timeout = 2000;

                // getInstance here may construct the manager, which loads the cached config first,
                // so a cached initTimeoutMs can set this wait.
                if (getInstance().config != null && getInstance().config.switches != null && getInstance().config.switches.initTimeoutMs > 0) {
                    timeout = getInstance().config.switches.initTimeoutMs;
                }

                initTimeoutHandler.postDelayed(initTimeoutRunnable, timeout);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stops future notifications only; a pending init timeout is left in place.
     */
    public static void removeSdkInitConfigListener(String placementId) {
        if (sdkInitListeners != null) {
            sdkInitListeners.remove(placementId);
        }
    }

    public static ConcurrentHashMap getSdkInitListeners() {
        return sdkInitListeners;
    }

    public static SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public static String setCustomConfigUrl(String url) {
        customConfigUrl = url;
        return customConfigUrl;
    }

    /**
     * Sources are tried in order: the custom URL as stored, then the lance URL with the common
     * parameters, then the default resource URL with the common parameters.
     */
    public static String getConfigUrl() {
        if (!TextUtils.isEmpty(customConfigUrl)) {
            return customConfigUrl;
        } else if (!TextUtils.isEmpty(lanceConfigUrl)) {
            if (WMLogUtil.isEnableLog) {
                WMLogUtil.i("-------lance " + lanceConfigUrl);
            }
            return lanceConfigUrl + '?' + buildCommonQueryParams();
        }

        // The config server's address is the setting tobid_config_url (DEFAULT_CONFIG_URL's in a
        // release).
        String defaultConfigUrl = AppContext.getContext().getString(R.string.tobid_config_url);
        if (WMLogUtil.isEnableLog) {
            WMLogUtil.i("-------lance config " + defaultConfigUrl);
        }

        return defaultConfigUrl + '?' + buildCommonQueryParams();
    }

    public static String getExtConfigUrl() {
        return EXT_CONFIG_URL + buildCommonQueryParams();
    }

    /**
     * Created lazily on first use; the constructor loads the default and the cached config.
     */
    public static SdkConfigManager getInstance() {
        if (instance == null) {
            synchronized (SdkConfigManager.class) {
                if (instance == null) {
                    instance = new SdkConfigManager();
                }
            }
        }

        return instance;
    }

    public static boolean isConfigUpdating() {
        return isUpdatingConfig;
    }

    public static boolean isConfigFetchFailed() {
        return configFetchFailed;
    }

    public static boolean setConfigUpdating(boolean isUpdating) {
        isUpdatingConfig = isUpdating;
        return isUpdatingConfig;
    }

    public static SdkConfig setSdkConfig(SdkConfig sdkConfig) {
        SdkConfigManager.sdkConfig = sdkConfig;
        return SdkConfigManager.sdkConfig;
    }

    public static interface SdkInitConfigListener {
        void onConfigLoaded(SdkConfig sdkConfig);

        void onConfigError(VolleyError volleyError);
    }

    public interface SdkUpdateListener {

        void onSdkUpdate();
    }

    /**
     * Returns the singleton, which is this same object whenever the manager was obtained through
     * getInstance.
     */
    public SdkConfigManager setUpdateListener(SdkUpdateListener listener) {
        this.updateListener = listener;
        return instance;
    }

    /**
     * Forces a fetch attempt now on the main looper, first dropping any pending timed refresh so
     * the two don't both run.
     */
    public void refreshConfig() {
        cancelRefresh();
        if (mainHandler != null) {
            mainHandler.post(this.refreshRunnable);
        }
    }


    /**
     * The old file is removed before writing, and the version tag goes to preferences only after
     * encode returns without an IOException.
     */
    private void saveConfigToFile(SdkConfig config) {
        if (config == null) {
            return;
        }

        File file = new File(StorageUtils.getBasePath() + CONFIG_FILE_NAME);
        if (file.exists()) {
            file.delete();
        }
        // The base directory must exist before the output stream is opened.
        file.getParentFile().mkdirs();

        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(new FileOutputStream(file));
            config.encode(oos);

            final SharedPreferences sharedPreferences = PreferenceUtils.getPreferences(ClientMetadata.getInstance().getContext());
            sharedPreferences.edit().putString(SDK_CONFIG_VER_KEY, sdkVersionTag).apply();

        } catch (IOException e) {
            WMLogUtil.e(e.getMessage());
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                WMLogUtil.e(e.getMessage());
            }
        }
    }
}
