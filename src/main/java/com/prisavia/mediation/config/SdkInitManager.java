/*
 * Initializes several ad platform SDKs by turning AdConfig sections or a remote config map into
 * one parameter map per platform type code in paramsByType. It then runs every registered type on
 * the background executor and collects per-type results through shared lock-guarded counters. Each
 * type code maps to an adapter class name, which is loaded reflectively and cached in adapters
 * before its initSDK call. Parameters must be merged into paramsByType before initAllAdapters
 * runs, because the type set and the expected result count are both read from that map.
 */
package com.prisavia.mediation.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import adconfig.AdCallback;
import adconfig.AdConfig;
import adconfig.AppSection;
import adconfig.ConfigSection;
import adconfig.DeviceSection;
import adconfig.ExtraSection;
import adconfig.NetworkSection;
import adconfig.PlatformSection;
import central.CentralManager;
import codec.StringDecoder;
import app.core.BackgroundExecutor;
import app.core.Logger2;
import app.mediation.InitCallback;
import app.oaid.ErrorInfo;

/**
 * SDK 聚合初始化控制器。
 *
 * <p>负责统一调度各个广告平台 SDK 的初始化逻辑，通过 {@link SdkInitializer} 接口适配不同平台，
 * 适配器实现类按类名反射加载并缓存。
 *
 * <p>整体包含三个部分：
 * <ol>
 *   <li><b>注册与加载</b>：类型码到实现类名的映射集中管理，不直接依赖具体实现</li>
 *   <li><b>调度与执行</b>：通过执行器异步逐个调用各平台的初始化</li>
 *   <li><b>回调管理</b>：等待所有平台返回后，最终只回调一次结果</li>
 * </ol>
 */
public final class SdkInitManager {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Cache of adapter instances keyed by fully qualified class name, so each adapter class is
     * instantiated at most once per manager; filled only by loadAdapter.
     */
    public final Map<String, SdkInitializer> adapters = new HashMap<>();
    /**
     * Per-type SDK parameters shared by the local and remote paths; entries are added or replaced,
     * so later merges overwrite earlier maps for the same type code.
     */
    public final Map<Integer, Map<String, Object>> paramsByType = new HashMap<>();

    public SdkInitManager() {
    }

    /**
     * Holder class: INSTANCE is created when this nested class is first initialized, which happens
     * on the first getInstance call.
     */
    public static class InstanceHolder {
        public static final SdkInitManager INSTANCE = new SdkInitManager();
        public static SdkInitManager getInstance() { return INSTANCE;}
    }

    /**
     * 获取 SDK 初始化器的全局单例实例。
     *
     * @return 单例实例
     */
    public static SdkInitManager getSharedInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 初始化所有已配置的广告平台 SDK。
     *
     * <p>根据配置中的远程配置开关，选择在线拉取配置或使用本地默认配置。
     * 所有平台逐个发起初始化，全部返回后汇总结果并回调一次，全部成功才回调成功。
     *
     * @param context  应用上下文，用于 SDK 初始化
     * @param config   SDK 聚合配置，包含远程配置开关和各模块配置
     * @param callback 初始化结果回调
     */
    public void init(Context context, AdConfig config, InitCallback callback) {
        // Chooses the path once per call; both paths end in initAllAdapters when at least one type
        // has parameters.
        if (config.isRemoteConfigEnabled()) {
            Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            initWithRemoteConfig(context, config, callback);
        } else {
            Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            initWithLocalConfig(context, config, callback);
        }
    }

    /**
     * 根据广告平台类型初始化指定的单个广告平台 SDK。
     *
     * <p>通过类型码映射到对应的适配器类名，加载并调用 SDK 的初始化方法。
     *
     * <p>若类型未知或未注册该类型的初始化参数，将回调错误。
     *
     * @param context  应用上下文
     * @param type     广告平台类型码
     * @param callback 初始化结果回调
     */
    public void initByType(Context context, int type, InitCallback callback) {
        String adapterClassName;
        String paramTypeDescription;

        // Each case pairs a type code with the type code used by one add*Params method (for
        // example 16 with addDeviceParams) and supplies the text used in error messages plus the
        // adapter class name for loadAdapter.
        switch (type) {
            case 11:
                paramTypeDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
                adapterClassName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 16:
                paramTypeDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
                adapterClassName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 9:
                paramTypeDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
                adapterClassName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 24:
                paramTypeDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
                adapterClassName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 25:
                paramTypeDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
                adapterClassName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 26:
                paramTypeDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
                adapterClassName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 28:
                paramTypeDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
                adapterClassName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                // Unknown codes end here with an error and never reach getParams or loadAdapter.
                reportUnknownType(type, callback);
                return;
        }
        initAdapter(context, type, paramTypeDescription, adapterClassName, callback);
    }

    /**
     * Tolerates a null callback, so an unknown type with no listener is silently ignored.
     */
    public final void reportUnknownType(int type, InitCallback callback) {
        if (callback != null) {
            callback.onError(ErrorInfo.fromCode(1000003).appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Runs three ordered steps: look up parameters, load the adapter, then call initSDK; the first
     * two stop early with distinct error codes (1000004 for missing parameters, 1000007 for an
     * adapter that cannot be loaded). The callback must be non-null here because it is called
     * without a check.
     */
    public final void initAdapter(Context context, int type, String paramTypeDesc, String adapterClassName, InitCallback callback) {
        Map<String, Object> params = getParams(type);
        if (params == null) {
            callback.onError(ErrorInfo.fromCode(1000004).appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + paramTypeDesc + StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }

        SdkInitializer adapter = loadAdapter(adapterClassName);
        if (adapter == null) {
            callback.onError(ErrorInfo.fromCode(1000007).appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + paramTypeDesc + StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }
        // The adapter owns the callback from here; initAllAdapters counts one result per type, so
        // each adapter is expected to report exactly once.
        adapter.initSDK(context, params, callback);
    }

    /**
     * 根据远程配置拉取结果初始化所有广告平台 SDK。
     *
     * <p>若拉取时直接返回了可用配置，立即合并并开始初始化；
     * 远程拉取成功时，将配置与基础参数合并后开始初始化；
     * 远程拉取失败时，终止初始化并回调错误信息（不使用本地兜底配置）。
     * 外部回调只会收到第一次结果。
     */
    public final void initWithRemoteConfig(Context context, AdConfig config, InitCallback callback) {
        // Wraps the caller's callback so that only the first of the synchronous path, the fetch
        // callback, or an error is forwarded. The flag is flipped after forwarding, so a
        // re-entrant call during the outer callback could still pass through.
        InitCallback wrapperCallback = new InitCallback() {
            // 是否尚未向外部回调过结果
            public boolean pending = true;

            @Override
            public void onSuccess() {
                if (this.pending) {
                    callback.onSuccess();
                    this.pending = false;
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                if (this.pending) {
                    callback.onError(errorInfo);
                    this.pending = false;
                }
            }
        };

        // fetchConfig may return usable configs directly and may also report later through the
        // callback; both routes merge into paramsByType and use the same wrapper.
        Map<Integer, Map<String, Object>> remoteConfigs = ConfigManager.fetchConfig(
                context,
                new ConfigManager.ConfigCallback() {
                    @Override
                    public void onSuccess(Map<Integer, Map<String, Object>> resolveConfigParams) {
                        // On success, an empty paramsByType after merging (every remote entry null
                        // or empty and nothing merged before) is reported as error 1000004 instead
                        // of starting an initialization with zero types.
                        mergeConfigs(config, resolveConfigParams);
                        if (paramsByType.isEmpty()) {
                            wrapperCallback.onError(ErrorInfo.fromCode(1000004)
                                    .appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        } else {
                            initAllAdapters(context, wrapperCallback);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // Remote failure is final: no local sections are merged as a fallback.
                        wrapperCallback.onError(ErrorInfo.fromCode(1000015).appendMessage(errorMsg));
                    }
                });

        // A null or empty direct result means the outcome is left to the fetch callback.
        if (remoteConfigs == null || remoteConfigs.isEmpty()) {
            return;
        }

        mergeConfigs(config, remoteConfigs);

        // Unlike the callback path, an empty map here returns without reporting anything.
        if (paramsByType.isEmpty()) {
            return;
        }

        initAllAdapters(context, wrapperCallback);
    }

    /**
     * 使用本地默认配置初始化所有广告平台 SDK。
     *
     * <p>将各模块的默认参数合并后，逐平台调用 SDK 初始化方法；没有任何参数时回调错误。
     */
    public final void initWithLocalConfig(Context context, AdConfig config, InitCallback callback) {
        // Local sections are added on top of anything already in paramsByType, so types merged by
        // an earlier call are initialized again.
        addAllParams(config);
        if (paramsByType.isEmpty()) {
            callback.onError(ErrorInfo.fromCode(1000004)
                    .appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            initAllAdapters(context, callback);
        }
    }

    /**
     * Sets up one lock, one condition and two counters per call, so concurrent calls do not share
     * completion state. The wait and the final report happen off the caller's thread.
     */
    public final void initAllAdapters(Context context, InitCallback callback) {
        ReentrantLock lock = new ReentrantLock();
        Condition condition = lock.newCondition();
        // Fixed when the call starts; a type added to paramsByType afterwards is initialized by
        // the loop but is not counted, so completion could be signalled one result early.
        final int total = paramsByType.size();
        AtomicInteger successCount = new AtomicInteger(0);
        AtomicInteger failureCount = new AtomicInteger(0);
        // Counts results from every adapter. Whichever callback brings success plus failure up to
        // total signals the waiting thread; both branches update their counter under the lock, so
        // the sum check cannot be split by another callback.
        InitCallback internalCallback = new InitCallback() {
            @Override
            public void onSuccess() {
                lock.lock();
                try {
                    if (successCount.incrementAndGet() + failureCount.get() == total) {
                        condition.signal();
                    }
                } finally {
                    lock.unlock();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // Failures are logged here but not forwarded; the caller only receives the
                // aggregate result.
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo);

                lock.lock();
                try {
                    if (failureCount.incrementAndGet() + successCount.get() == total) {
                        condition.signal();
                    }
                } finally {
                    lock.unlock();
                }

            }
        };
        BackgroundExecutor.getInstance().execute(() -> awaitAndNotify(context, internalCallback, lock,
                successCount, failureCount, total, condition, callback));
    }

    /**
     * Starts every type, then blocks until all results arrive. For example, with total 3, two
     * onSuccess calls and one onError call bring the sum to 3 on the last one, which signals;
     * successCount is then 2, not 3, so reportInitFailure runs. Any single failure turns the whole
     * result into an error.
     */
    private void awaitAndNotify(Context context, InitCallback internalCallback, ReentrantLock lock,
                                AtomicInteger successCount, AtomicInteger failureCount, int total,
                                Condition condition, InitCallback callback) {
        // Iterates a snapshot of the keys, so a put into paramsByType during the loop cannot break
        // the iteration.
        for (int type : new ArrayList<>(paramsByType.keySet())) {
            initByType(context, type, internalCallback);
        }

        // Taking the lock before checking the counters means a callback cannot signal between the
        // check and await; if every adapter already reported synchronously in the loop, no wait
        // happens.
        lock.lock();
        try {
            int finished = successCount.get() + failureCount.get();
            boolean isFinished = finished == total;
            if (!isFinished) {
                // Waits once; after waking, the counters are read without another completeness
                // check.
                condition.await();
            }
        } catch (InterruptedException e) {
            // interrupted: report with the results collected so far
        } finally {
            lock.unlock();
        }
        // Both outcomes are delivered on the main thread, whichever thread the adapters reported
        // from.
        if (successCount.get() == total) {
            BackgroundExecutor.getInstance().runOnMainThread(callback::onSuccess);
        } else {
            BackgroundExecutor.getInstance().runOnMainThread(() -> reportInitFailure(callback));
        }
    }

    /**
     * Reports the fixed code 1000015 with no per-type detail; per-type errors only appear in the
     * log written by the internal callback.
     */
    public static void reportInitFailure(InitCallback callback) {
        callback.onError(ErrorInfo.fromCode(1000015));
    }

    /**
     * Each non-empty remote entry replaces the stored map for its type; types missing from the
     * remote map keep whatever paramsByType already held.
     */
    public final void mergeConfigs(AdConfig config, Map<Integer, Map<String, Object>> remoteConfigs) {
        for (Map.Entry<Integer, Map<String, Object>> entry : remoteConfigs.entrySet()) {
            Integer adType = entry.getKey();
            Map<String, Object> remoteParams = entry.getValue();

            if (remoteParams == null || remoteParams.isEmpty()) {
                continue;
            }
            // Base parameters go in first and remote values second, so a remote key that matches a
            // base key wins.
            Map<String, Object> finalParams = buildBaseParams(config);
            finalParams.putAll(remoteParams);
            paramsByType.put(adType, finalParams);
        }
    }

    /**
     * Builds a new map on every call, so each type gets its own copy that later puts cannot leak
     * into another type's parameters.
     */
    public final Map<String, Object> buildBaseParams(AdConfig config) {
        Map<String, Object> baseParams = new HashMap<>();
        baseParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), CentralManager.getChannel());
        baseParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSdkVersion());

        ConfigSection configSection = config.getConfigSection();
        // Optional sections add their keys only when present, so adapters must handle a missing
        // key rather than a null value.
        if (configSection != null) {
            baseParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configSection.getData());
        }
        AdCallback adCallback = config.getAdCallback();
        if (adCallback != null) {
            baseParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adCallback.getCallbackValue());
        }
        return baseParams;
    }

    /**
     * Each section becomes at most one type entry; a null section adds nothing and does not remove
     * an existing entry for that type.
     */
    public final void addAllParams(AdConfig config) {
        addExtraParams(config);
        addDeviceParams(config);
        addAppParams(config);
        addNetworkParams(config);
        addPrivacyParams(config);
        addFlagParams(config);
        addPlatformParams(config);
    }

    public final void addExtraParams(AdConfig config) {
        ExtraSection section = config.getExtraSection();
        if (section != null) {
            Map<String, Object> params = buildBaseParams(config);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), section.getExtra1());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), section.getExtra2());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), section.getExtra3());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), section.getExtra4());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), section.getExtra5());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), section.getExtra6());
            paramsByType.put(11, params);
        }
    }

    public final void addDeviceParams(AdConfig config) {
        DeviceSection section = config.getDeviceSection();
        if (section != null) {
            Map<String, Object> params = buildBaseParams(config);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), section.getDeviceId());
            paramsByType.put(16, params);
        }
    }

    public final void addAppParams(AdConfig config) {
        AppSection section = config.getAppSection();
        if (section != null) {
            Map<String, Object> params = buildBaseParams(config);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), section.getAppId());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), section.getAppName());
            paramsByType.put(26, params);
        }
    }

    public final void addNetworkParams(AdConfig config) {
        NetworkSection section = config.getNetworkSection();
        if (section != null) {
            Map<String, Object> params = buildBaseParams(config);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), section.getNetworkType());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), section.getCarrier());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), section.getIpAddress());
            paramsByType.put(9, params);
        }
    }

    /**
     * Keyed by type 24 and driven by the AdCallback, which also feeds a base parameter in
     * buildBaseParams.
     */
    public final void addPrivacyParams(AdConfig config) {
        AdCallback callback = config.getAdCallback();
        if (callback != null) {
            Map<String, Object> params = buildBaseParams(config);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), callback.getCallbackStatus());
            paramsByType.put(24, params);
        }
    }

    /**
     * Type 25 carries only the base parameters, so any non-null ConfigSection is enough to
     * register it.
     */
    public final void addFlagParams(AdConfig config) {
        ConfigSection section = config.getConfigSection();
        if (section != null) {
            Map<String, Object> params = buildBaseParams(config);
            paramsByType.put(25, params);
        }
    }

    public final void addPlatformParams(AdConfig config) {
        PlatformSection section = config.getPlatformSection();
        if (section != null) {
            Map<String, Object> params = buildBaseParams(config);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), section.getPlatformId());
            paramsByType.put(28, params);
        }
    }

    /**
     * Returns null for a missing type, which initAdapter reports as an error; type 25 is the
     * exception and gets an empty map, so initByType(…, 25, …) can still reach the adapter with no
     * parameters registered.
     */
    public final Map<String, Object> getParams(int type) {
        Map<String, Object> params = paramsByType.get(type);
        if (params == null) {
            if (type == 25) {
                return new HashMap<>();
            }
            return null;
        }
        return params;
    }

    /**
     * Looks in the cache first, then loads the class by name, checks that it implements
     * SdkInitializer, and creates it with the no-argument constructor.
     */
    public final SdkInitializer loadAdapter(String className) {
        SdkInitializer adapter = adapters.get(className);
        if (adapter != null) return adapter;

        try {
            Class<?> clazz = Class.forName(className);
            if (!SdkInitializer.class.isAssignableFrom(clazz)) {
                return null;
            }
            adapter = (SdkInitializer) clazz.newInstance();
            // Only successfully created adapters are cached; a failed load returns null and is
            // retried on the next call.
            adapters.put(className, adapter);
            return adapter;
        } catch (Exception e) {
            // Any load or instantiation failure, such as a missing class or a missing accessible
            // no-argument constructor, becomes null, which initAdapter reports as error 1000007.
            return null;
        }
    }

}
