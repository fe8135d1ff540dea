package amap;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.NaviSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bridge.Compliance;
import central.Fresh;

@RunWith(RobolectricTestRunner.class)
public class AmapHelperTest {

    /** The map SDKs hear the privacy agreement only once the user has consented; then navi can start. */
    @Test
    public void navigationStartsOnlyAfterConsent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Fresh.process();
        // Resets navi's privacy flag, so only the consent below can let navi start.
        NaviSetting.updatePrivacyAgree(app, false);
        Compliance.init(app, "key", "http://127.0.0.1:1", Compliance.Region.CHINA, false);

        AmapHelper.initSdks(app);
        // Before consent, initSdks leaves navi unable to start, and getInstance throws.
        assertThrows(AMapException.class, () -> AMapNavi.getInstance(app));

        // initSdks is not called again, so granting consent alone must pass the agreement on to
        // the map SDKs.
        Compliance.setPolicyGranted(true);
        assertNotNull(AMapNavi.getInstance(app));
    }
}
