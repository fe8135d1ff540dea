/*
 * Declares phone-number login: request an SMS code, exchange the phone and code for authorization,
 * and report the remaining send cooldown.
 */
package auth;

import app.auth.AuthException;
import app.auth.AuthSdk;

public interface AuthApi {
    void sendSms(String phone, SendSmsCallback callback);

    interface SendSmsCallback {
        void onSuccess();
        void onError(AuthError error);
    }

    void requestAuth(String phone, String code, AuthSdk.AuthCallback callback);

    /**
     * Carries a local code and message, plus the server's code and message when the failure came
     * from a response.
     */
    class AuthError extends AuthException{


        public AuthError(int code, String message, int remoteCode, String remoteMessage) {
            super(code, message, remoteCode, remoteMessage);
        }

        public AuthError(int code, String message) {
            super(code, message);
        }
    }

    /**
     * Negative local codes, returned before any request is sent.
     */
    public static final int ERR_COOLDOWN = -1;
    public static final int ERR_EMPTY_PHONE= -2;

    int getCooldownRemaining();
}
