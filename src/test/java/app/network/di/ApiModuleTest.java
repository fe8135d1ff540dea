package app.network.di;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net2.HttpClientFactory;
import backend.Backend;
import backend.CentralServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiModuleTest {

    private CentralServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts its own server and stops it in tearDown, so the port is free again for
        // the next test.
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void clientWithCacheAndBodyLog() throws Exception {
        List<String> log = Backend.logOf("ApiTest");
        OkHttpClient client = HttpClientFactory.buildHttpClient("ApiTest", true);
        Request apk = new Request.Builder().url(Backend.url("/update/app-update.apk")).build();
        try (Response first = client.newCall(apk).execute()) {
            // The body is read in full before closing, so OkHttp can store the response and the
            // second call is served from the cache.
            first.body().bytes();
            assertNull(first.cacheResponse());
        }
        try (Response second = client.newCall(apk).execute()) {
            assertNotNull(second.cacheResponse());
        }
        File cacheRoot = RuntimeEnvironment.getApplication().getExternalCacheDir();
        // The cache is kept in "contoso_net" under the external cache folder.
        assertTrue(new File(cacheRoot, "contoso_net").isDirectory());

        RequestBody json = RequestBody.create("{\"confCodes\":[\"ad_strategy\"]}", MediaType.parse("application/json"));
        client.newCall(new Request.Builder().url(Backend.url("/central/open/v1/conf/objects"))
                .header("AppKey", Backend.appKey()).post(json).build()).execute().close();
        // With body logging on, the reply's JSON reaches the "ApiTest" logger, formatted with a
        // space after each colon.
        assertTrue(log.stream().anyMatch(l -> l.contains("\"adEnabled\": true")));
    }
}
