/*
 * Immutable pair of a login flag and a token that AuthCallback.onSuccess receives.
 */
package app.auth;

/**
 * LoginResult 登录结果数据类
 */
public class LoginResult {
    public final boolean loggedIn;

    public String getToken() {
        return token;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public final String token;

    public LoginResult(boolean loggedIn, String token) {
        this.loggedIn = loggedIn;
        this.token = token;
    }


}
