/*
 * Describes a pluggable TLS backend for OkHttp sockets. It reports whether the backend is
 * available and whether a given socket uses it. It sets application protocols on a socket and
 * reads back the selected one. It can also recognise a socket factory and extract that factory's
 * trust manager. TlsProviderDefaults holds static fallbacks for implementations that do not handle
 * socket factories.
 */
package app.tls;

import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Protocol;

public interface TlsProvider {

    boolean isSupported();

    boolean isTlsEnabled(@NonNull SSLSocket sslSocket);

    void configureProtocols(@NonNull SSLSocket sslSocket, @Nullable String host, @NonNull List<? extends Protocol> protocols);

    @Nullable
    String getSelectedProtocol(@NonNull SSLSocket sslSocket);

    boolean isFactoryConfigured(@NonNull SSLSocketFactory sslSocketFactory);

    @Nullable
    X509TrustManager getTrustManager(@NonNull SSLSocketFactory sslSocketFactory);

    /* Default implementations used by providers that do not handle socket factories. */
    public static final class TlsProviderDefaults {
        /**
         * Answers false for every factory; checkNotNullParameter throws on a null factory, but the
         * provider argument is not checked.
         */
        public static boolean supportsSocketFactory(@NonNull TlsProvider tlsProvider, @NonNull SSLSocketFactory sslSocketFactory) {
            Intrinsics.checkNotNullParameter(sslSocketFactory, "sslSocketFactory");
            return false;
        }

        @Nullable
        public static X509TrustManager getTrustManager(@NonNull TlsProvider tlsProvider, @NonNull SSLSocketFactory sslSocketFactory) {
            Intrinsics.checkNotNullParameter(sslSocketFactory, "sslSocketFactory");
            return null;
        }
    }
}
