package intercept;

import okhttp3.Request;

/**
 * Rewrites each request before it is sent; InterceptorAdapter runs it inside the OkHttp chain.
 */
public interface AppInterceptor {

    /**
     * Returns the request to send; returning the input unchanged passes it through.
     */
    Request intercept(Request request);
}
