/*
 * Loads the scene config (scene ID to a settings map) from local storage and starts a refresh from
 * RemoteConfig. fetchConfig first tries SharedPreferences, then the bundled asset, and returns
 * that local copy at once. A successful remote result goes to the ConfigCallback and then replaces
 * the cache, so the next call starts from it. Asset text is hex, and decodeBytes turns it back
 * into JSON before Gson parses it. Both local and remote maps have the same scene field removed by
 * removeEntryField.
 */
package com.prisavia.mediation.config;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

import app.json3.GsonProvider;
import app.core.Logger2;
import app.config5.ConfigListener;
import app.config5.RemoteConfig;
import codec.StringDecoder;

/**
 * 聚合广告配置管理
 */
public class ConfigManager {

    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * CACHE_KEY is used both as the SharedPreferences file name and as the one string key inside
     * it that holds the serialized map.
     */
    public static final String CACHE_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Asset file opened by loadFromAssets; its contents are hex text that must pass through
     * decodeBytes before JSON parsing.
     */
    public static final String ASSET_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Reports only the remote fetch; the local config reaches the caller as fetchConfig's return
     * value instead.
     */
    public interface ConfigCallback {
        // 成功回调，返回远程配置
        void onSuccess(Map<Integer, Map<String, Object>> mergedConfig);

        void onFailure(String errorMessage);
    }

    /**
     * 获取解密后的配置，返回原始结构（Map<场景ID, 场景配置Map>），无本地配置时返回 null
     * 回调中返回远程配置
     */
    public static Map<Integer, Map<String, Object>> fetchConfig(
            Context context,
            ConfigCallback callback) {
        // 1. 读取本地缓存或资产配置（非阻塞，返回原始结构）
        Map<Integer, Map<String, Object>> baseConfig = loadFromPrefs(context);
        // An empty cached map counts as missing, so the asset copy is tried. A successful asset
        // load is written to prefs so that later calls find it in the cache.
        if (baseConfig == null || baseConfig.isEmpty()) {
            baseConfig = loadFromAssets(context);
            if (baseConfig != null && !baseConfig.isEmpty()) {
                Logger2.debug(LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + baseConfig);
                saveToPrefs(context, baseConfig);
            } else {
                baseConfig = null; // 无本地配置，标记为空
            }
        } else {
            Logger2.debug(LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + baseConfig);
        }

        // 2. 异步拉取远程配置，通过回调返回
        Logger2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The listener runs later; fetchConfig does not wait for it and goes on to return the
        // local config.
        RemoteConfig.getInstance().getConfig(StringDecoder.decode(new byte[]{},
                new byte[]{}), new ConfigListener() {
            @Override
            public void onFail(int code, String msg) {
                Logger2.debug(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg
                );
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }

            @Override
            public void onSuccess(JSONObject resultBody) {
                // A null body ends the fetch silently: neither onSuccess nor onFailure reaches the
                // caller, and the cache is left as it was.
                if (resultBody == null) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                    return;
                }

                // Gson turns the JSON object's string keys into Integer scene IDs, so each
                // top-level key must be numeric.
                Map<Integer, Map<String, Object>>  remoteConfig = GsonProvider.getGson().fromJson(
                        resultBody.toString(),
                        new TypeToken<Map<Integer, Map<String, Object>>>() {}.getType()
                );
                // A null or empty map also returns without any callback, which keeps the previous
                // cache.
                if (remoteConfig == null || remoteConfig.isEmpty()) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                    return;
                }

                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                // 移除不需要的字段
                removeEntryField(remoteConfig);
                notifyCallback(remoteConfig);
            }

            /**
             * 回调远程配置并缓存到本地
             */
            public final void notifyCallback(Map<Integer, Map<String, Object>> remoteConfig) {
                // The caller is told first, then the stripped remote map overwrites the cache, so
                // the next fetchConfig returns it as its local config.
                if (callback != null) {
                    callback.onSuccess(remoteConfig);
                }
                saveToPrefs(context, remoteConfig);
            }
        });

        // Stripping runs after the fetch has started and changes baseConfig in place. When
        // baseConfig came from assets, the copy already serialized to prefs above still holds the
        // field.
        removeEntryField(baseConfig);
        return baseConfig;
    }

    /**
     * Removes one fixed key from each scene map in place; null or empty input is ignored.
     */
    public static void removeEntryField(Map<Integer, Map<String, Object>> config) {
        if (config == null || config.isEmpty()) {
            return;
        }
        for (Map.Entry<Integer, Map<String, Object>> entry : config.entrySet()) {
            Map<String, Object> sceneConfig = entry.getValue();
            sceneConfig.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 保存配置到本地（原始Map结构序列化）
     */
    public static void saveToPrefs(Context context, Map<Integer, Map<String, Object>> config) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a write failure is not reported to the caller.
        String jsonString = GsonProvider.getGson().toJson(config);
        context.getSharedPreferences(CACHE_KEY, Context.MODE_PRIVATE)
                .edit()
                .putString(CACHE_KEY, jsonString)
                .apply();
    }

    /**
     * 从本地读取配置（反序列化为透传的Map结构）
     */
    public static Map<Integer, Map<String, Object>> loadFromPrefs(Context context) {
        // Returns null when nothing is stored or when parsing throws. A stored empty map comes
        // back empty, and fetchConfig treats that the same as missing.
        String jsonString = context.getSharedPreferences(CACHE_KEY, Context.MODE_PRIVATE)
                .getString(CACHE_KEY, null);
        if (jsonString == null) {
            return null;
        }
        try {
            Type mapType = new TypeToken<Map<Integer, Map<String, Object>>>() {
            }.getType();
            return GsonProvider.getGson().fromJson(jsonString, mapType);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 从本地assets读取配置（透传的Map结构）
     */
    public static Map<Integer, Map<String, Object>> loadFromAssets(Context context) {
        AssetManager assetManager = context.getAssets();
        try (InputStream is = assetManager.open(ASSET_NAME)) {
            // available() is taken as the whole asset size, and one read() fills the buffer. A
            // read of zero or fewer bytes falls through to the final return null.
            int size = is.available();
            byte[] buffer = new byte[size];
            if (is.read(buffer) > 0) {
                String jsonString = decodeBytes(buffer);
                Type mapType = new TypeToken<Map<Integer, Map<String, Object>>>() {
                }.getType();
                return GsonProvider.getGson().fromJson(jsonString, mapType);
            }
        } catch (Exception e) {
            // Any failure here, such as a missing asset, bad hex or bad JSON, gives null instead
            // of an exception.
            return null;
        }
        return null;
    }

    // 每两个十六进制字符为一个字节，按位取反后还原
    public static String decodeBytes(byte[] data) {
        // Each hex pair is parsed and its bits are inverted; for example, "3E" is 0x3E, which
        // becomes 0xC1. Input of odd length throws when the last single character is read as a
        // pair. The result is built with the platform default charset.
        byte[] originalData = new byte[data.length / 2];
        for (int i = 0; i < data.length; i += 2) {
            String hex = new String(data, i, 2);
            originalData[i / 2] = (byte) (~Integer.parseInt(hex, 16) & 0xFF);
        }
        return new String(originalData);
    }

}
