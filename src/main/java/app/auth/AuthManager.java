/*
 * Keeps the session token in memory and in private SharedPreferences, and calls the server to
 * check the token, log out and deprecate the account. Each network method appends a path to
 * CentralManager's base URL, adds the AppKey header and a BaseHelper body, enqueues the call, and
 * maps the outcome onto a callback. A transport failure becomes ERROR_NETWORK, and a nonzero
 * result code becomes ERROR_SERVER carrying the server's code and message. A successful check
 * saves the returned token and notifies the registered TokenListeners. A successful logout or
 * deprecation clears the token and starts a fresh AuthSdk status check. The token is shared
 * between callers and callback threads, so it is volatile, while the listener list is guarded by
 * its own monitor.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import central.CentralManager;
import app.core.Logger2;
import base.BaseHelper;
import model.BaseResponse;
import model.LoginInfo;
import model.SsidDetail;
import network.client.ApiCallback;
import network.client.Cancelable;
import network.client.HttpService;

/**
 * AuthManager 认证管理类
 */
public class AuthManager {
    // Preferences 名称
    private static final String PREFS_NAME = "prisavia_auth";
    // Token 键
    public static final String KEY_TOKEN = "token";
    // 路径常量
    public static final String PATH_LOGOUT = "/central/open/v1/user/logout";
    /**
     * Each request URL is the getBaseUrl() value with one of these paths appended.
     */
    public static final String PATH_DEPRECATE = "/central/open/v1/user/deprecate";
    public static final String PATH_SSID_DETAIL = "/central/open/v1/ssid/detail";
    // 结果码定义
    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILED = 1;
    /**
     * Persists the token across process restarts; it is read once in the constructor and written
     * only by saveToken and clearToken.
     */
    public final SharedPreferences prefs;

    /**
     * Receives every saveToken; each access to the list synchronizes on the list itself.
     */
    public final List<AuthSdk.TokenListener> tokenListeners;

    /**
     * Runs once, through Holder, on the first getInstance call, so CentralManager must already
     * hold a Context by then.
     */
    public AuthManager() {
        // 获取 SharedPreferences
        Context context = CentralManager.getContext();
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Restores the token stored by an earlier saveToken; it is null when nothing was stored or
        // the token was cleared.
        this.token = prefs.getString(KEY_TOKEN, null);
        this.tokenListeners = new ArrayList<>();
    }

    /**
     * 获取单例实例
     *
     * @return AuthManager 实例
     */
    public static AuthManager getInstance() {
        // Holder is initialized on first access, so the instance is built lazily, and the JVM's
        // class-initialization lock creates it once even with concurrent callers.
        return Holder.instance;
    }

    /**
     * Used after a successful logout or deprecation; it only clears the token and does not notify
     * listeners.
     */
    public static void resetSession(AuthManager manager) {
        manager.clearToken();
    }

    /**
     * Volatile so that a token written on a network callback thread is seen by callers on other
     * threads; it may be null before any token is known.
     */
    public volatile String token;

    /**
     * 获取当前 Token
     *
     * @return 当前 Token
     */
    public String getToken() {
        return token;
    }

    /**
     * 设置当前 Token
     *
     * @param token 新的 Token
     */
    public void setToken(String token) {
        // The token is kept only in memory here; it reaches preferences and listeners only if the
        // following check succeeds, and then saveToken stores the token the server returned.
        this.token = token;
        checkTokenValidity(null);
    }

    /**
     * 注销账号
     *
     * @param callback 结果回调
     */
    public void deprecateAccount(final AuthSdk.DeprecateCallback callback) {
        // Asks the server to deprecate the account; the callback may be null, in which case only
        // logging and session handling take place.
        Logger2.log(AuthSdk.TAG, "account deprecate");
        String url = CentralManager.getBaseUrl() + PATH_DEPRECATE;
        HttpService.getInstance().newCall()
                .setUrl(url)
                .addHeader("AppKey", CentralManager.getAppKey())
                .setBody(new BaseHelper())
                .enqueue(new ApiCallback<BaseResponse<Object>>() {
                    @Override
                    public void onStart(Cancelable call) {
                        Logger2.log(AuthSdk.TAG, "start deprecate");
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        Logger2.error(AuthSdk.TAG, "deprecate failed: " + exception.getMessage());
                        if (callback != null) {
                            callback.onFailure(new AuthException(AuthSdk.ERROR_NETWORK, exception.getMessage()));
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        if (response.getCode() == RESULT_OK) {
                            Logger2.log(AuthSdk.TAG, "deprecate success");
                            // The token is cleared before the callback runs, so callback code
                            // already sees a null token, and the status check that follows runs
                            // against the cleared session.
                            resetSession(AuthManager.this);
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            AuthSdk.checkAuthStatus();
                        } else {
                            Logger2.error(AuthSdk.TAG, "deprecate failed: " + response.getMessage());
                            if (callback != null) {
                                // The local message is empty here; the server's code and text go
                                // into serverCode and serverMessage.
                                callback.onFailure(new AuthException(AuthSdk.ERROR_SERVER, "", response.getCode(), response.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * 添加 Token 变化监听器
     *
     * @param listener 监听器
     */
    public void addTokenListener(AuthSdk.TokenListener listener) {
        if (tokenListeners == null) {
            return;
        }
        synchronized (tokenListeners) {
            // A listener that is already registered is neither notified again nor added twice; the
            // match uses the listener's equals.
            if (tokenListeners.contains(listener)) {
                return;
            }
            // A newly added listener receives the current non-empty token at once, under the lock,
            // so it cannot miss a token saved while it is being registered.
            if (!TextUtils.isEmpty(token)) {
                listener.onTokenChanged(token);
            }
            tokenListeners.add(listener);
        }
    }

    /**
     * 清除当前 Token
     */
    public final void clearToken() {
        // Memory is cleared before the stored value is removed; apply writes asynchronously, and
        // registered listeners are not told.
        this.token = null;
        prefs.edit().remove(KEY_TOKEN).apply();
    }

    /**
     * 移除 Token 变化监听器
     *
     * @param listener 监听器
     */
    public void removeTokenListener(AuthSdk.TokenListener listener) {
        if (tokenListeners == null) {
            return;
        }
        synchronized (tokenListeners) {
            // Removing a listener that was never added changes nothing.
            tokenListeners.remove(listener);
        }
    }

    /**
     * 登出登录状态
     *
     * @param callback 结果回调
     */
    public void logout(final AuthSdk.LogoutCallback callback) {
        // Sends the same request and handles the result the same way as deprecateAccount, but
        // against the logout path.
        Logger2.log(AuthSdk.TAG, "logout");

        String url = CentralManager.getBaseUrl() + PATH_LOGOUT;
        HttpService.getInstance().newCall()
                .setUrl(url)
                .addHeader("AppKey", CentralManager.getAppKey())
                .setBody(new BaseHelper())
                .enqueue(new ApiCallback<BaseResponse<Object>>() {
                    @Override
                    public void onStart(Cancelable call) {
                        Logger2.log(AuthSdk.TAG, "start logout");
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        Logger2.error(AuthSdk.TAG, "logout failed: " + exception.getMessage());
                        if (callback != null) {
                            callback.onFailure(new AuthException(AuthSdk.ERROR_NETWORK, exception.getMessage()));
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        if (response.getCode() == RESULT_OK) {
                            Logger2.log(AuthSdk.TAG, "logout success");
                            // On result 0 the local token is dropped before the callback runs, and
                            // then a new status check starts on the current check generation.
                            resetSession(AuthManager.this);
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            AuthSdk.checkAuthStatus();
                        } else {
                            Logger2.error(AuthSdk.TAG, "logout failed: " + response.getMessage());
                            if (callback != null) {
                                callback.onFailure(new AuthException(AuthSdk.ERROR_SERVER, "", response.getCode(), response.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * 刷新 Token
     *
     * @param newToken 新的 Token
     */
    public void saveToken(String newToken) {
        Logger2.log(AuthSdk.TAG, "refresh token");
        // Memory is updated before persistence, so getToken returns the new value while the
        // asynchronous apply is still pending.
        this.token = newToken;
        prefs.edit().putString(KEY_TOKEN, newToken).apply();

        synchronized (tokenListeners) {
            // Iterating over a copy lets a listener add or remove listeners inside onTokenChanged
            // without a ConcurrentModificationException; the lock is reentrant, so such calls on
            // the same thread do not block.
            for (AuthSdk.TokenListener listener : new ArrayList<>(tokenListeners)) {
                listener.onTokenChanged(newToken);
            }
        }
    }

    /**
     * 检查 Token 有效性
     *
     * @param callback 结果回调
     */
    public void checkTokenValidity(final AuthSdk.AuthCallback callback) {
        // Success requires a result code of 0 with data, login info and token all present; every
        // other outcome goes to onFailure when a callback is given.
        String url = CentralManager.getBaseUrl() + PATH_SSID_DETAIL;
        HttpService.getInstance().newCall()
                .setUrl(url)
                .addHeader("AppKey", CentralManager.getAppKey())
                .setBody(new BaseHelper())
                .enqueue(new ApiCallback<BaseResponse<SsidDetail>>() {
                    @Override
                    public void onStart(Cancelable call) {
                        Logger2.log(AuthSdk.TAG, "start check token validity");
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        Logger2.error(AuthSdk.TAG, "check token validity failed, Network error: " + exception.getMessage());
                        if (callback != null) {
                            callback.onFailure(new AuthException(AuthSdk.ERROR_NETWORK, exception.getMessage()));
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<SsidDetail> response) {
                        if (response.getCode() == RESULT_OK) {
                            SsidDetail data = response.getData();
                            // A result of 0 with no body is still reported as a server error and
                            // keeps the server's code and message.
                            if (data == null) {
                                Logger2.error(AuthSdk.TAG, "check token validity failed, Response data is null");
                                if (callback != null) {
                                    callback.onFailure(new AuthException(AuthSdk.ERROR_SERVER, "Response data is null", response.getCode(), response.getMessage()));
                                }
                                return;
                            }
                            LoginInfo loginInfo = data.getLoginInfo();
                            String token = data.getToken();
                            if (loginInfo == null || token == null) {
                                Logger2.error(AuthSdk.TAG, "check token validity failed, Login info or token is null");
                                if (callback != null) {
                                    callback.onFailure(new AuthException(AuthSdk.ERROR_SERVER, "Login info or token is null", response.getCode(), response.getMessage()));
                                }
                                return;
                            }
                            Logger2.log(AuthSdk.TAG, "check token validity success, login status: " + loginInfo.getLoginStatus());
                            // The returned token is saved, and listeners are notified, before the
                            // callback hears of success, so callback code sees the refreshed token
                            // through getToken.
                            AuthManager.this.saveToken(token);
                            // loggedIn is true only when loginStatus equals 1; a status of 0 or 2
                            // still yields a result that holds the token, but with loggedIn false.
                            UserLoginInfo userInfo = new UserLoginInfo(
                                    loginInfo.getLoginStatus() == 1,
                                    token,
                                    loginInfo.getUserId(),
                                    loginInfo.getUserName(),
                                    loginInfo.getUserEmail()
                            );
                            if (callback != null) {
                                callback.onSuccess(userInfo);
                            }
                        } else {
                            Logger2.error(AuthSdk.TAG, "check token validity failed, Server error[" + response.getCode() + "]: " + response.getMessage());
                            if (callback != null) {
                                callback.onFailure(new AuthException(AuthSdk.ERROR_SERVER, "", response.getCode(), response.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Lazy-holder idiom: the instance is created when this class is first initialized, which
     * getInstance triggers.
     */
    public static class Holder {
        public static final AuthManager instance = new AuthManager();
    }
}
