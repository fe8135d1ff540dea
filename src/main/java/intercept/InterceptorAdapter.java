package intercept;

import okhttp3.Interceptor;

/**
 * Runs an AppInterceptor as an OkHttp interceptor.
 */
public final class InterceptorAdapter {

    private InterceptorAdapter() {
    }

    public static Interceptor wrap(AppInterceptor interceptor) {
        // Only the request can change; the response goes back as the chain gives it.
        return chain -> chain.proceed(interceptor.intercept(chain.request()));
    }
}
