package central;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.prisavia.nav.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.auth.AuthManager;
import app.auth.AuthSdk;
import app.config5.RemoteConfig;
import backend.Backend;
import backend.CentralServer;
import bridge.Compliance;

@RunWith(RobolectricTestRunner.class)
public class CentralInitializerTest {

    /**
     * Kept in a field so tearDown can stop the server even when an assertion fails partway
     * through.
     */
    private CentralServer server;

    @After
    public void tearDown() {
        // Null when Fresh.process() or Fresh.server() threw before the assignment.
        if (server != null) {
            server.stop();
        }
    }

    /** Start-up as the App class does it: settings held, waiting callbacks run, the rest waits for consent. */
    @Test
    public void startUpHoldsTheSettingsAndStartsTheServicesAfterConsent() throws Exception {
        // Without this reset, state left by an earlier test in the same sandbox would show in the
        // assertions below, such as an initialized CentralInitializer or queued consent listeners.
        Fresh.process();
        server = Fresh.server();
        Application app = RuntimeEnvironment.getApplication();
        List<String> ready = new ArrayList<>();
        // Registered before init, so it must be held and run by init; the list order proves it ran
        // before the one added after.
        CentralManager.whenReady(() -> ready.add("queued"));

        CentralInitializer.init(app, new AppConfig.Builder()
                .setAppKey(app.getString(R.string.central_app_key))
                .setBaseUrl(server.baseUrl())
                .setChannel("local")
                .setAppId(7)
                .setCompliancePolicy(Compliance.Region.CHINA)
                .build());
        // After init this runs synchronously, so it lands right after "queued" with no looper
        // idling.
        CentralManager.whenReady(() -> ready.add("at once"));

        assertEquals(List.of("queued", "at once"), ready);
        assertEquals(app, AppContext.getApplication());
        assertEquals(server.baseUrl(), CentralManager.getBaseUrl());
        assertEquals("local", CentralInitializer.getChannel());
        assertEquals(7, CentralInitializer.getAppId());
        // Under the CHINA policy nothing is allowed until consent is granted.
        assertFalse(CentralInitializer.isAllowed());
        assertFalse(RemoteConfig.getInstance().initialized);
        // turning debug logging on leaves consent to the user
        CentralInitializer.setDebug(true);
        assertFalse(CentralInitializer.isAllowed());

        // With the token cleared, the await below can only pass if a token is fetched after
        // consent.
        AuthManager.getInstance().clearToken();
        // Granting consent starts RemoteConfig synchronously, which is checked on the next line.
        // The token fetch goes over the network, so it is polled.
        Compliance.setPolicyGranted(true);
        assertTrue(RemoteConfig.getInstance().initialized);
        Backend.await(() -> AuthSdk.getToken() != null);
    }
}
