/*
 * Builds and holds one configured OkHttpClient, plus the ordered converter factories shared by
 * every ApiCall made through newCall. The Builder collects timeouts, executor, DNS, interceptors
 * and converters. The constructor turns these into the client in a fixed interceptor order and
 * puts the built-in converter factories first. getInstance lazily makes a shared service for the
 * central server from CentralManager settings. The static logInterceptor is replaced on each
 * construction, and it is what setLoggingEnabled changes.
 */
package network.client;

import app.convert.Converter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import net.cytalix.StreamBodyConverterFactory;
import net.zalrorix.CloudflareHttpDns;
import net.zalrorix.FallbackDns;
import net.zalrorix.GoogleHttpDns;
import net.zalrorix.RetryDns;
import app.gzip.GzipInterceptor;
import app.json3.GsonProvider;
import central.CentralManager;
import interceptor.GsonBodyConverterFactory;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import response.ResponseConverterFactory;
import request.RequestConverterFactory;
import intercept.AppInterceptor;
import intercept.InterceptorAdapter;
import logging.LogLevel;
import logging.LoggingInterceptor;
import report.CentralHeaderInterceptor;

public class HttpService {
    /**
     * Holds the logger of the most recently constructed service; setLoggingEnabled writes here, so
     * with several services only the newest one's logging changes.
     */
    public static LoggingInterceptor logInterceptor;

    public final OkHttpClient client;
    public final List<Converter.ConverterFactory> converterFactories;

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * built service.
     */
    public static volatile HttpService instance;

    /**
     * The one client for the central server, built on first use the way RemoteConfig builds its
     * own: central's executor and debug flag, JSON bodies, the app key and session token on each
     * request.
     */
    public static HttpService getInstance() {
        if (instance == null) {
            synchronized (HttpService.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two services.
                if (instance == null) {
                    instance = new Builder()
                            .setLogging(CentralManager.isDebug(), "PrisaviaHttp")
                            .setCallbackExecutor(CentralManager.getExecutor())
                            .addConverterFactory(GsonBodyConverterFactory.create(GsonProvider.getGson()))
                            .addInterceptor(new CentralHeaderInterceptor.Builder()
                                    .setEnabled(CentralManager.isEnabled())
                                    .setAppKey(CentralManager.getAppKey())
                                    .setMode(CentralHeaderInterceptor.Mode.V1)
                                    .build())
                            .build();
                }
            }
        }
        return instance;
    }

    public HttpService(Builder builder) {
        // Given a callbackExecutor, the Dispatcher runs queued calls and their ApiCallback methods
        // on that executor's threads, otherwise OkHttp's own pool. A callTimeoutMillis of 0 means
        // no overall limit. Resolvers go to FallbackDns in the order system, GoogleHttpDns,
        // CloudflareHttpDns, then builder.dns, which is null unless setDns was called. RetryDns
        // wraps the whole chain.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .dispatcher(builder.callbackExecutor == null ? new Dispatcher() : new Dispatcher(builder.callbackExecutor))
                .callTimeout(builder.callTimeoutMillis, TimeUnit.MILLISECONDS)
                .connectTimeout(builder.connectTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(builder.readTimeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.writeTimeoutMillis, TimeUnit.MILLISECONDS)
                .dns(RetryDns.of(
                        FallbackDns.of(
                                Dns.SYSTEM,
                                GoogleHttpDns.create(),
                                CloudflareHttpDns.create(),
                                builder.dns
                        )
                ))
                .addInterceptor(createLogInterceptor(builder));
        // OkHttp runs application interceptors in the order added, so the logger is outermost and
        // sees each request before these and the wrapped AppInterceptors change it. Raw
        // Interceptors run before AppInterceptors, and the gzip interceptor, when added, is
        // innermost.
        for (final Interceptor interceptor : builder.httpInterceptors) {
            clientBuilder.addInterceptor(interceptor);
        }
        for (final AppInterceptor interceptor : builder.interceptors) {
            clientBuilder.addInterceptor(InterceptorAdapter.wrap(interceptor));
        }
        if (builder.retryOnFailure) {
            clientBuilder.addInterceptor(GzipInterceptor.create(true));
        }
        client = clientBuilder.build();
        // Client and factory list are final, so only the logging flag can change after
        // construction.
        converterFactories = createConverterFactories(builder);
    }

    /**
     * Makes a BASIC-level logger using logTag for both requests and responses, and stores it in
     * the static field before returning it.
     */
    public static LoggingInterceptor createLogInterceptor(Builder builder) {
        logInterceptor = new LoggingInterceptor.Builder()
                .setRequestTag(builder.logTag)
                .setResponseTag(builder.logTag)
                .setLevel(LogLevel.BASIC)
                .setEnabled(builder.loggingEnabled)
                .build();
        return logInterceptor;
    }

    // Built-in factories are placed ahead of the ones added through the builder.
    public static List<Converter.ConverterFactory> createConverterFactories(Builder builder) {
        // Example: with only the Gson factory added, the three inserts at index 0 give Stream,
        // Request, Response, Gson, each going ahead of the one before. The copy keeps later
        // builder changes out, and the returned list cannot be modified.
        final List<Converter.ConverterFactory> converterFactories = new ArrayList<>(builder.converterFactories);
        converterFactories.add(0, ResponseConverterFactory.create());
        converterFactories.add(0, RequestConverterFactory.create());
        converterFactories.add(0, StreamBodyConverterFactory.create());
        return Collections.unmodifiableList(converterFactories);
    }

    public ApiCall newCall() {
        // Each call gets a fresh request builder but shares this client, with its connection pool
        // and dispatcher, and the factory list.
        return new ApiCall(client, converterFactories);
    }

    public OkHttpClient getClient() {
        return client;
    }

    public void setLoggingEnabled(boolean enabled) {
        logInterceptor.logEnabled = enabled;
    }

    /**
     * Collects settings for an HttpService. The constructor only reads them, so build can be
     * called again to make another service with the same settings.
     */
    public static class Builder {

        public final List<AppInterceptor> interceptors = new ArrayList<>();
        public final List<Converter.ConverterFactory> converterFactories = new ArrayList<>();
        public final List<Interceptor> httpInterceptors = new ArrayList<>();

        /**
         * Connect, read and write limits default to 10 seconds; the call limit defaults to 0,
         * which OkHttp treats as none.
         */
        public long connectTimeoutMillis = 10000;
        public long readTimeoutMillis = 10000;
        public long writeTimeoutMillis = 10000;

        public ExecutorService callbackExecutor;
        /**
         * When true, the constructor adds GzipInterceptor.create(true) as the last interceptor.
         */
        public boolean retryOnFailure;

        public long callTimeoutMillis;
        public boolean loggingEnabled;
        public String logTag;
        /**
         * Optional resolver, last in the constructor's FallbackDns chain.
         */
        public Dns dns;

        public Builder setRetryOnFailure(boolean retryOnFailure) {
            this.retryOnFailure = retryOnFailure;
            return this;
        }

        public Builder setCallbackExecutor(ExecutorService executorService) {
            this.callbackExecutor = executorService;
            return this;
        }

        public Builder addConverterFactory(Converter.ConverterFactory converterFactory) {
            // Null arguments are ignored here and in the other add methods, so the lists never
            // hold null.
            if (converterFactory == null) {
                return this;
            }
            converterFactories.add(converterFactory);
            return this;
        }

        public Builder addHttpInterceptor(Interceptor interceptor) {
            if (interceptor == null) {
                return this;
            }
            httpInterceptors.add(interceptor);
            return this;
        }

        public Builder addInterceptor(AppInterceptor interceptor) {
            if (interceptor == null) {
                return this;
            }
            interceptors.add(interceptor);
            return this;
        }

        public Builder setConnectTimeout(long timeout, TimeUnit unit) {
            // The count is clamped before conversion, e.g. -3 seconds becomes 0 ms. The same
            // clamping applies to the other timeout setters.
            connectTimeoutMillis = unit.toMillis(Math.max(0, timeout));
            return this;
        }

        public Builder setReadTimeout(long timeout, TimeUnit unit) {
            readTimeoutMillis = unit.toMillis(Math.max(0, timeout));
            return this;
        }

        public Builder setWriteTimeout(long timeout, TimeUnit unit) {
            writeTimeoutMillis = unit.toMillis(Math.max(0, timeout));
            return this;
        }

        public Builder setLogging(boolean enabled, String logTag) {
            this.loggingEnabled = enabled;
            this.logTag = logTag;
            return this;
        }

        public Builder setCallTimeout(long timeout, TimeUnit unit) {
            // A zero or negative count leaves OkHttp with no overall call limit.
            callTimeoutMillis = unit.toMillis(Math.max(0, timeout));
            return this;
        }

        public Builder setDns(Dns dns) {
            this.dns = dns;
            return this;
        }

        public HttpService build() {
            return new HttpService(this);
        }
    }
}
