/*
 * OkHttp interceptor that gzip-compresses outgoing request bodies and labels them with a
 * Content-Encoding gzip header. intercept wraps the body in a streaming gzip body, then writes it
 * fully into memory so the request carries an exact compressed length. Requests pass unchanged
 * when compression is off, there is no body, or a Content-Encoding is already set.
 */
package app.gzip;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public class GzipInterceptor implements Interceptor {

    public final boolean gzipEnabled;

    public static Interceptor create(boolean enabled) {
        return new GzipInterceptor(enabled);
    }

    public GzipInterceptor(boolean enabled) {
        this.gzipEnabled = enabled;
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // Checking for an existing Content-Encoding keeps an already encoded body from being
        // compressed a second time.
        if (!gzipEnabled ||
                original.body() == null ||
                original.header("Content-Encoding") != null) {
            return chain.proceed(original);
        }

        RequestBody gzippedBody = gzipBody(original.body());
        // Buffering runs the gzip stream once, right now, so the compressed size is known before
        // sending instead of the -1 the streaming body reports.
        RequestBody bufferedBody = bufferBody(gzippedBody);

        Request newRequest = original.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(original.method(), bufferedBody)
                .build();

        return chain.proceed(newRequest);
    }

    public final RequestBody gzipBody(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return -1; // 未知长度
            }

            @Override
            public void writeTo(@NonNull BufferedSink sink) throws IOException {
                // Closing the GzipSink when the try block ends writes the gzip trailer, so the
                // compressed stream is complete only after this block exits.
                try (GzipSink gzipSink = new GzipSink(sink);
                     BufferedSink bufferedSink = Okio.buffer(gzipSink)) {
                    body.writeTo(bufferedSink);
                    bufferedSink.flush();
                }
            }
        };
    }

    public final RequestBody bufferBody(RequestBody body) throws IOException {
        final Buffer buffer = new Buffer();
        body.writeTo(buffer);

        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                // Reports the compressed byte count, so OkHttp can send a fixed Content-Length
                // rather than an unknown length.
                return buffer.size();
            }

            @Override
            public void writeTo(@NonNull BufferedSink sink) throws IOException {
                // A snapshot leaves the buffer whole, so a retry or a logger can write it again.
                sink.write(buffer.snapshot());
            }
        };
    }
}
