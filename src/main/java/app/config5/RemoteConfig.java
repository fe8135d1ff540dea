/*
 * Fetches named configuration objects from a remote endpoint and caches each one as a JSON string
 * in private SharedPreferences under its key. init builds one shared HTTP client; preloadConfigs
 * and getConfig throw IllegalStateException until it has run, and registerForegroundListener can
 * trigger init on a foreground signal. getConfig wraps the caller's listener so results are posted
 * to the main thread, then picks a cache or network strategy by mode. Each single-key network path
 * goes through fetchConfig, which posts the key list, checks the response layer by layer, and
 * caches the first item.
 */
package app.config5;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import network.client.ApiCallback;
import network.client.Cancelable;
import network.client.HttpService;

import central.CentralManager;

import model.BaseResponse;

import app.config3.ConfCodes;
import app.config3.ConfItem;
import app.config3.ItemList;

import interceptor.GsonBodyConverterFactory;
import bridge.Compliance;
import app.core.Logger2;
import report.CentralHeaderInterceptor;

public class RemoteConfig {

    public static final String LOG_TAG = "PrisaviaConfig";

    /**
     * Appended to CentralManager's base URL for both single-key and batch requests.
     */
    public static final String CONFIG_OBJECTS_PATH = "/central/open/v1/conf/objects";

    /**
     * Strategies for getConfig; any value outside 1 to 4 is handled the same as MODE_CACHE_FIRST.
     */
    public static final int MODE_CACHE_FIRST = 1;
    public static final int MODE_NETWORK_FIRST = 2;
    public static final int MODE_CACHE_ONLY = 3;
    public static final int MODE_NETWORK_ONLY = 4;

    /**
     * Local failure codes passed to ConfigListener.onFail; a non-zero server code is passed
     * through as received instead.
     */
    public static final int CODE_FAILED = -1;
    public static final int CODE_KEY_EMPTY = -2;

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialized, on the first
     * get call, and JVM class initialization runs it once.
     */
    public static class InstanceHolder {
        public static final RemoteConfig INSTANCE = new RemoteConfig();

        public static RemoteConfig get() {
            return INSTANCE;
        }
    }

    public static RemoteConfig getInstance() {
        return RemoteConfig.InstanceHolder.get();
    }

    public HttpService client;
    /**
     * Volatile so a thread calling checkInitialized sees the write made in init; it is set only
     * after client has been assigned.
     */
    public volatile boolean initialized;
    /**
     * Bound to the main looper so posted listener callbacks run on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RemoteConfig() {
    }

    /**
     * Foreground callback for Compliance; only a true value builds the client, and init ignores
     * repeat calls.
     */
    private void initOnForeground(boolean isForeground) {
        if (isForeground) {
            this.init();
        }
    }

    /**
     * Returns at once after the first successful run, so the client's settings are fixed from then
     * on. Debug logging, the enabled flag and the app key are read from CentralManager only at
     * this moment.
     */
    public final void init() {
        if (this.initialized) {
            return;
        }
        HttpService.Builder builder = new HttpService.Builder();
        builder.setLogging(CentralManager.isDebug(), LOG_TAG);
        // With retries off, a failed request reaches onFailure once, and the callers fall back to
        // the cache where their mode allows.
        builder.setRetryOnFailure(false);
        builder.addConverterFactory(GsonBodyConverterFactory.create(new Gson()));
        // Client callbacks run on CentralManager's executor; getConfig's wrapper is what moves
        // listener results onto the main thread.
        builder.setCallbackExecutor(CentralManager.getExecutor());
        builder.addInterceptor(new CentralHeaderInterceptor.Builder()
                .setEnabled(CentralManager.isEnabled())
                .setAppKey(CentralManager.getAppKey())
                .setMode(CentralHeaderInterceptor.Mode.V1)
                .build());
        this.client = builder.build();
        // Set last, so a caller that passes checkInitialized always finds a built client.
        this.initialized = true;
    }

    /**
     * Batch form of fetchConfig: one request for all keys, with results only cached and logged,
     * never returned to a caller. The init check comes first, so it throws even for null or empty
     * input when the client is not built.
     */
    public final void preloadConfigs(String... configKeys) {
        this.checkInitialized();
        if (configKeys == null || configKeys.length == 0) {
            return;
        }
        client.newCall()
                .setUrl(new StringBuilder()
                        .append(CentralManager.getBaseUrl())
                        .append(CONFIG_OBJECTS_PATH)
                        .toString())
                .addHeader("AppKey", CentralManager.getAppKey())
                .setBody(new ConfCodes(configKeys))
                .enqueue(new ApiCallback<BaseResponse<ItemList<Map<String, Object>>>>() {
            @Override
            public void onStart(Cancelable cancelable) {

            }

            @Override
            public void onFailure(Exception e) {
                Logger2.error(LOG_TAG, "preload config fail: " + e.getMessage());
            }

            @Override
            public void onSuccess(BaseResponse<ItemList<Map<String, Object>>> response) {
                int code = response.getCode();
                // A non-zero code is a server-side failure; nothing is cached for any key then.
                if (code != 0) {
                    String message = response.getMessage();
                    Logger2.error(LOG_TAG, "preload config fail: " + code + ", " + message);
                    return;
                }
                ItemList<Map<String, Object>> configResponse = response.getData();
                if (configResponse == null) {
                    Logger2.error(LOG_TAG, "preload config fail: configResponse is null");
                    return;
                }
                List<ConfItem<Map<String, Object>>> configList = configResponse.getItems();
                if (configList == null || configList.isEmpty()) {
                    Logger2.error(LOG_TAG, "preload config fail: configList is empty");
                    return;
                }
                // Each item is saved under the code the server returned, not a requested key. Keys
                // missing from the response keep their old cache entry, and null items or null
                // values are skipped.
                for (ConfItem<Map<String, Object>> configDetail : configList) {
                    if (configDetail == null) {
                        continue;
                    }
                    Map<String, Object> configMap = configDetail.getValue();
                    if (configMap == null) {
                        continue;
                    }
                    JSONObject config = new JSONObject(configMap);
                    RemoteConfig.this.saveCachedConfig(configDetail.getConfCode(), config);
                    Logger2.debugFormatted(LOG_TAG, "preload config success: %s => %s",
                            configDetail.getConfCode(), config);
                }
            }
        });
    }

    /**
     * A null listener means no work and no callback. An empty key fails with CODE_KEY_EMPTY, and
     * even that failure is posted through mainHandler rather than delivered inside this call.
     */
    public final void getConfig(String configKey, ConfigListener listener, int mode) {
        this.checkInitialized();
        if (listener == null) {
            return;
        }
        // Delivers the results on the main thread.
        ConfigListener wrapper = new ConfigListener() {
            @Override
            public void onSuccess(JSONObject config) {
                RemoteConfig.this.mainHandler.post(() -> listener.onSuccess(config));
            }

            @Override
            public void onFail(int code, String message) {
                RemoteConfig.this.mainHandler.post(() -> listener.onFail(code, message));
            }
        };
        if (configKey == null || configKey.isEmpty()) {
            wrapper.onFail(CODE_KEY_EMPTY, "configKey is empty");
            return;
        }
        // Example: mode 2 tries the network and falls back to the cache; mode 0 or 7 takes the
        // default branch, the same as mode 1.
        switch (mode) {
            case MODE_NETWORK_FIRST: {
                this.fetchConfigWithCacheFallback(configKey, wrapper);
                break;
            }
            case MODE_CACHE_ONLY: {
                this.getCachedOnly(configKey, wrapper);
                break;
            }
            case MODE_NETWORK_ONLY: {
                this.fetchConfigRemote(configKey, wrapper);
                break;
            }
            case MODE_CACHE_FIRST:
            default: {
                this.getConfigCacheThenRefresh(configKey, wrapper);
                break;
            }
        }
    }

    public void getConfig(String configKey, ConfigListener listener) {
        // Shorthand that always uses MODE_CACHE_FIRST.
        this.getConfig(configKey, listener, MODE_CACHE_FIRST);
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("PrisaviaConfig.init() must be called before using.");
        }
    }

    public final void registerForegroundListener() {
        // When Compliance reports the foreground, init runs; later signals return immediately
        // because init is already done.
        Compliance.addListener(this::initOnForeground);
    }

    /**
     * Network first: a fresh result is saved and returned. On any failure the cached copy is
     * returned as a success if one exists; otherwise the failure code and message pass through.
     * Example: the server answers with code 5 while a cache entry exists, so the listener gets
     * onSuccess with the cached object and the 5 is only logged.
     */
    public final void fetchConfigWithCacheFallback(String configKey, ConfigListener listener) {
        this.fetchConfig(configKey, new ConfigListener() {
            @Override
            public void onSuccess(JSONObject config) {
                Logger2.log(LOG_TAG, "fetch config success: " + config);
                RemoteConfig.this.saveCachedConfig(configKey, config);
                listener.onSuccess(config);
            }

            @Override
            public void onFail(int code, String message) {
                Logger2.error(LOG_TAG, "fetch config fail: " + code + ", " + message);
                JSONObject config = RemoteConfig.this.readCachedConfig(configKey);
                if (config == null) {
                    listener.onFail(code, message);
                    return;
                }
                listener.onSuccess(config);
            }
        });
    }

    /**
     * Cache first: with a cached copy the listener gets it at once, and a background fetch updates
     * the cache for the next call. With no cache the listener waits for the network result.
     */
    public final void getConfigCacheThenRefresh(String configKey, ConfigListener listener) {
        JSONObject config = this.readCachedConfig(configKey);
        if (config == null) {
            this.fetchConfig(configKey, new ConfigListener() {
                @Override
                public void onSuccess(JSONObject config) {
                    Logger2.log(LOG_TAG, "fetch config success: " + config);
                    listener.onSuccess(config);
                }

                @Override
                public void onFail(int code, String message) {
                    Logger2.error(LOG_TAG, "fetch config fail: " + code + ", " + message);
                    listener.onFail(code, message);
                }
            });
        } else {
            // The listener is called before the refresh starts, so this call never delivers the
            // refreshed value; fetchConfig saves it for later reads.
            listener.onSuccess(config);
            // Refreshes the cached copy; the result only gets logged.
            this.fetchConfig(configKey, new ConfigListener() {
                @Override
                public void onSuccess(JSONObject config) {
                    Logger2.log(LOG_TAG, "refresh config success: " + config);
                }

                @Override
                public void onFail(int code, String message) {
                    Logger2.error(LOG_TAG, "refresh config fail: " + code + ", " + message);
                }
            });
        }
    }

    /**
     * Network only: fetchConfig still writes the cache on success, but the cache is never read
     * here.
     */
    public final void fetchConfigRemote(String configKey, ConfigListener listener) {
        this.fetchConfig(configKey, new ConfigListener() {
            @Override
            public void onSuccess(JSONObject config) {
                Logger2.log(LOG_TAG, "fetch config success: " + config);
                listener.onSuccess(config);
            }

            @Override
            public void onFail(int code, String message) {
                Logger2.error(LOG_TAG, "fetch config fail: " + code + ", " + message);
                listener.onFail(code, message);
            }
        });
    }

    /**
     * Answers within this call without a request, though the getConfig wrapper still posts the
     * result. A missing or unparsable entry gives CODE_FAILED.
     */
    public final void getCachedOnly(String configKey, ConfigListener listener) {
        JSONObject config = this.readCachedConfig(configKey);
        if (config == null) {
            listener.onFail(CODE_FAILED, "config is null");
        } else {
            listener.onSuccess(config);
        }
    }

    /**
     * Has no init check of its own, so client must already be built. Sends a one-element key list.
     * A transport error, null response, missing data, empty list, null item or null value each
     * yields onFail with CODE_FAILED; a non-zero server code is passed through unchanged.
     */
    public final void fetchConfig(String configKey, ConfigListener listener) {
        this.client.newCall()
                .setUrl(new StringBuilder()
                        .append(CentralManager.getBaseUrl())
                        .append(CONFIG_OBJECTS_PATH)
                        .toString())
                .addHeader("AppKey", CentralManager.getAppKey())
                .setBody(new ConfCodes(new String[]{configKey}))
                .enqueue(new ApiCallback<BaseResponse<ItemList<Map<String, Object>>>>() {
            @Override
            public void onStart(Cancelable cancelable) {

            }

            @Override
            public void onFailure(Exception exception) {
                // Exception.getMessage can be null, and it then reaches the listener as the
                // message.
                listener.onFail(CODE_FAILED, exception.getMessage());
            }

            @Override
            public void onSuccess(BaseResponse<ItemList<Map<String, Object>>> response) {
                if (response == null) {
                    listener.onFail(CODE_FAILED, "response is null");
                    return;
                }
                int code = response.getCode();
                if (code != 0) {
                    String message = response.getMessage();
                    listener.onFail(code, message);
                    return;
                }
                ItemList<Map<String, Object>> configResponse = response.getData();
                if (configResponse == null) {
                    listener.onFail(CODE_FAILED, "response configList is empty");
                    return;
                }
                List<ConfItem<Map<String, Object>>> configList = configResponse.getItems();
                if (configList == null || configList.isEmpty()) {
                    listener.onFail(CODE_FAILED, "response configList is empty");
                    return;
                }
                // Only the first item counts, and it is cached under the requested key, whatever
                // conf code it carries; preloadConfigs instead uses each item's own code.
                ConfItem<Map<String, Object>> configDetail = configList.get(0);
                if (configDetail == null) {
                    listener.onFail(CODE_FAILED, "response configDetail is null");
                    return;
                }
                Map<String, Object> configMap = configDetail.getValue();
                if (configMap == null) {
                    listener.onFail(CODE_FAILED, "response configDetail is null");
                    return;
                }
                JSONObject config = new JSONObject(configMap);
                RemoteConfig.this.saveCachedConfig(configKey, config);
                listener.onSuccess(config);
            }
        });
    }

    /**
     * Returns null when no context is available, the key has no entry, or the stored string is not
     * valid JSON; callers treat all three cases as a cache miss.
     */
    public final JSONObject readCachedConfig(String configKey) {
        Context context = CentralManager.getContext();
        if (context == null) {
            return null;
        }
        // The same preferences file name is used in saveCachedConfig, and the two must stay in
        // step.
        SharedPreferences sp = context.getSharedPreferences(
                "prisavia_config", Context.MODE_PRIVATE);
        String config = sp.getString(configKey, null);
        if (config == null) {
            return null;
        }
        try {
            return new JSONObject(config);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Skips the write when no context is available. apply() updates memory at once and writes to
     * disk asynchronously, so a read right after sees the new value.
     */
    public final void saveCachedConfig(String configKey, JSONObject config) {
        Context context = CentralManager.getContext();
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(
                "prisavia_config", Context.MODE_PRIVATE);
        sp.edit().putString(configKey, config.toString()).apply();
    }
}
