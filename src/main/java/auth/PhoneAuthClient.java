/*
 * Implements SMS-code login against the central service and throttles code requests with a
 * timestamp kept in private preferences. sendSms rejects an empty phone and any call made during
 * the cooldown, then posts the phone to the code endpoint. Only a response with code 0 records the
 * send time that getCooldownRemaining later measures. requestAuth posts the phone and code to the
 * login endpoint and, on a code-0 response with data, saves the token through AuthManager before
 * reporting success. Results reach the caller only through the given callback, which may be null,
 * and network results arrive asynchronously.
 */
package auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import api.LoginPayload;
import api.LoginRequest;
import api.SmsRequest;
import app.auth.AuthException;
import app.auth.AuthManager;
import app.auth.AuthSdk;
import app.auth.LoginResult;
import central.CentralManager;
import model.BaseResponse;
import network.client.ApiCallback;
import network.client.Cancelable;
import network.client.HttpService;
import app.core.Logger2;

public class PhoneAuthClient implements AuthApi {
    public static final String CODE_PATH = "/central/open/v1/user/code";
    public static final String LOGIN_PATH = "/central/open/v1/user/login";
    public static final String LAST_SEND_SMS_TIME_KEY = "last_send_sms_time";
    /**
     * The one-minute window is measured on the elapsed-realtime clock, which keeps counting in
     * deep sleep but restarts at boot.
     */
    public static final int SMS_COOLDOWN_MS = 60_000; // 1分钟冷却时间
    /**
     * Holds the last successful send time; it is read on each cooldown query and written after
     * each accepted send.
     */
    public final SharedPreferences prefs;

    /**
     * CentralManager must already hold a context, because the preferences are opened during
     * construction.
     */
    public PhoneAuthClient() {
        this.prefs = CentralManager.getContext().getSharedPreferences("PrisaviaAuth", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs(PhoneAuthClient client) {
        return client.prefs;
    }

    @Override
    public void sendSms(String phone, SendSmsCallback callback) {
        // 1. 参数有效性校验
        if (phone == null || phone.isEmpty()) {
            Logger2.warnFormatted("PhoneAuth", "sendSMS: Phone number is empty");
            if (callback != null) {
                callback.onError(new AuthError(ERR_EMPTY_PHONE, "Phone number is empty"));
            }
            return;
        }

        // 2. 冷静期校验：通过SharedPreferences存储最后发送时间（1分钟限制）
        int remaining = getCooldownRemaining();
        // A positive value means a code went out less than a minute ago, so the call is refused
        // without network traffic and the stored time is left as it is.
        if (remaining > 0) {
            Logger2.warnFormatted("PhoneAuth", "sendSMS: Send SMS too frequently, cooldown: %dms", remaining);
            if (callback != null) {
                callback.onError(new AuthError(ERR_COOLDOWN, "Send SMS too frequently"));
            }
            return;
        }

        // 3. 发送请求
        HttpService.getInstance()
                .newCall()
                .setUrl(CentralManager.getBaseUrl() + CODE_PATH)
                .addHeader("AppKey", CentralManager.getAppKey())
                .setBody(new SmsRequest(phone))
                .enqueue(new ApiCallback<BaseResponse<?>>() {
                    // onStart only logs, and the Cancelable is not kept, so this request cannot be
                    // cancelled from here.
                    @Override
                    public void onStart(Cancelable cancelable) {
                        Logger2.log("PhoneAuth", "sendSMS: Send SMS request enqueued");
                    }

                    // Transport failures map to local code -400 and do not start a cooldown, so
                    // the user may retry at once.
                    @Override
                    public void onFailure(Exception e) {
                        Logger2.warnFormatted("PhoneAuth", "sendSMS: Send SMS failed: " + e.getMessage());
                        if (callback != null) {
                            callback.onError(new AuthError(-400, e.getMessage()));
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<?> response) {
                        // Server code 0 is the only success. The send time is stored before the
                        // callback, so a retry made inside onSuccess already sees the cooldown.
                        if (response.getCode() == 0) {
                            Logger2.log("PhoneAuth", "sendSMS: Send SMS success");
                            getPrefs(PhoneAuthClient.this).edit().putLong(LAST_SEND_SMS_TIME_KEY, SystemClock.elapsedRealtime()).apply();
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } else {
                            // Any other server code maps to -500 with an empty local message. The
                            // server's code and message travel as the remote fields, and no
                            // cooldown starts.
                            Logger2.warnFormatted("PhoneAuth", "sendSMS: Send SMS failed: " + response.getMessage());
                            if (callback != null) {
                                callback.onError(new AuthError(-500, "", response.getCode(), response.getMessage()));
                            }
                        }
                    }
                });
    }

    @Override
    public void requestAuth(String phone, String code, AuthSdk.AuthCallback callback) {
        // 1. 参数有效性校验
        if (phone == null || phone.isEmpty() || code == null || code.isEmpty()) {
            // Empty input fails with local code -300 before any request is made.
            Logger2.warnFormatted("PhoneAuth", "requestAuth: Phone number or code is empty");
            if (callback != null) {
                callback.onFailure(new AuthException(-300, "Phone number or code is empty"));
            }
            return;
        }

        // 2. 发送请求到API接口
        HttpService.getInstance()
                .newCall()
                .setUrl(CentralManager.getBaseUrl() + LOGIN_PATH)
                .addHeader("AppKey", CentralManager.getAppKey())
                .setBody(new LoginRequest(phone, code))
                .enqueue(new ApiCallback<BaseResponse<LoginPayload>>() {
                    @Override
                    public void onStart(Cancelable cancelable) {
                        Logger2.log("PhoneAuth", "requestAuth: Request auth enqueued");
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Transport errors map to -400, as in sendSms.
                        Logger2.warnFormatted("PhoneAuth", "requestAuth failed: " + e.getMessage());
                        if (callback != null) {
                            callback.onFailure(new AuthException(-400, e.getMessage()));
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<LoginPayload> response) {
                        if (response.getCode() == 0) {
                            LoginPayload payload = response.getData();
                            // A code-0 response without data still counts as a failure and is
                            // reported as -500 with the server's code and message.
                            if (payload == null) {
                                Logger2.warnFormatted("PhoneAuth", "requestAuth failed: Response data is null");
                                if (callback != null) {
                                    callback.onFailure(new AuthException(-500, "Response data is null", response.getCode(), response.getMessage()));
                                }
                                return;
                            }
                            String token = payload.getToken();
                            // The newcomer flag is only logged; LoginResult receives true and the
                            // token.
                            boolean newcomer = payload.isNewcomer();
                            Logger2.log("PhoneAuth", "requestAuth success, newcomer: " + newcomer);
                            // The token is saved before the callback, so code running in onSuccess
                            // can already rely on it.
                            AuthManager.getInstance().saveToken(token);
                            if (callback != null) {
                                callback.onSuccess(new LoginResult(true, token));
                            }
                        } else {
                            // Non-zero server codes map to -500, and the server message is used as
                            // both the local and the remote message.
                            Logger2.warnFormatted("PhoneAuth", "requestAuth failed: " + response.getMessage());
                            if (callback != null) {
                                callback.onFailure(new AuthException(-500, response.getMessage(), response.getCode(), response.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Returns the milliseconds left in the window, from 0 to 60000. For example, a code sent at
     * 100000 ms with the clock now at 130000 ms gives a diff of 30000 and returns 30000. At a diff
     * of exactly 60000 it returns 0, and any larger diff reaches the final return 0.
     */
    @Override public int getCooldownRemaining() {
        // No code sent yet: no cool-down, even within the first minute after boot.
        if (!prefs.contains(LAST_SEND_SMS_TIME_KEY)) {
            return 0;
        }
        long lastSendTime = prefs.getLong(LAST_SEND_SMS_TIME_KEY, 0);
        long currentTime = SystemClock.elapsedRealtime();
        // elapsedRealtime restarts at boot, so a stored time above the current one dates from
        // before a reboot and no longer measures anything.
        if (currentTime < lastSendTime) {
            // 计时回退，清除存储的发送时间
            prefs.edit().remove(LAST_SEND_SMS_TIME_KEY).apply();
            return 0;
        }
        long diff = currentTime - lastSendTime;
        if (diff <= SMS_COOLDOWN_MS) {
            // The diff is at most 60000 here, so the cast to int cannot overflow.
            return (int) (SMS_COOLDOWN_MS - diff);
        }
        return 0;
    }
}
