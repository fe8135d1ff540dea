/*
 * Adds the configured headers to each outgoing request and, unless logging is off or the level is
 * NONE, logs the request, times the rest of the chain, then logs the response through
 * HttpLogPrinter. The interceptor reads its settings from the Builder on every call, except the
 * enabled flag, which is copied once. Text bodies are read in full to be logged, so the response
 * passed on carries a rebuilt body with the same content.
 */
package logging;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {
    public final Builder builder;
    public boolean logEnabled;

    public LoggingInterceptor(Builder builder) {
        this.builder = builder;
        // Copied once, so calling setEnabled on the builder later has no effect on this
        // interceptor, while later level and header changes are still seen.
        logEnabled = Builder.isEnabled(builder);
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        if (builder.getHeaders().size() > 0) {
            Headers originalHeaders = originalRequest.headers();
            Iterator<String> iterator = originalHeaders.names().iterator();
            Request.Builder newBuilder = originalRequest.newBuilder();
            // The configured headers first replace all of the request's headers. The loop then
            // puts each original name back with header(), which overrides a configured value of
            // the same name, so request headers win. A name with several values comes back with
            // only the single value get() returns.
            newBuilder.headers(builder.getHeaders());
            String headName;
            while (iterator.hasNext()) {
                headName = iterator.next();
                String headValue = originalHeaders.get(headName);
                if (headValue == null) {
                    continue;
                }
                newBuilder.header(headName, headValue);
            }
            originalRequest = newBuilder.build();
        }
        // Headers are merged even when logging is off; only the logging is skipped here.
        if (!logEnabled || builder.getLevel() == LogLevel.NONE) {
            return chain.proceed(originalRequest);
        }

        RequestBody requestBody = originalRequest.body();
        MediaType mediaType = requestBody != null ? requestBody.contentType() : null;
        String subtype = mediaType != null ? mediaType.subtype() : null;


        // Only textual subtypes get their body logged; for example, application/json has subtype
        // json. A request with no body or no content type takes the plain branch.
        if (subtype != null && (subtype.contains("json") || subtype.contains("xml") ||
                subtype.contains("plain") || subtype.contains("html"))) {
            HttpLogPrinter.logRequestWithBody(builder, originalRequest);
        } else {
            HttpLogPrinter.logRequest(builder, originalRequest);
        }

        long startNs = System.nanoTime();
        Response response = chain.proceed(originalRequest);
        List<String> segmentList = originalRequest.url().pathSegments();
        // The time covers the rest of the chain until a response is returned; reading the body
        // below is not counted.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        // The URL comes from the request attached to the response, while the path segments come
        // from the request sent into the chain, so the two can differ if a later step rewrites the
        // request.
        String url = response.request().url().toString();
        int code = response.code();
        boolean isSuccessful = response.isSuccessful();

        ResponseBody responseBody = response.body();
        mediaType = responseBody != null ? responseBody.contentType() : null;
        subtype = null;
        if (mediaType != null) {
            subtype = mediaType.subtype();
        }
        if (subtype != null && (subtype.contains("json") || subtype.contains("xml") ||
                subtype.contains("plain") || subtype.contains("html"))) {
            // string() reads the whole body into memory and closes the source, which is why the
            // response cannot be returned as it is.
            String resp = responseBody.string();
            String formatted = HttpLogPrinter.formatBody(resp);
            HttpLogPrinter.logResponseWithBody(builder, tookMs, isSuccessful, code, url, formatted, segmentList);
            // the body was consumed for logging, so hand on a fresh copy of the raw content
            ResponseBody newBody = ResponseBody.create(resp, mediaType);
            return response.newBuilder().body(newBody).build();
        } else {
            HttpLogPrinter.logResponse(builder, tookMs, isSuccessful, code, url, segmentList);
            return response;
        }
    }

    public static class Builder {
        /**
         * Shared by every Builder, and setTag writes this static field, so a tag set on one
         * builder becomes the fallback for all of them.
         */
        public static String tag = "LoggingI";
        public String requestTag;
        public String responseTag;
        public boolean enabled;
        public final Headers.Builder headersBuilder;

        public HttpLogger logger;
        public int type;
        public LogLevel level;

        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        public int getType() {
            return type;
        }

        /**
         * A null or empty tag for either direction falls back to the shared tag.
         */
        public String getTag(boolean isRequest) {
            if (isRequest) {
                return TextUtils.isEmpty(requestTag) ? tag : requestTag;
            } else {
                return TextUtils.isEmpty(responseTag) ? tag : responseTag;
            }
        }

        public Builder setRequestTag(String tag) {
            this.requestTag = tag;
            return this;
        }

        public LogLevel getLevel() {
            return level;
        }

        public Builder setResponseTag(String tag) {
            this.responseTag = tag;
            return this;
        }

        public HttpLogger getLogger() {
            return logger;
        }

        public Builder setLevel(LogLevel level) {
            this.level = level;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder addHeader(String key, String value) {
            this.headersBuilder.add(key, value);
            return this;
        }

        /**
         * Builds a new Headers on each call; intercept calls it twice per request when headers are
         * configured.
         */
        public Headers getHeaders() {
            return this.headersBuilder.build();
        }

        public Builder setLogger(HttpLogger logger) {
            this.logger = logger;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder() {
            this.type = android.util.Log.INFO;
            this.level = LogLevel.BASIC;
            this.headersBuilder = new Headers.Builder();
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }

}
