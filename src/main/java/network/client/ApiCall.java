/*
 * Builds one OkHttp request through chained setters and runs it either on the calling thread or on
 * the client's dispatcher, turning response bodies into typed values with an ordered list of
 * converter factories. Callers set the URL, headers, method and body on the shared
 * Request.Builder. They then call execute, executeStream or enqueue, each of which builds the
 * request at that moment and applies the per-call timeout. The target type for decoding is the
 * type argument of a TypeHolder or ApiCallback subclass, read by getSuperTypeArgument. For queued
 * calls, CallbackCall is both the OkHttp Callback that decodes and reports the result and the
 * Cancelable handed to onStart; ResponseBodyStream hands a raw body to the caller as an
 * InputStream.
 */
package network.client;

import android.os.Build;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.convert.Converter;
import app.convert.TypeHolder;
import androidx.annotation.Nullable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import exception.HttpException;

public class ApiCall {

    public final OkHttpClient client;
    /**
     * Gathers URL, method, headers and body across the setter calls. Each run builds a Request
     * from its state at that moment, so setters called after a run only affect later runs.
     */
    public final Request.Builder requestBuilder;

    /**
     * Zero means no per-call limit, so the client's call timeout applies. setTimeout never stores
     * a negative value.
     */
    public long timeoutMillis;
    /**
     * Tried in list order for both encoding and decoding, and the first factory yielding a
     * non-null value wins, so the order decides the format when several factories accept a type.
     */
    public final List<Converter.ConverterFactory> converters;

    public ApiCall(OkHttpClient client, List<Converter.ConverterFactory> converters) {
        this.client = client;
        this.converters = converters;
        requestBuilder = new Request.Builder();
    }

    // First type argument of the generic superclass, or Object when there is none.
    public static Type getSuperTypeArgument(Class<?> clazz) {
        // Example: for new TypeHolder<List<String>>() {} the anonymous class's superclass is
        // parameterized, giving List<String>. A class whose superclass is not parameterized gets a
        // plain Class here and falls to Object, and Object itself or an interface gets null.
        Type superClass = clazz.getGenericSuperclass();
        if (superClass == null) {
            return Object.class;
        } else if (superClass instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) superClass;
            // Only the first argument is read; with two type parameters the second is ignored.
            return parameterizedType.getActualTypeArguments()[0];
        } else {
            return Object.class;
        }
    }

    public ApiCall addHeader(String name, String value) {
        // A null name or value drops the header without reaching OkHttp's builder.
        if (name != null && value != null) {
            requestBuilder.addHeader(name, value);
        }
        return this;
    }

    public ApiCall get() {
        requestBuilder.get();
        return this;
    }

    /**
     * Builds the request now, wraps it in a CallbackCall and queues it on the client's dispatcher,
     * whose thread later calls CallbackCall.onResponse or onFailure.
     */
    public <T> void enqueue(ApiCallback<T> callback) {
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        // The per-call timeout overrides the client-wide call timeout for this call only; zero
        // keeps the client's.
        if (timeoutMillis > 0) {
            call.timeout().timeout(timeoutMillis, TimeUnit.MILLISECONDS);
        }

        CallbackCall<T> callbackCall = new CallbackCall<>(converters, call, callback);
        // With no callback the call still runs, but its result is dropped. onStart comes before
        // the call is queued, so no result can reach the callback ahead of it.
        if (callback != null) {
            callback.onStart(callbackCall);
        }
        callbackCall.enqueue();
    }

    /**
     * Runs the call on the calling thread and returns the open body as a stream. The caller owns
     * that stream, and closing it closes the body. A non-2xx status closes the response and throws
     * HttpException carrying its code and message.
     */
    public InputStream executeStream() throws Exception {
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        if (timeoutMillis > 0) {
            call.timeout().timeout(timeoutMillis, TimeUnit.MILLISECONDS);
        }

        Response response = call.execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new HttpException(response.code(), response.message());
        }

        ResponseBody body = response.body();
        if (body == null) {
            throw new IllegalArgumentException("Response body is null");
        }
        // The response is left open here, since closing it would close the body being returned.
        return new ResponseBodyStream(body);
    }

    public ApiCall setUrl(String url) {
        requestBuilder.url(url);
        return this;
    }

    /**
     * Makes the request a POST. A null body sends zero bytes with no content type. Otherwise the
     * encoders are tried in factory order, and one that returns null or throws is skipped. If none
     * yields a body, IllegalArgumentException is thrown and the builder keeps its earlier method
     * and body.
     */
    public <T> ApiCall setBody(T body) {
        if (body == null) {
            requestBuilder.post(RequestBody.create(new byte[0], null));
        } else {
            boolean hasRequestBody = false;
            for (Converter.ConverterFactory converter : converters) {
                //noinspection unchecked
                Converter<T, RequestBody> encoder = (Converter<T, RequestBody>) converter.createEncoder(body.getClass());
                if (encoder == null) {
                    continue;
                }
                try {
                    RequestBody requestBody = encoder.convert(body);
                    if (requestBody == null) {
                        continue;
                    }

                    hasRequestBody = true;
                    requestBuilder.post(requestBody);
                    break;
                } catch (Exception ignore) {
                    // ignore exception
                }
            }
            if (!hasRequestBody) {
                throw new IllegalArgumentException("Request body converter must be of type Converter<" + body.getClass() + ", RequestBody>");
            }
        }
        return this;
    }

    public ApiCall setTimeout(long timeout, TimeUnit unit) {
        // Negative results are clamped to zero; e.g. setTimeout(-2, SECONDS) gives -2000 and
        // stores 0, leaving the client's call timeout in force.
        timeoutMillis = Math.max(0, unit.toMillis(timeout));
        return this;
    }

    /**
     * Runs the call on the calling thread and decodes the body to the TypeHolder subclass's type
     * argument, or to Object when typeHolder is null. A missing body returns null. When no factory
     * offers a decoder, IllegalArgumentException is thrown. Unlike setBody, an exception from a
     * decoder is not caught here and reaches the caller.
     */
    public <T> T execute(TypeHolder<T> typeHolder) throws Exception {
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        if (timeoutMillis > 0) {
            call.timeout().timeout(timeoutMillis, TimeUnit.MILLISECONDS);
        }

        // The response is closed on every exit path, including the HttpException thrown for a non-2xx status.
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new HttpException(response.code(), response.message());
            }

            Type type;
            if (typeHolder == null) {
                type = Object.class;
            } else {
                type = getSuperTypeArgument(typeHolder.getClass());
            }
            for (Converter.ConverterFactory converter : converters) {
                //noinspection unchecked
                Converter<ResponseBody, T> responseBodyTypeConverter = (Converter<ResponseBody, T>) converter.createDecoder(type);
                if (responseBodyTypeConverter == null) {
                    continue;
                }
                try (ResponseBody body = response.body()) {
                    if (body == null) {
                        return null;
                    }
                    T result = responseBodyTypeConverter.convert(body);
                    if (result == null) {
                        continue;
                    }
                    return result;
                }
            }
            throw new IllegalArgumentException("Response body converter must be of type Converter<ResponseBody, " + type + ">");
        }
    }

    /**
     * Bridges OkHttp's Callback to ApiCallback. Through Cancelable, cancel, isCanceled and
     * isExecuted each act on the wrapped Call.
     */
    public static class CallbackCall<T> implements Cancelable, Callback {

        public final Call call;
        public final ApiCallback<T> callback;
        public final List<Converter.ConverterFactory> converters;

        public CallbackCall(List<Converter.ConverterFactory> converters, Call call, ApiCallback<T> callback) {
            this.call = call;
            this.callback = callback;
            this.converters = converters;
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public boolean isCanceled() {
            return call.isCanceled();
        }

        @Override
        public boolean isExecuted() {
            return call.isExecuted();
        }

        @Override
        public void onResponse(@Nullable Call call, @Nullable Response response) throws IOException {
            if (callback != null) {
                if (response.isSuccessful()) {
                    parseResponse(response);
                } else {
                    handleError(response);
                }
            }
            response.close();
        }

        /**
         * Decodes to the type argument of the callback's own generic superclass, so the callback
         * must be a subclass with a concrete argument such as new ApiCallback<User>() {}. A
         * missing body reports onSuccess(null). Decoders that return null or throw are skipped,
         * and when none succeeds onFailure gets an IllegalArgumentException naming the type.
         */
        public final void parseResponse(Response response) {
            try (ResponseBody body = response.body()) {
                if (body == null) {
                    //noinspection ConstantConditions
                    callback.onSuccess(null);
                    return;
                }
                Type type = getSuperTypeArgument(callback.getClass());
                for (Converter.ConverterFactory converter : converters) {
                    //noinspection unchecked
                    Converter<ResponseBody, T> responseBodyTypeConverter = (Converter<ResponseBody, T>) converter.createDecoder(type);
                    if (responseBodyTypeConverter == null) {
                        continue;
                    }
                    try {
                        T result = responseBodyTypeConverter.convert(body);
                        if (result == null) {
                            continue;
                        }
                        callback.onSuccess(result);
                        return;
                    } catch (Exception ignore) {
                        // ignore exception
                    }
                }
                callback.onFailure(new IllegalArgumentException("Response body converter must be of type Converter<ResponseBody, " + type + ">"));
            } catch (Exception e) {
                // Reached for errors outside the decoder loop, such as reading the type or closing
                // the body.
                callback.onFailure(e);
            }
        }

        @Override
        public void onFailure(@Nullable Call call, @Nullable IOException exception) {
            if (callback != null) {
                callback.onFailure(exception);
            }
        }

        public final void handleError(Response response) {
            // Only status code and reason phrase are reported; the error body is not read and is
            // closed by onResponse.
            callback.onFailure(new HttpException(response.code(), response.message()));
        }

        public Cancelable enqueue() {
            // Queues the call with this object as its callback; OkHttp allows a Call to run once,
            // so a second enqueue throws.
            call.enqueue(this);
            return this;
        }
    }


    // Stream over a response body that reports the body's content length as available bytes.
    public static class ResponseBodyStream extends InputStream {

        public final InputStream source;
        public final long contentLength;

        /**
         * Both values are taken from the body once, at construction.
         */
        public ResponseBodyStream(ResponseBody body) {
            source = body.byteStream();
            contentLength = body.contentLength();
        }

        @Override
        public int available() throws IOException {
            return (int) contentLength;
        }

        @Override
        public void close() throws IOException {
            // Closing the byte stream closes the response body and lets OkHttp release its
            // connection.
            source.close();
        }

        @Override
        public void mark(int readLimit) {
            source.mark(readLimit);
        }

        @Override
        public boolean markSupported() {
            return source.markSupported();
        }

        @Override
        public int read() throws IOException {
            return source.read();
        }

        @Override
        public byte[] readAllBytes() throws IOException {
            // Delegates to source from API 33 (TIRAMISU) on; earlier releases take the base
            // InputStream path instead.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? source.readAllBytes() : super.readAllBytes();
        }

        @Override
        public byte[] readNBytes(int len) throws IOException {
            // Same API 33 split as readAllBytes.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? source.readNBytes(len) : super.readNBytes(len);
        }

        @Override
        public void reset() throws IOException {
            source.reset();
        }

        @Override
        public long skip(long n) throws IOException {
            return source.skip(n);
        }

        @Override
        public long transferTo(OutputStream out) throws IOException {
            // Same API 33 split as readAllBytes.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? source.transferTo(out) : super.transferTo(out);
        }

        public void skipBytesCompat(long n) throws IOException {
            // skipNBytes was added in API 34, one level later than the other overloads; older
            // releases have no base class version, so the bytes are read through read().
            if (Build.VERSION.SDK_INT >= 34) {
                source.skipNBytes(n);
            } else {
                // An n of zero or less reads nothing; e.g. n = 3 with two bytes left reads both,
                // then the third read returns -1 and EOFException is thrown.
                for (; n > 0; n--) {
                    if (read() == -1) {
                        throw new EOFException();
                    }
                }
            }
        }

        @Override
        public int read(byte[] b) throws IOException {
            // Bulk reads go straight to source instead of the base class's loop of single-byte
            // reads.
            return source.read(b);
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            return source.read(b, off, len);
        }

        @Override
        public int readNBytes(byte[] b, int off, int len) throws IOException {
            // Same API 33 split as readAllBytes.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? source.readNBytes(b, off, len) : super.readNBytes(b, off, len);
        }
    }
}
