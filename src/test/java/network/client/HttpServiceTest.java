package network.client;

import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config3.ConfCodes;
import app.config3.ItemList;
import app.convert.TypeHolder;
import backend.Backend;
import backend.CentralServer;
import exception.HttpException;
import interceptor.GsonBodyConverterFactory;
import model.BaseResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpServiceTest {

    private static final String CONFIGS = "/central/open/v1/conf/objects";

    private CentralServer server;
    private HttpService service;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // gzip on (the flag's one effect), logging on
        service = new HttpService.Builder().setRetryOnFailure(true).setLogging(true, "HttpTest")
                .addConverterFactory(GsonBodyConverterFactory.create(new Gson())).build();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void callRunsAtOnceQueuedAndStreamed() throws Exception {
        // Collects the lines logged under the tag given to setLogging.
        List<String> log = Backend.logOf("HttpTest");
        BaseResponse<ItemList<Map<String, Object>>> now = service.newCall().setUrl(Backend.url(CONFIGS))
                .addHeader("AppKey", Backend.appKey()).setBody(new ConfCodes(new String[]{"timer_ads_conf"}))
                .execute(new TypeHolder<BaseResponse<ItemList<Map<String, Object>>>>() {});
        // Gson reads JSON numbers in a Map<String, Object> as Double, so 3 compares as 3.0.
        assertEquals(3.0, now.getData().getItems().get(0).getValue().get("type"));

        AtomicReference<Object> queued = new AtomicReference<>();
        // The callback runs on another thread, hence the AtomicReference.
        service.newCall().setUrl(Backend.url(CONFIGS)).addHeader("AppKey", Backend.appKey())
                .setBody(new ConfCodes(new String[]{"ad_strategy"}))
                .enqueue(new ApiCallback<BaseResponse<ItemList<Map<String, Object>>>>() {
                    public void onStart(Cancelable cancelable) {
                        // compareAndSet keeps the start marker from overwriting a result that
                        // arrived first.
                        queued.compareAndSet(null, "started");
                    }

                    public void onSuccess(BaseResponse<ItemList<Map<String, Object>>> response) {
                        queued.set(response.getData().getItems().get(0).getValue());
                    }

                    public void onFailure(Exception e) {
                        queued.set(e);
                    }
                });
        // Waits for the Map, not for the start marker.
        Backend.await(() -> queued.get() instanceof Map);
        assertEquals(true, ((Map<?, ?>) queued.get()).get("adEnabled"));

        // The streamed body must match the file the stub serves byte for byte. The path is
        // relative to the working directory.
        try (InputStream in = service.newCall().setUrl(Backend.url("/update/app-update.apk")).get().executeStream()) {
            byte[] file = Files.readAllBytes(new File("stubs/java/backend/app-update.apk").toPath());
            assertTrue(Arrays.equals(file, in.readAllBytes()));
        }
        // The logger writes "--> METHOD url" for the request and "<-- code url" for the response.
        assertTrue(log.stream().anyMatch(l -> l.startsWith("--> POST " + Backend.url(CONFIGS))));
        assertTrue(log.stream().anyMatch(l -> l.startsWith("<-- 200 " + Backend.url(CONFIGS))));
    }

    @Test
    public void failedCallsReachOnFailure() throws Exception {
        AtomicReference<Exception> failure = new AtomicReference<>();
        service.newCall().setUrl(Backend.url("/update/missing.apk")).get().enqueue(new ApiCallback<String>() {
            public void onStart(Cancelable cancelable) {
            }

            public void onSuccess(String body) {
            }

            public void onFailure(Exception e) {
                failure.set(e);
            }
        });
        Backend.await(() -> failure.get() != null);
        // A failed HTTP status reaches onFailure as an HttpException that carries the status code.
        // executeStream throws the same exception.
        assertEquals(404, ((HttpException) failure.get()).code);
        try {
            service.newCall().setUrl(Backend.url("/update/missing.apk")).get().executeStream();
            throw new AssertionError("no exception");
        } catch (HttpException e) {
            assertEquals(404, e.code);
        }
        BaseResponse<Object> refused = service.newCall().setUrl(Backend.url(CONFIGS)).addHeader("AppKey", "other")
                .setBody(new ConfCodes(new String[]{"ad_strategy"})).execute(new TypeHolder<BaseResponse<Object>>() {});
        // A wrong AppKey is answered in the body with code 401, and execute returns it instead of
        // throwing.
        assertEquals(401, refused.getCode());
    }
}
