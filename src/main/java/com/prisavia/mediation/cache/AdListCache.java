/*
 * Keeps the latest ad config list for each combination of type, position id and expose flag, both
 * in an in-memory map and in private shared preferences as hex-encoded JSON. fetchList sends an
 * AdLoadConfig request through HttpService. A non-empty list is saved and passed to the
 * LoadCallback. A null response, a non-zero code, missing data or a transport failure falls back
 * to readList instead. readList checks the map first, then decodes the stored preference string
 * and refills the map. One shared instance is used, and save and readList are synchronized on it.
 */
package com.prisavia.mediation.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obj.ppbb.XProtocl;

import java.util.HashMap;
import java.util.List;

import app.ad2.AdConfig;
import app.ad2.AdLoadConfig;
import app.ad2.BaseResponse;
import central.AppContext;
import app.core.HexCodec;
import app.core.Logger2;
import app.core.PendingAction;
import app.core.ProtocolConverter;
import network.client.HttpService;
import app.json3.GsonProvider;
import app.net.UrlConfig;
import app.oaid.ErrorInfo;
import codec.StringDecoder;
import network.client.ApiCallback;
import network.client.Cancelable;

public final class AdListCache {

    public static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String CACHE_NAME = StringDecoder.decode(new byte[] {}, new byte[] {});
    public final Gson gson;
    /**
     * In-memory copy keyed by buildKey, consulted before the preferences so repeated reads skip
     * hex and JSON decoding.
     */
    public final HashMap<String, List<AdConfig>> listCache;
    /**
     * Uses the same keys as listCache; each value is the hex form of the list's JSON.
     */
    public final SharedPreferences prefs;

    public AdListCache() {
        this.gson = GsonProvider.getGson();
        this.listCache = new HashMap<>();
        Context ctx = AppContext.getContext();
        prefs = ctx.getSharedPreferences(StringDecoder.decode(new byte[] {}, new byte[] {}), Context.MODE_PRIVATE);
    }

    /**
     * Holder defers creating the instance until first use, and JVM class initialization guarantees
     * it is built only once.
     */
    public static AdListCache getInstance() {
        return Holder.getInstance();
    }

    public static class Holder {
        public static final AdListCache INSTANCE = new AdListCache();

        public static AdListCache getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Overwrites any earlier list for the same key in both the map and the preferences; apply
     * writes the preferences asynchronously.
     */
    public final synchronized void save(int type, String posId, boolean expose, List<AdConfig> configs) {
        Logger2.debug(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + type + StringDecoder.decode(new byte[] {}, new byte[] {}) + posId + StringDecoder.decode(new byte[] {}, new byte[] {}) + expose + StringDecoder.decode(new byte[] {}, new byte[] {}) + configs);
        String key = buildKey(type, posId, expose);
        listCache.put(key, configs);
        // Stored hex-encoded in the preferences
        String encoded = HexCodec.stringToHex(gson.toJson(configs));
        prefs.edit().putString(key, encoded).apply();
    }

    /**
     * Joins the three parts with decoded separators, so the same triple always yields the same key
     * and save and readList share entries; for example type 3, posId "p1" and expose false give
     * "3", separator, "p1", separator, "false".
     */
    public final String buildKey(int type, String posId, boolean expose) {
        return type + StringDecoder.decode(new byte[] {}, new byte[] {}) + posId + StringDecoder.decode(new byte[] {}, new byte[] {}) + expose;
    }

    /**
     * Returns the PendingAction at once; the result arrives later through the callback, either a
     * fresh list, a cached fallback or an error.
     */
    public PendingAction fetchList(String placementId, int type, String posId, boolean expose, LoadCallback callback) {
        Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}), placementId, type, posId, expose);
        AdLoadConfig config = new AdLoadConfig(type, posId, expose);
        PendingAction action = new PendingAction();
        HttpService.getInstance().newCall().setUrl(UrlConfig.getAdListUrl()).setBody(ProtocolConverter.toRequest(config)).enqueue(new ApiCallback<XProtocl.XResponse>() {
            @Override
            public void onSuccess(XProtocl.XResponse data) {
                String msg;
                model.BaseResponse<BaseResponse> result = ProtocolConverter.fromResponse(data, new TypeToken<model.BaseResponse<BaseResponse>>() {
                });
                // A response that cannot be converted is handled like a transport failure, with
                // code 1000017, so the cached list can still be served.
                if (result == null) {
                    Logger2.errorFormatted(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), placementId);
                    msg = StringDecoder.decode(new byte[] {}, new byte[] {});
                    handleError(1000017, msg);
                    return;
                }
                int code = result.getCode();
                // The server's own code and message are passed to handleError, which appends them
                // to the final error if there is no cache.
                if (code != 0) {
                    handleError(code, result.getMessage());
                    return;
                }
                BaseResponse res = result.getData();
                if (res == null) {
                    msg = StringDecoder.decode(new byte[] {}, new byte[] {});
                    handleError(1000017, msg);
                    return;
                }
                List<AdConfig> config = res.getAds();
                // An empty list from the server is reported as error 1000002 without consulting or
                // overwriting the cache. The cause code and message are appended to the error.
                if (config == null || config.isEmpty()) {
                    Logger2.errorFormatted(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), placementId, res.getCauseCode(), res.getCauseMsg());
                    ErrorInfo error = ErrorInfo.fromCode(1000002).appendMessage(StringDecoder.decode(new byte[] {}, new byte[] {}) + res.getCauseCode() + StringDecoder.decode(new byte[] {}, new byte[] {}) + res.getCauseMsg());
                    callback.onError(error);
                } else {
                    Logger2.debugFormatted(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), placementId, config.size(), config);
                    // Saving before onLoaded means a readList call made from the callback already
                    // sees the new list.
                    save(type, posId, expose, config);
                    callback.onLoaded(config);
                }
            }

            @Override
            public void onStart(Cancelable cancelable) {
                // Hands the request's cancel method to the returned PendingAction, so the caller
                // can cancel through it.
                action.postAction(cancelable::cancel);
            }

            @Override
            public void onFailure(Exception ex) {
                // The exception message may be null; it is then concatenated into the error text
                // as "null".
                handleError(1000017, ex.getMessage());
            }

            // Falls back to the locally cached list when the request fails
            public final void handleError(int errCode, String errMsg) {
                Logger2.errorFormatted(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), placementId, errCode, errMsg);
                // Uses the same type, posId and expose as the request, so only a list saved for
                // that exact key is returned.
                List<AdConfig> local = readList(type, posId, expose);
                if (local == null || local.isEmpty()) {
                    Logger2.errorFormatted(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), placementId);
                    // The original errCode and errMsg are appended to the 1000017 error so the
                    // first failure is not lost.
                    ErrorInfo error = ErrorInfo.fromCode(1000017).appendMessage(StringDecoder.decode(new byte[] {}, new byte[] {}) + errCode + StringDecoder.decode(new byte[] {}, new byte[] {}) + errMsg);
                    callback.onError(error);
                } else {
                    Logger2.debugFormatted(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), placementId, local.size(), local);
                    callback.onLoaded(local);
                }
            }
        });
        return action;
    }

    public interface LoadCallback {

        void onLoaded(List<AdConfig> configs);

        void onError(ErrorInfo error);
    }

    /**
     * Returns the map entry if it is non-empty; an empty entry falls through to the preferences.
     */
    public final synchronized List<AdConfig> readList(int type, String posId, boolean expose) {
        String key = buildKey(type, posId, expose);
        List<AdConfig> cached = listCache.get(key);
        if (cached != null && !cached.isEmpty()) {
            return cached;
        }
        String encode = prefs.getString(key, null);
        // No stored value, or an empty one, means there is no cache, and null is returned.
        if (TextUtils.isEmpty(encode)) {
            return null;
        }
        try {
            String json = HexCodec.hexToString(encode);
            List<AdConfig> configs = gson.fromJson(json, new TypeToken<List<AdConfig>>() {}.getType());
            // An empty decoded list is returned but not put in the map.
            if (configs != null && !configs.isEmpty()) {
                listCache.put(key, configs);
            }
            return configs;
        } catch (Exception e) {
            return null;
        }
    }
}
