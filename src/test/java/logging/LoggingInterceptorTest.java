package logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoggingInterceptorTest {

    @Test
    public void logsJsonBodiesAndAddsHeaders() throws Exception {
        List<String> logged = new ArrayList<>();
        List<Request> seen = new ArrayList<>();
        MediaType json = MediaType.get("application/json; charset=utf-8");
        // The logging interceptor comes first, so the responder below sees the added header. The
        // responder answers without a network call, so the unreachable port-1 URL is never dialed.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor.Builder().setEnabled(true).setLevel(LogLevel.BODY)
                        .addHeader("AppKey", "k1").setLogger((priority, tag, message) -> logged.add(message)).build())
                .addInterceptor(chain -> {
                    seen.add(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create("{\"code\":0}", json)).build();
                })
                .build();
        Request request = new Request.Builder().url("http://127.0.0.1:1/central/open/v1/conf/objects")
                .post(RequestBody.create("{\"confCodes\":[\"app_update\"]}", json)).build();

        try (Response response = client.newCall(request).execute()) {
            // The body must still be readable after it was logged.
            assertEquals("{\"code\":0}", response.body().string());
        }
        assertEquals("k1", seen.get(0).header("AppKey"));
        // At BODY level exactly two messages come out: the request and the response.
        assertEquals(2, logged.size());
        assertTrue(logged.get(0), logged.get(0).contains("app_update"));
        // The response JSON is logged pretty-printed, so "code":0 appears as "code": 0.
        assertTrue(logged.get(1), logged.get(1).contains("\"code\": 0"));
    }

    @Test
    public void defaultLoggerWritesThroughOkHttpsPlatform() {
        List<String> logged = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) { logged.add(record.getMessage()); }
            public void flush() { }
            public void close() { }
        };
        // HttpLogger.DEFAULT is expected to reach the java.util.logging logger that OkHttp's JVM
        // platform writes to.
        Logger platformLog = Logger.getLogger(OkHttpClient.class.getName());
        platformLog.addHandler(handler);
        try {
            HttpLogger.DEFAULT.log(4, "tag", "--> GET /conf");
        } finally {
            // The handler is removed in finally so it never collects other tests' logs.
            platformLog.removeHandler(handler);
        }
        assertEquals(List.of("--> GET /conf"), logged);
    }
}
