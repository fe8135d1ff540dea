package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import android.net.wifi.WifiInfo;

import app.wifi.WifiSsid;
import central.AppContext;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
    }

    @Test
    public void displayUnitsFollowTheScreenDensity() {
        float density = app.getResources().getDisplayMetrics().density;
        // Converting dp to px multiplies by the density: at density 2, 16 dp is 32 px, and pxToDp
        // turns it back into 16.
        assertEquals(16 * density, DisplayUtils.dipToPx(16), 0.01f);
        assertEquals(16, DisplayUtils.pxToDp(16 * density), 0.01f);
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, DisplayUtils.getScreenWidth());
        assertTrue(DisplayUtils.getScreenHeight() > 0);
    }

    @Test
    public void processesAreFoundByName() {
        // The test's own process, named after the package, is always running.
        assertTrue(ProcessUtils.isProcessRunning(app.getPackageName()));
    }

    @Test
    public void ssidIsReadFromTheWifiConnection() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(wifi).setConnectionInfo(info);
        // The SSID comes back wrapped in double quotes, as WifiInfo reports it: home becomes
        // "home" with quotes.
        assertEquals("\"home\"", WifiSsid.createSsidSupplier(app).getSsid());
    }
}
