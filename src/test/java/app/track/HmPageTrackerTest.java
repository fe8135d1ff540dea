package app.track;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import backend.Backend;
import backend.CentralServer;
import bridge.Compliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HmPageTrackerTest {

    private CentralServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eventSentWithCommonParametersAfterConsent() throws Exception {
        Compliance.setPolicyGranted(false);
        // Tracked before consent. The report checked below starts with the event tracked after
        // consent.
        HmPageTracker.getInstance().trackEvent("before_consent", null);
        Compliance.setPolicyGranted(true);
        HmPageTracker.getInstance().trackEvent("poi_search", Collections.singletonMap("keyword", "cafe"));
        // Sending is asynchronous. await runs the main looper until the server has received a
        // report.
        Backend.await(() -> !server.reports().isEmpty());
        assertEquals(1, server.reports().size());
        JsonObject body = server.reports().get(0);
        assertEquals(Backend.appKey(), body.get("ak").getAsString());
        assertEquals("android", body.get("os").getAsString());
        JsonObject event = body.getAsJsonArray("es").get(0).getAsJsonObject();
        assertEquals("track", event.get("ty").getAsString());
        assertEquals("poi_search", event.get("ev").getAsString());
        assertEquals("cafe", event.getAsJsonObject("pr").get("keyword").getAsString());
        JsonObject common = body.getAsJsonObject("cp");
        // Package name, $aplf and channel come from the app and from Backend's CentralParams,
        // whose channel is "local".
        assertEquals("com.prisavia.nav", common.get("$pkg").getAsString());
        assertEquals(1, common.get("$aplf").getAsInt());
        assertEquals("local", common.get("$chnl").getAsString());
        assertTrue(body.get("ft").getAsLong() > 0);
    }
}
