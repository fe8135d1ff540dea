package app.tls;

import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import net.ApplicationProtocol;

import checks.ParameterChecksKt;

public interface TlsProvider {

    boolean isSupported();

    boolean isTlsEnabled(@annotation.NotNullMarker SSLSocket sslSocket);

    void configureProtocols(@annotation.NotNullMarker SSLSocket sslSocket, @annotation.NullableMarker String host, @annotation.NotNullMarker List<? extends ApplicationProtocol> protocols);

    @annotation.NullableMarker
    String getSelectedProtocol(@annotation.NotNullMarker SSLSocket sslSocket);

    boolean isFactoryConfigured(@annotation.NotNullMarker SSLSocketFactory sslSocketFactory);

    @annotation.NullableMarker
    X509TrustManager getTrustManager(@annotation.NotNullMarker SSLSocketFactory sslSocketFactory);

    /* Default implementations used by providers that do not handle socket factories. */
    public static final class TlsProviderDefaults {
        public static boolean supportsSocketFactory(@annotation.NotNullMarker TlsProvider tlsProvider, @annotation.NotNullMarker SSLSocketFactory sslSocketFactory) {
            ParameterChecksKt.checkParameterNotNull(sslSocketFactory, "sslSocketFactory");
            return false;
        }

        @annotation.NullableMarker
        public static X509TrustManager getTrustManager(@annotation.NotNullMarker TlsProvider tlsProvider, @annotation.NotNullMarker SSLSocketFactory sslSocketFactory) {
            ParameterChecksKt.checkParameterNotNull(sslSocketFactory, "sslSocketFactory");
            return null;
        }
    }
}
