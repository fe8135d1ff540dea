package report;

import android.text.TextUtils;

import app.auth.AuthSdk;
import intercept.AppInterceptor;
import okhttp3.Request;

/**
 * Stamps each central request with the app key and the current session token, so the server knows
 * the app and the session; when disabled, requests go out as they are.
 */
public class CentralHeaderInterceptor implements AppInterceptor {

    public static final String HEADER_APP_KEY = "AppKey";
    public static final String HEADER_TOKEN = "Token";

    public enum Mode {
        V1
    }

    public final boolean enabled;
    public final String appKey;
    public final Mode mode;

    public CentralHeaderInterceptor(Builder builder) {
        this.enabled = builder.enabled;
        this.appKey = builder.appKey;
        this.mode = builder.mode;
    }

    @Override
    public Request intercept(Request request) {
        if (!enabled) {
            return request;
        }
        Request.Builder builder = request.newBuilder();
        // An AppKey already on the request is kept. Only a missing one is filled in, and a null
        // appKey adds nothing.
        if (request.header(HEADER_APP_KEY) == null && appKey != null) {
            builder.header(HEADER_APP_KEY, appKey);
        }
        // The token is read on every request, so a new session applies at once. A null or empty
        // token leaves any Token header as it was; a nonempty one replaces it.
        String token = AuthSdk.getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header(HEADER_TOKEN, token);
        }
        return builder.build();
    }

    public static class Builder {
        /**
         * enabled defaults to false. Without setEnabled(true), the built interceptor passes every
         * request through unchanged.
         */
        public boolean enabled;
        public String appKey;
        public Mode mode = Mode.V1;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setMode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public CentralHeaderInterceptor build() {
            return new CentralHeaderInterceptor(this);
        }
    }
}
