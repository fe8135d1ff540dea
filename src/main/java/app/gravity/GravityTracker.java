/*
 * Wraps the GravityEngine SDK in static state. init stores the token and debug flag, then waits
 * for CentralManager to be ready and runs setup on the main thread. setup first loads a cached
 * attribution flag from SharedPreferences. When Compliance is granted, it starts the SDK, stores
 * it, and asks AuthSdk for the user. That user id drives SDK initialize, whose click_company
 * result is saved as the attribution flag. When compliance is missing, a listener reruns setup
 * once it is granted. The track methods forward to the stored SDK and only log a warning while it
 * is null.
 */
package app.gravity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.gravity.android.GEConfig;
import cn.gravity.android.GravityEngineSDK;
import cn.gravity.android.InitializeCallback;

import java.util.Map;

import org.json.JSONObject;

import bridge.Compliance;

import central.CentralManager;
import central.InitCallback;

import app.auth.AuthSdk;
import app.auth.AuthException;
import app.auth.LoginResult;
import app.auth.UserLoginInfo;

import app.core.Logger2;

public class GravityTracker {
    /**
     * Codes returned by getAttributionStatus: 1 for attributed, 2 for not attributed, 3 when no
     * value is known yet.
     */
    public static final int STATUS_ATTRIBUTED = 1;
    public static final int STATUS_NOT_ATTRIBUTED = 2;
    public static final int STATUS_UNKNOWN = 3;
    public static final String TAG = "GravityEngine";
    /**
     * Each failed initialize waits 5000 ms (5 s) before trying again. Every failure posts one more
     * attempt, with no limit on the count in this code.
     */
    public static final long INIT_RETRY_DELAY_MS = 5000;
    public static String accessToken;
    /**
     * Three states: null means nothing has been loaded or parsed yet, otherwise the last known
     * result.
     */
    public static Boolean attributed;
    public static boolean debugMode;
    /**
     * Bound to the main looper; it carries both main-thread hops and the delayed initialize
     * retries.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until setup succeeds. Every track method checks it and drops the event while it
     * is null.
     */
    public static GravityEngineSDK sdk;

    /**
     * Runs inline when already on the main thread. Otherwise the action is posted and runs later,
     * after this method has returned.
     */
    public static void runOnMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    /**
     * TextUtils.isEmpty rejects both null and "". The fields are set before the wait, so setup
     * reads the values from this call.
     */
    public static void init(String pAccessToken, boolean pDebug) {
        if (TextUtils.isEmpty(pAccessToken)) {
            throw new IllegalArgumentException("accessToken is null");
        }
        accessToken = pAccessToken;
        debugMode = pDebug;
        CentralManager.whenReady(new InitCallback() {
            @Override
            public final void onReady() {
                GravityTracker.setupOnMainThread();
            }
        });
    }

    /**
     * Revocation is ignored; only granted == true leads to setup. setup runs directly on the
     * listener's thread, not through runOnMainThread.
     */
    public static void onComplianceChanged(boolean granted) {
        if (!granted) {
            return;
        }
        setup();
    }

    public static void setupOnMainThread() {
        runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                GravityTracker.setup();
            }
        });
    }

    /**
     * loadAttribution runs before the compliance check, so getAttributionStatus can report a
     * cached value even when the SDK never starts.
     */
    public static void setup() {
        Context context = CentralManager.getContext();
        loadAttribution(context);
        if (Compliance.isGranted()) {
            try {
                // debugMode chooses between the DEBUG and NORMAL modes for this token's config.
                GEConfig config = GEConfig.getInstance(context, accessToken);
                config.setMode(debugMode ? GEConfig.ModeEnum.DEBUG : GEConfig.ModeEnum.NORMAL);
                GravityEngineSDK engineSDK = GravityEngineSDK.setupAndStart(config);
                // Set before the listener is registered, so the check-token callback always finds
                // the sdk.
                setSdk(engineSDK);
                registerAttributionListener();
                Logger2.log(TAG, "gravityEngine setup success");
            } catch (Exception e) {
                // Failure is only logged and no retry is scheduled.
                Logger2.errorWithThrowable(TAG, "gravityEngine setup failed", e);
            }
        } else {
            // Retry the setup once compliance has been granted
            Compliance.addListener(new Compliance.ComplianceListener() {
                @Override
                public final void onPolicyChanged(boolean granted) {
                    GravityTracker.onComplianceChanged(granted);
                }
            });
        }
    }

    /**
     * Only a successful login that yields a UserLoginInfo leads to initialize. Other result types
     * and auth failures do nothing, so the SDK stays started but uninitialized.
     */
    public static void registerAttributionListener() {
        AuthSdk.checkToken(new AuthSdk.AuthCallback() {
            // Returns early while sdk is null. The same user id fills both id arguments, and the
            // channel comes from CentralManager.
            public final void initSdk(final String userId) {
                if (GravityTracker.getSdk() == null) {
                    return;
                }
                GravityTracker.getSdk().initialize(GravityTracker.getAccessToken(), userId, userId, CentralManager.getChannel(), new InitializeCallback() {
                    @Override
                    public void onSuccess(JSONObject eventObject, JSONObject properties) {
                        // The parsed flag is stored, then written to preferences so
                        // loadAttribution restores it after a restart.
                        GravityTracker.setAttributed(parseAttributed(eventObject));
                        GravityTracker.persistAttribution(CentralManager.getContext());
                        Logger2.log(GravityTracker.TAG, "gravityEngine initialize success, isAttributed: " + GravityTracker.isAttributed() + ", " + eventObject + ", " + properties);
                    }

                    @Override
                    public void onFailed(String msg, JSONObject properties) {
                        // initSdk builds a new callback on every attempt, so each failure
                        // schedules exactly one further retry.
                        Logger2.warnFormatted(GravityTracker.TAG, "gravityEngine initialize failed: " + msg + ", " + properties);
                        // Retry initialization with the same user id, after a pause
                        mainHandler.postDelayed(() -> initSdk(userId), INIT_RETRY_DELAY_MS);
                    }

                    // Never returns null. A null event gives false. A missing key gives "" via
                    // optString, which is also false, as is "natural" (case-sensitive). For
                    // example {"click_company":"natural"} gives false, while any other non-empty
                    // name gives true.
                    public final Boolean parseAttributed(JSONObject eventObject) {
                        if (eventObject == null) {
                            return false;
                        }
                        String company = eventObject.optString("click_company");
                        return Boolean.valueOf((TextUtils.isEmpty(company) || "natural".equals(company)) ? false : true);
                    }
                }, true);
            }

            @Override
            public void onSuccess(LoginResult pLoginResult) {
                // Any other LoginResult subtype is skipped silently.
                if (pLoginResult instanceof UserLoginInfo) {
                    String userId = ((UserLoginInfo) pLoginResult).getUserId();
                    initSdk(userId);
                }
            }

            @Override
            public void onFailure(AuthException pAuthFailure) {
            }
        });
    }

    /**
     * A missing key leaves attributed unchanged, so it stays null on a first run. parseBoolean
     * gives true only for "true" in any case; any other stored text gives false.
     */
    public static void loadAttribution(Context pContext) {
        String serialized = pContext.getSharedPreferences("gravityEngine", Context.MODE_PRIVATE).getString("is_attributed", null);
        if (serialized != null) {
            attributed = Boolean.valueOf(Boolean.parseBoolean(serialized));
        }
    }

    public static void persistAttribution(Context pContext) {
        saveAttribution(pContext);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background.
     */
    public static void saveAttribution(Context pContext) {
        pContext.getSharedPreferences("gravityEngine", Context.MODE_PRIVATE).edit().putString("is_attributed", String.valueOf(attributed)).apply();
    }

    /**
     * Events sent before setup succeeds are dropped, not queued. Null params pass null properties;
     * otherwise the map's entries are copied into a new JSONObject.
     */
    public static void trackEvent(String event, Map<String, Object> params) {
        if (sdk == null) {
            Logger2.warnFormatted(TAG, "track failed, gravityEngineSDK is null, please init first");
            return;
        }
        JSONObject properties = null;
        if (params != null) {
            properties = new JSONObject(params);
        }
        sdk.track(event, properties);
    }

    /**
     * Maps null to 3, true to 1 and false to 2, using the constants above.
     */
    public static int getAttributionStatus() {
        Boolean result = attributed;
        if (result == null) {
            return STATUS_UNKNOWN;
        }
        return result.booleanValue() ? STATUS_ATTRIBUTED : STATUS_NOT_ATTRIBUTED;
    }

    /**
     * The field is read once into a local, so the null check and the call use the same reference
     * even if setup replaces sdk in between.
     */
    public static void trackAdClick(String adId, String adName, String adType, String placement, String media, float value) {
        GravityEngineSDK gravityEngineSDK = sdk;
        if (gravityEngineSDK == null) {
            Logger2.warnFormatted(TAG, "trackAdClick failed, gravityEngineSDK is null, please init first");
        } else {
            gravityEngineSDK.trackAdClickEvent(adId, adName, adType, placement, media, value);
        }
    }

    /**
     * Same guard as trackAdClick, without a value argument.
     */
    public static void trackAdLoad(String adId, String adName, String adType, String placement, String media) {
        GravityEngineSDK gravityEngineSDK = sdk;
        if (gravityEngineSDK == null) {
            Logger2.warnFormatted(TAG, "trackAdLoad failed, gravityEngineSDK is null, please init first");
        } else {
            gravityEngineSDK.trackAdLoadEvent(adId, adName, adType, placement, media);
        }
    }

    public static void trackAdShow(String adId, String adName, String adType, String placement, String media, float value) {
        GravityEngineSDK gravityEngineSDK = sdk;
        if (gravityEngineSDK == null) {
            Logger2.warnFormatted(TAG, "trackAdShow failed, gravityEngineSDK is null, please init first");
        } else {
            gravityEngineSDK.trackAdShowEvent(adId, adName, adType, placement, media, value);
        }
    }

    /**
     * Same guard pattern; all arguments are forwarded unchanged.
     */
    public static void trackAdPlayStart(String adId, String adName, String adType, String placement, String media, float value) {
        GravityEngineSDK gravityEngineSDK = sdk;
        if (gravityEngineSDK == null) {
            Logger2.warnFormatted(TAG, "trackAdPlayStart failed, gravityEngineSDK is null, please init first");
        } else {
            gravityEngineSDK.trackAdPlayStartEvent(adId, adName, adType, placement, media, value);
        }
    }

    /**
     * Adds duration and progress to the forwarded arguments; nothing here checks their ranges.
     */
    public static void trackAdPlayEnd(String adId, String adName, String adType, String placement, String media, float value, int duration, boolean progress) {
        GravityEngineSDK gravityEngineSDK = sdk;
        if (gravityEngineSDK == null) {
            Logger2.warnFormatted(TAG, "trackAdPlayEnd failed, gravityEngineSDK is null, please init first");
        } else {
            gravityEngineSDK.trackAdPlayEndEvent(adId, adName, adType, placement, media, value, duration, progress);
        }
    }

    /**
     * Payment fields are passed through as given, under the same null guard.
     */
    public static void trackPay(int orderType, String orderStatus, String orderId, String errorCode, String errorMessage) {
        GravityEngineSDK gravityEngineSDK = sdk;
        if (gravityEngineSDK == null) {
            Logger2.warnFormatted(TAG, "trackPay failed, gravityEngineSDK is null, please init first");
        } else {
            gravityEngineSDK.trackPayEvent(orderType, orderStatus, orderId, errorCode, errorMessage);
        }
    }

    public static void trackWithdraw(int order_type, String order_status, String order_from, String order_name, String reasons) {
        GravityEngineSDK gravityEngineSDK = sdk;
        if (gravityEngineSDK == null) {
            Logger2.warnFormatted(TAG, "trackWithdraw failed, gravityEngineSDK is null, please init first");
        } else {
            gravityEngineSDK.trackWithdrawEvent(order_type, order_status, order_from, order_name, reasons);
        }
    }

    /**
     * Forwards only the event name to timeEvent, under the same null guard.
     */
    public static void trackTime(String event) {
        GravityEngineSDK gravityEngineSDK = sdk;
        if (gravityEngineSDK == null) {
            Logger2.warnFormatted(TAG, "trackTime failed, gravityEngineSDK is null, please init first");
        } else {
            gravityEngineSDK.timeEvent(event);
        }
    }

    public static GravityEngineSDK getSdk() {
        return sdk;
    }

    /**
     * Private, so setup is the only writer of sdk.
     */
    private static void setSdk(GravityEngineSDK pGravityEngineSDK) {
        sdk = pGravityEngineSDK;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    /**
     * Public and accepts null, which makes getAttributionStatus report unknown until a new value
     * arrives.
     */
    public static void setAttributed(Boolean pAttributed) {
        attributed = pAttributed;
    }

    public static Boolean isAttributed() {
        return attributed;
    }
}
