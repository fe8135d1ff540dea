package com.velrilio.sdk.config;

import com.android.volley.VolleyError;
import com.velrilio.sdk.WindMillAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.Backend;
import backend.CentralServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The ToBid SDK's config: fetched through Volley from the config server, applied, stored, handed to listeners. */
@RunWith(RobolectricTestRunner.class)
public class SdkConfigManagerTest {

    private CentralServer server;
    private final List<Object> answers = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // as ToBidInit starts the SDK after consent
        WindMillAd.sharedAds().setPersonalizedAdvertisingOn(true);
        // The init listener does nothing. The app id matters because "tobid-local" appears in the
        // config URL asserted below.
        WindMillAd.sharedAds().startWithAppId(RuntimeEnvironment.getApplication(), "tobid-local", new WindMillAd.WindMillAdInitListener() {
            public void onInitSuccess() {
            }

            public void onInitFailed(int code, String message) {
            }
        });
        // These settings are static and would otherwise carry over from an earlier test.
        SdkConfigManager.setSdkConfig(null);
        SdkConfigManager.setCustomConfigUrl("");
        SdkConfigManager.setConfigUpdating(false);
        // The singleton is dropped after the statics are reset, so getInstance builds from the
        // reset state.
        newProcess();
        // Each answer, a config or an error, is appended in order for the assertions.
        SdkConfigManager.addSdkInitConfigListener("splash", new SdkConfigManager.SdkInitConfigListener() {
            public void onConfigLoaded(SdkConfig sdkConfig) {
                answers.add(sdkConfig);
            }

            public void onConfigError(VolleyError volleyError) {
                answers.add(volleyError);
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The singleton goes, as with a new start of the app. */
    private static void newProcess() throws Exception {
        // Reflection on the private static field "instance". Renaming that field breaks this
        // helper.
        Field instance = SdkConfigManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void fetchedConfigIsAppliedAnsweredAndReadBackOnTheNextStart() throws Exception {
        SdkConfigManager manager = SdkConfigManager.getInstance();
        assertEquals(100, manager.getMaxRequestCount()); // the defaults until a config comes
        manager.refreshConfig();
        Backend.await(() -> !answers.isEmpty());

        SdkConfig fetched = (SdkConfig) answers.get(0);
        // The fetched config becomes the shared static config as the same object, not a copy.
        assertSame(fetched, SdkConfigManager.getSdkConfig());
        assertEquals("2", fetched.switches.configVersion);
        assertEquals(50, manager.getMaxRequestCount());
        // 900_000 ms is 15 minutes.
        assertEquals(900_000, manager.getConfigRefreshIntervalMs());
        assertEquals(3600, manager.getTrackRetryExpiredSeconds());

        // read back from the stored file (its endpoints through their protobuf encoding)
        newProcess();
        SdkConfigManager next = SdkConfigManager.getInstance();
        assertEquals(50, next.getMaxRequestCount());
        assertTrue(next.isAdPersonalizationAllowed());
    }

    @Test
    public void failedFetchRetriesOnceAtTheFallbackAndAnswersTheDefaults() throws Exception {
        // With the server down, every fetch fails.
        server.stop();
        SdkConfigManager manager = SdkConfigManager.getInstance();
        manager.refreshConfig();
        // the first failure retries at once, the second waits for the next refresh
        Backend.await(() -> answers.size() == 2);

        // On failure the listener gets the active config object, not the VolleyError.
        assertSame(manager.getActiveConfig(), answers.get(0));
        assertSame(manager.getActiveConfig(), answers.get(1));
        assertEquals(100, manager.getMaxRequestCount());
        assertTrue(SdkConfigManager.isConfigUpdating());
        String fallback = RuntimeEnvironment.getApplication().getString(com.prisavia.nav.R.string.tobid_config_fallback_url);
        // After the retry the URL is the fallback with the appId query. startsWith allows further
        // parameters.
        assertTrue(SdkConfigManager.getConfigUrl().startsWith(fallback + "?appId=tobid-local"));
    }
}
