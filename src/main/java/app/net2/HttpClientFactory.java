/*
 * Builds the app's shared OkHttp client with a response cache, a logging interceptor, the platform
 * hostname verifier and a TLS socket factory. createSslSettings picks a trust manager in order: an
 * explicit one, then one built from supplied certificate streams, then the system default. It
 * pairs that trust manager with an SSLContext that also carries any client key managers. getClient
 * builds the client once, lazily, under double-checked locking on the volatile client field, with
 * debug logging off. The cache lives in a subdirectory of the external cache dir, or of the
 * internal one when external storage is unavailable.
 */
package app.net2;

import android.content.Context;
import android.util.Pair;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import central.AppContext;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

import logging.LogLevel;
import logging.LoggingInterceptor;

public class HttpClientFactory {

    public static final String BASE_URL = "";
    public static final String CERT_TYPE = "";
    public static final String KEYSTORE_TYPE = "";
    public static final String PROTOCOL = "TLS";

    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, the size bound passed to the OkHttp Cache.
     */
    public static final long CACHE_SIZE = 50 * 1024 * 1024;
    public static X509TrustManager TRUST_ALL = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    public static Pair<X509TrustManager, SSLSocketFactory> createDefaultSslSettings() {
        // Three nulls leave trustFiles as an empty array, so no key managers or trust managers are
        // built and the system trust manager is chosen.
        return createSslSettings(null,null,null);
    }
    public static Pair<X509TrustManager, SSLSocketFactory> createSslSettings(X509TrustManager manager,
                                                                             InputStream keyFile,
                                                                             String keyPassword,
                                                                             InputStream... trustFiles) {

        X509TrustManager trustManager;
        SSLSocketFactory socketFactory;
        // Both builders return null rather than throw on missing input or a load error, leaving
        // the fallback chain below to choose the trust source.
        KeyManager[] keyManagers = buildKeyManagers(keyFile, keyPassword);
        TrustManager[] trustManagers = buildTrustManagers(trustFiles);
        try {
            if (manager != null) {
                trustManager = manager;
            } else if (trustManagers != null) {
                trustManager = findX509TrustManager(trustManagers);
            } else {
                trustManager = systemTrustManager();
            }
            SSLContext sslContext = SSLContext.getInstance(PROTOCOL);
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            socketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            // Missing TLS or trust algorithms surface as an unchecked AssertionError, so callers
            // need no checked-exception handling.
            throw new AssertionError(e);
        }
        return new Pair<>(trustManager, socketFactory);
    }

    // 系统默认的信任管理器，按系统信任的 CA 校验证书
    private static X509TrustManager systemTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        return findX509TrustManager(factory.getTrustManagers());
    }

    public static Cache getCache() {
        Context context = AppContext.getContext();
        File directory = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, hence the
        // fallback to the internal cache dir.
        if (directory == null) {
            directory = context.getCacheDir();
        }
        File cacheDir = new File(directory, "contoso_net");
        if (!(cacheDir.isDirectory() && cacheDir.exists())) {
            cacheDir.mkdirs();
        }
        return new Cache(cacheDir, CACHE_SIZE);
    }

    public static KeyManager[] buildKeyManagers(InputStream keyFile, String keyPassword) {
        try {
            // A client key store needs both the stream and the password; missing either means no
            // client certificate is offered.
            if (keyFile == null || keyPassword == null) return null;

            KeyStore clientKeyStore = KeyStore.getInstance(KEYSTORE_TYPE);
            clientKeyStore.load(keyFile, keyPassword.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // The same password both opens the key store and unlocks its private keys.
            kmf.init(clientKeyStore, keyPassword.toCharArray());

            return kmf.getKeyManagers();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static TrustManager[] buildTrustManagers(InputStream... trustFiles) {
        try {
            // Null or empty input returns null, so createSslSettings falls back to the system
            // trust manager.
            if (trustFiles == null || trustFiles.length <= 0) return null;

            CertificateFactory certificateFactory = CertificateFactory.getInstance(CERT_TYPE);
            KeyStore trustKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustKeyStore.load(null);
            int i = 0;
            for (InputStream in : trustFiles) {
                // Each certificate is stored under its position as alias, such as "0" then "1", so
                // entries never collide; each stream is closed once parsed.
                trustKeyStore.setCertificateEntry(Integer.toString(i++), certificateFactory.generateCertificate(in));
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trustKeyStore);
            return tmf.getTrustManagers();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any failure, even on one certificate, discards them all and returns null, which sends
        // createSslSettings to system trust unless an explicit manager was passed.
        return null;
    }

    public static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager manager : trustManagers) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        // Returns null when no entry is an X509TrustManager.
        return null;
    }

    public static volatile OkHttpClient client ;

    public static OkHttpClient buildHttpClient(String logTag, boolean debug) {
        Pair<X509TrustManager, SSLSocketFactory> pair = HttpClientFactory.createDefaultSslSettings();
        // The trust manager from the pair goes in with its socket factory, so OkHttp uses the same
        // trust decision that built the SSLContext.
        return new OkHttpClient.Builder()
                .addInterceptor(createInterceptor(logTag, debug))
                .hostnameVerifier((hostname, sslSession) -> verifyHostname(hostname, sslSession))
                .cache(HttpClientFactory.getCache())
                .sslSocketFactory(pair.second, pair.first)
                .build();
    }
    public static LoggingInterceptor createInterceptor(String tag, boolean debug) {
        return new LoggingInterceptor.Builder()
                .setEnabled(debug)
                .setRequestTag(tag)
                .setResponseTag(tag)
                .setLevel(LogLevel.BODY)
                .build();
    }

    public static OkHttpClient getClient() {

        // The volatile read plus the second check inside the lock mean only one client is built
        // even when threads race on first use.
        if (client == null) {
            synchronized (HttpClientFactory.class) {
                if (client == null) {
                    client = buildHttpClient(BASE_URL, false);
                }
            }
        }
        return client;
    }

    public static boolean verifyHostname(String hostname, SSLSession session) {
        // Delegates to the platform default hostname verifier, so host names are matched against
        // the server certificate as HttpsURLConnection does.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
