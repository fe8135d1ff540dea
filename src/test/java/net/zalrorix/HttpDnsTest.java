/*
 * Sends config requests through HttpService to a local CentralServer, with the URL's host replaced
 * by names that only the server's DoH endpoint knows. A request can succeed only if the client
 * resolves that host over DNS-over-HTTPS. setUp starts a fresh server for each test and tearDown
 * stops it. configCode posts an ad_strategy request with the app key and returns the envelope's
 * code, where 0 means success.
 */
package net.zalrorix;

import com.google.gson.Gson;

import java.net.UnknownHostException;
import java.util.Map;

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
import interceptor.GsonBodyConverterFactory;
import model.BaseResponse;
import network.client.HttpService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The resolver chain that HttpService builds, against the DoH stand-in named by the settings. */
@RunWith(RobolectricTestRunner.class)
public class HttpDnsTest {

    private CentralServer server;
    private HttpService service;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        service = new HttpService.Builder().addConverterFactory(GsonBodyConverterFactory.create(new Gson())).build();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String url(String host) {
        // The port and path stay the same, so the request reaches this server only if the
        // swapped-in name resolves to 127.0.0.1.
        return Backend.url("/central/open/v1/conf/objects").replace("127.0.0.1", host);
    }

    /** The central answer's code for a config request sent to host. */
    private int configCode(String host) throws Exception {
        BaseResponse<ItemList<Map<String, Object>>> response = service.newCall().setUrl(url(host))
                .addHeader("AppKey", Backend.appKey()).setBody(new ConfCodes(new String[]{"ad_strategy"}))
                .execute(new TypeHolder<BaseResponse<ItemList<Map<String, Object>>>>() {});
        return response.getCode();
    }

    @Test
    public void hostFoundThroughDnsOverHttps() throws Exception {
        // central.test's A record is 127.0.0.1
        assertEquals(0, configCode("central.test"));
    }

    @Test
    public void aliasHostFoundByTheAddressBesideItsAlias() throws Exception {
        // www.central.test is a CNAME of central.test, a name that the system resolver doesn't know
        assertEquals(0, configCode("www.central.test"));
    }

    @Test
    public void unknownHostFailsAfterEveryResolverAndRetry() throws Exception {
        try {
            service.newCall().setUrl(url("nowhere.central.test")).get().executeStream();
            // This line is reached only if the name resolved. AssertionError is not an
            // UnknownHostException, so it passes the catch and fails the test.
            throw new AssertionError("resolved");
        } catch (UnknownHostException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("after 3 attempts"));
        }
    }
}
