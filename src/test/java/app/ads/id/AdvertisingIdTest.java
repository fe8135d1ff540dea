package app.ads.id;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.prisavia.nav.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics.ReportRequest;
import backend.Backend;
import backend.CentralServer;
import bridge.Compliance;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdTest {

    /** The device's Google advertising id, read by reflection from Play services, goes with each report once the user agrees. */
    @Test
    public void theAdvertisingIdGoesWithEachReportAfterConsent() throws Exception {
        CentralServer server = AppStart.run(false);
        try {
            // Before consent, the $imei parameter is the empty string.
            assertEquals("", ReportRequest.buildCommonParams().get("$imei"));
            Compliance.setPolicyGranted(true);
            Context app = RuntimeEnvironment.getApplication();
            String id = AdvertisingIdClient.getAdvertisingIdInfo(app).getId();
            // After the grant, the id is filled in asynchronously, so it is polled for; the value
            // sent under $imei is the advertising id.
            Backend.await(() -> id.equals(ReportRequest.buildCommonParams().get("$imei")));
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop();
        }
    }
}
