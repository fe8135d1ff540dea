package app.gzip;

import app.annotation.NotNull;

import java.io.IOException;

import app.http.Interceptor;
import app.http.MediaType;
import app.http.Request;
import app.http.RequestBody;
import app.http.Response;

import app.stream.ByteText;
import app.stream.BytesBuffer;
import app.stream.GzipSink;
import app.stream.Sinks;

public class GzipInterceptor implements Interceptor {

    public final boolean gzipEnabled;

    public static Interceptor create(boolean enabled) {
        return new GzipInterceptor(enabled);
    }

    public GzipInterceptor(boolean enabled) {
        this.gzipEnabled = enabled;
    }

    @NotNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        if (!gzipEnabled ||
                original.body() == null ||
                original.header("Content-Encoding") != null) {
            return chain.proceed(original);
        }

        RequestBody gzippedBody = gzipBody(original.body());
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
            public void writeTo(@NotNull ByteText sink) throws IOException {
                try (GzipSink gzipSink = new GzipSink(sink);
                     ByteText bufferedSink = Sinks.buffer(gzipSink)) {
                    body.writeTo(bufferedSink);
                    bufferedSink.flush();
                }
            }
        };
    }

    public final RequestBody bufferBody(RequestBody body) throws IOException {
        final BytesBuffer buffer = new BytesBuffer();
        body.writeTo(buffer);

        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return buffer.size();
            }

            @Override
            public void writeTo(@NotNull ByteText sink) throws IOException {
                try (BytesBuffer tempBuffer = buffer; ByteText sink2 = sink) {
                    sink2.write(tempBuffer.readByteArray());
                    sink2.flush();
                }
            }
        };
    }
}
