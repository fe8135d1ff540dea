/*
 * Static entry point that forwards token, logout and deprecation calls to the AuthManager
 * singleton and runs a background auth-status check. Once CentralManager is ready after init, it
 * registers for network changes. Each reconnect bumps a generation counter and starts a check. A
 * failed check reschedules itself through Scheduler with growing delays until it succeeds or a
 * newer generation replaces it. The retry counter is static state shared by every chain.
 */
package app.auth;

import auth.AuthApi;
import auth.PhoneAuthClient;
import bridge.Compliance;
import central.CentralManager;
import common.Scheduler;
import app.core.Logger2;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 认证入口类
 */
public class AuthSdk {
    // Logging tag
    public static final String TAG = "PrisaviaAuth";

    // 初始化标志
    public static volatile boolean initialized = false;

    // 重试计数
    public static int retryCount = 0;

    // 当前状态检查链的代号，重连时递增
    private static final AtomicInteger checkGeneration = new AtomicInteger();

    // 错误码定义
    public static final int ERROR_LOCAL = -300;
    /**
     * These values go into AuthException.code: ERROR_NETWORK when the HTTP call itself fails, and
     * ERROR_SERVER when the server replies with a nonzero code or incomplete data.
     */
    public static final int ERROR_NETWORK = -400;
    public static final int ERROR_SERVER = -500;

    /**
     * 初始化认证管理器
     */
    public static void init() {
        // Later calls return here without registering the network listener again.
        if (initialized) {
            return;
        }
        initialized = true;
        // 准备就绪后开始监听状态变化
        CentralManager.whenReady(() -> {
            observeNetwork();
        });
    }

    /**
     * 设置初始ssid token
     *
     * @param token 初始token
     */
    public static void setToken(String token) {
        AuthManager.getInstance().setToken(token);
    }

    /**
     * 获取当前ssid token
     *
     * @return 当前token
     */
    public static String getToken() {
        return AuthManager.getInstance().getToken();
    }

    /**
     * 添加token监听器
     *
     * @param listener 监听器
     */
    public static void addTokenListener(TokenListener listener) {
        AuthManager.getInstance().addTokenListener(listener);
    }

    /**
     * 移除token监听器
     *
     * @param listener 监听器
     */
    public static void removeTokenListener(TokenListener listener) {
        AuthManager.getInstance().removeTokenListener(listener);
    }

    /**
     * 检查token有效性
     *
     * @param callback 结果回调
     */
    public static void checkToken(AuthCallback callback) {
        AuthManager.getInstance().checkTokenValidity(callback);
    }

    /**
     * 创建http客户端
     *
     * @return http客户端
     */
    public static AuthApi createHttpClient() {
        // Builds a new PhoneAuthClient on every call; nothing is cached.
        return new PhoneAuthClient();
    }

    /**
     * 登出登录状态
     *
     * @param callback 结果回调
     */
    public static void logout(LogoutCallback callback) {
        AuthManager.getInstance().logout(callback);
    }

    /**
     * 注销账号
     *
     * @param callback 结果回调
     */
    public static void deprecateAccount(DeprecateCallback callback) {
        AuthManager.getInstance().deprecateAccount(callback);
    }


    /**
     * 网络变更处理
     */
    public static void onNetworkChanged(boolean isConnected) {
        // Disconnect events are ignored; each reconnect starts a new status check and ends the previous retry chain.
        if (isConnected) {
            // Incrementing first makes any pending retry from the previous chain see a stale
            // generation and stop.
            checkGeneration.incrementAndGet();
            checkAuthStatus();
        }
    }

    /**
     * 监听网络状态变化
     */
    public static void observeNetwork() {
        Compliance.addListener(AuthSdk::onNetworkChanged);
    }

    /**
     * 检查认证状态
     */
    public static void checkAuthStatus() {
        // Joins whatever generation is current, so a check started after logout or deprecation is
        // also cut off by the next reconnect.
        checkAuthStatus(checkGeneration.get());
    }

    private static void checkAuthStatus(final int generation) {
        // A delayed retry that fires after a reconnect finds its generation outdated and returns
        // without sending a request.
        if (generation != checkGeneration.get()) {
            return;
        }
        checkToken(new AuthCallback() {
            @Override
            public void onSuccess(LoginResult result) {
                Logger2.log(TAG, "init: checkAuthStatus success");
                // Success resets the shared counter, so the next failure waits one second again.
                AuthSdk.setRetryCount(0);
            }

            @Override
            public void onFailure(AuthException exception) {
                Logger2.errorWithThrowable(TAG, "init: checkAuthStatus error", exception);
                // Checked again because the request may finish after a reconnect has already
                // started a newer chain.
                if (generation != checkGeneration.get()) {
                    return;
                }
                // 如果超过4次，则重置retryCount，从0开始
                if (AuthSdk.getRetryCount() > 4) {
                    AuthSdk.setRetryCount(0);
                }
                // The exponent is the count before incrementing: successive failures wait 1000,
                // 2000, 4000, 8000 and 16000 ms, after which the count is 5, fails the check
                // above, resets to 0, and the cycle restarts at 1000 ms.
                long delay = (int) Math.pow(2, AuthSdk.nextRetryCount()) * 1000L;
                Scheduler.postDelayed(() -> checkAuthStatus(generation), delay);
            }
        });
    }

    /**
     * 认证结果回调接口
     */
    public interface AuthCallback {
        /**
         * 认证成功
         *
         * @param loginResult 登录结果
         */
        void onSuccess(LoginResult loginResult);

        /**
         * 认证失败
         *
         * @param error 错误信息
         */
        void onFailure(AuthException error);
    }

    /**
     * Token变更监听器
     */
    public interface TokenListener {

        void onTokenChanged(String token);
    }

    /**
     * 登出回调
     */
    public interface LogoutCallback {

        void onSuccess();

        void onFailure(AuthException error);
    }

    /**
     * 注销回调
     */
    public interface DeprecateCallback {

        void onSuccess();

        void onFailure(AuthException error);
    }

    public static int nextRetryCount() {
        // Returns the value before incrementing, so the first failure uses exponent 0.
        return retryCount++;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    /**
     * Returns the value that was just set.
     */
    public static int setRetryCount(int count) {
        retryCount = count;
        return count;
    }
}
