package app.gravity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.config2.EventLogger;
import backend.Backend;
import backend.CentralServer;
import bridge.Compliance;
import central.AppConfig;
import central.CentralInitializer;
import central.Fresh;

@RunWith(RobolectricTestRunner.class)
public class GravityTrackerTest {

    /** The engine starts after consent with the session's user; UI events reach it and the analytics intake. */
    @Test
    public void engineStartsAfterConsentAndTakesTheEvents() throws Exception {
        // The server starts before consent, so the engine can be checked both before and after the
        // grant.
        CentralServer server = Backend.startBeforeConsent();
        try {
            Fresh.process();
            Application app = RuntimeEnvironment.getApplication();
            CentralInitializer.init(app, new AppConfig.Builder()
                    .setAppKey(Backend.appKey())
                    .setBaseUrl(Backend.url(""))
                    .setChannel("local")
                    .setCompliancePolicy(Compliance.Region.CHINA)
                    .build());
            GravityTracker.init("gravity-token", false);
            // Tracked before consent: it is absent from the recorded calls and from the reports.
            GravityTracker.trackEvent("100300", Map.of("id", 1));
            // No engine exists until consent is granted.
            assertNull(GravityTracker.getSdk());
            assertEquals(GravityTracker.STATUS_UNKNOWN, GravityTracker.getAttributionStatus());

            Compliance.setPolicyGranted(true);
            // Attribution is asked for asynchronously after the grant, so it is polled for until
            // set.
            Backend.await(() -> GravityTracker.isAttributed() != null);
            assertEquals(GravityTracker.STATUS_NOT_ATTRIBUTED, GravityTracker.getAttributionStatus());
            // The result is stored as the string "false", not as a boolean.
            assertEquals("false", app.getSharedPreferences("gravityEngine", 0).getString("is_attributed", null));

            // An event logged through EventLogger also reaches the engine as track 100301.
            EventLogger.logWithKey("100301", "id", 1004);
            GravityTracker.trackAdShow("a1", "splash", "splash", "p1", "csj", 1.5f);
            GravityTracker.trackPay(1, "paid", "o1", "", "");
            GravityTracker.trackWithdraw(1, "done", "wallet", "cash", "");
            List<String> calls = new ArrayList<>();
            for (JSONObject entry : GravityTracker.getSdk().getRecorded()) {
                calls.add(entry.getString("call") + (entry.has("event") ? " " + entry.getString("event") : ""));
            }
            // The list is exact and ordered, with initialize first, so any extra call, the
            // pre-consent event among them, fails the test.
            assertEquals(List.of("initialize", "track 100301", "trackAdShowEvent", "trackPayEvent", "trackWithdrawEvent"), calls);
            // The access token passed to init is what the engine's initialize call receives.
            assertEquals("gravity-token", GravityTracker.getSdk().getRecorded().get(0).getString("accessToken"));
            Backend.await(() -> !server.reports().isEmpty());
            // The first report's first event is 100301, so the pre-consent 100300 was never sent
            // ahead of it.
            assertEquals("100301", server.reports().get(0).getAsJsonArray("es").get(0).getAsJsonObject().get("ev").getAsString());
        } finally {
            server.stop();
        }
    }
}
