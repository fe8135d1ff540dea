package app.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.prisavia.nav.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

import app.api.ResultCallback;
import backend.Backend;
import backend.CentralServer;
import bridge.Compliance;
import bridge.ComplianceDevices;
import central.Fresh;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> fixes = new ArrayList<>();
    private final ResultCallback<double[]> callback = new ResultCallback<double[]>() {
        @Override
        public void onResult(double[] result) {
            fixes.add(result[0] + "," + result[1]);
        }

        @Override
        public void onError(Exception e) {
            fixes.add(e.getMessage());
        }
    };

    @Before
    public void setUp() throws Exception {
        // Runs before each init here, as in countryFromTheServerAfterConsent, so every test starts
        // from its own Compliance.init.
        Fresh.process();
        Compliance.init(app, "key", "http://127.0.0.1:1", null, false);
    }

    /** A fine fix from the best enabled provider, once the permission is granted. */
    @Test
    public void fineFixFromTheBestProvider() {
        // Without the permission the callback gets an error rather than a fix. It runs inline
        // through Runnable::run, so the list is filled before the assertion.
        Compliance.getDevices().getFineLocation(Runnable::run, callback);
        assertEquals(List.of("ACCESS_FINE_LOCATION permission denied"), fixes);
        fixes.clear();

        // The fix is requested only after the grant and an enabled GPS provider, so the simulated
        // location below reaches a pending request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Compliance.getDevices().getFineLocation(Runnable::run, callback);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9042);
        fix.setLongitude(116.4074);
        locations.simulateLocation(fix);
        // Latitude and longitude arrive joined as "lat,lng": 39.9042 and 116.4074 give
        // "39.9042,116.4074".
        assertEquals(List.of("39.9042,116.4074"), fixes);
    }

    /** The country comes from the server's lookup of this machine's address, once consent is given. */
    @Test
    public void countryFromTheServerAfterConsent() throws Exception {
        CentralServer server = Fresh.server();
        try {
            Fresh.process();
            // The real app key and the test server's address, so the lookup made after consent
            // reaches the server started above.
            Compliance.init(app, app.getString(R.string.central_app_key), server.baseUrl(), Compliance.Region.CHINA, false);
            ComplianceDevices devices = Compliance.getDevices();
            // Before consent the country is the empty string, not null.
            assertEquals("", devices.getCountry());

            Compliance.setPolicyGranted(true);
            // The lookup's callback sets the fields, then saves them: waiting for the save sees both.
            Backend.await(() -> "CN".equals(app.getSharedPreferences("compliance_devices", 0).getString("countryIso", null)));
            assertEquals("China", devices.getCountry());
            assertEquals("CN", devices.getCountryIso());
            assertEquals("Beijing", devices.getCity());
        } finally {
            server.stop();
        }
    }
}
