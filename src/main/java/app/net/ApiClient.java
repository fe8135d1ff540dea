package app.net;

import app.json3.GsonProvider;
import central.CentralManager;
import interceptor.ErrorInterceptor;
import network.client.HttpService;

/** The ad server's HTTP client: JSON bodies both ways. */
public final class ApiClient {

    public static final String LOG_TAG = "PrisaviaAdHttp";

    private static volatile HttpService client;

    private ApiClient() {
    }

    public static HttpService getClient() {
        if (client == null) {
            synchronized (ApiClient.class) {
                if (client == null) {
                    HttpService.Builder builder = new HttpService.Builder();
                    builder.setLogging(CentralManager.isDebug(), LOG_TAG);
                    builder.addConverterFactory(ErrorInterceptor.create(GsonProvider.getGson()));
                    client = builder.build();
                }
            }
        }
        return client;
    }
}
