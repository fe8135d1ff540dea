package bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.api.ResultCallback;
import central.Fresh;

@RunWith(RobolectricTestRunner.class)
public class ComplianceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Fresh.process();
        // A fixed ANDROID_ID, so the value read after consent can be compared exactly.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    /** A region that needs consent: nothing before it; the grant is kept and told once to each listener. */
    @Test
    public void consentIsAskedKeptAndToldOnce() {
        Compliance.init(app, "key", "http://127.0.0.1:1", Compliance.Region.CHINA, false);
        List<Boolean> heard = new ArrayList<>();
        // A listener added before consent is not called.
        Compliance.addListener(heard::add);
        assertFalse(Compliance.isGranted());
        assertEquals(List.of(), heard);

        Compliance.setPolicyGranted(true);
        // Granting twice still tells each listener only once.
        Compliance.setPolicyGranted(true);
        assertTrue(Compliance.isGranted());
        assertEquals(List.of(true), heard);
        // The grant is saved under policy_granted in prisavia_compliance.
        assertTrue(app.getSharedPreferences("prisavia_compliance", 0).getBoolean("policy_granted", false));

        // A new init reads the saved grant back, so consent outlasts re-initialisation.
        Compliance.init(app, "key", "http://127.0.0.1:1", Compliance.Region.CHINA, false);
        assertTrue(Compliance.isGranted());
    }

    /** Device data is empty before consent, there after it. */
    @Test
    public void deviceDataOnlyAfterConsent() {
        Compliance.init(app, "key", "http://127.0.0.1:1", Compliance.Region.CHINA, false);
        ComplianceDevices devices = Compliance.getDevices();
        List<String> oaid = new ArrayList<>();
        ResultCallback<String> callback = new ResultCallback<String>() {
            @Override
            public void onResult(String result) {
                oaid.add(result);
            }

            @Override
            public void onError(Exception e) {
                oaid.add(e.getMessage());
            }
        };
        devices.getOaid(Runnable::run, callback);
        // Before consent the OAID request fails with this message. It is delivered inline through
        // Runnable::run.
        assertEquals(List.of("policy not granted or not allowed."), oaid);
        // Before consent the text fields are empty rather than null, and the CPU count is 0.
        assertEquals("", devices.getModel());
        assertEquals("", devices.getAndroidId());
        assertEquals("", devices.getBrand());
        assertEquals(0, devices.getCpuCount());

        // The devices object fetched before consent returns real values once consent is given,
        // without being fetched again.
        Compliance.setPolicyGranted(true);
        assertEquals(Build.MODEL, devices.getModel());
        assertEquals("a1b2c3d4e5f60718", devices.getAndroidId());
        assertEquals(Build.BRAND, devices.getBrand());
        assertTrue(devices.getCpuCount() > 0);
    }
}
