package app.config5;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.CentralServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    private CentralServer server;
    private final List<Object> results = new ArrayList<>();
    /**
     * A success adds the JSONObject and a failure adds its Integer code, so get's caller casts to
     * the expected one.
     */
    private final ConfigListener listener = new ConfigListener() {
        public void onSuccess(JSONObject config) {
            results.add(config);
        }

        public void onFail(int code, String message) {
            results.add(code);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Object get(String key, int mode) throws InterruptedException {
        results.clear();
        RemoteConfig.getInstance().getConfig(key, listener, mode);
        Backend.await(() -> !results.isEmpty());
        // Only the first answer counts; a later callback for the same request would be ignored.
        return results.get(0);
    }

    @Test
    public void configFetchedCachedAndPreloaded() throws Exception {
        RemoteConfig config = RemoteConfig.getInstance();
        config.init();
        // This network-first fetch also fills the cache that the cache-first read reads after the
        // server stops.
        assertEquals(3, ((JSONObject) get("timer_ads_conf", RemoteConfig.MODE_NETWORK_FIRST)).getInt("type"));
        config.preloadConfigs("ad_strategy", "app_update");
        // Only app_update is awaited; ad_strategy's cache is expected to be filled by the same
        // preload.
        Backend.await(() -> config.readCachedConfig("app_update") != null);
        server.stop();
        // the server is gone: each key comes from its own cache
        assertEquals(3, ((JSONObject) get("timer_ads_conf", RemoteConfig.MODE_CACHE_FIRST)).getInt("type"));
        // Network-first falls back to this key's cache once the server is gone.
        assertEquals(true, ((JSONObject) get("ad_strategy", RemoteConfig.MODE_NETWORK_FIRST)).getBoolean("adEnabled"));
        assertEquals("v1.1.0", ((JSONObject) get("app_update", RemoteConfig.MODE_CACHE_ONLY)).getString("version"));
    }

    @Test
    public void failuresReachTheListener() throws Exception {
        try {
            // Use before init throws at once instead of reaching the listener.
            RemoteConfig.getInstance().getConfig("ad_strategy", listener);
            throw new AssertionError("used before init");
        } catch (IllegalStateException expected) {
        }
        RemoteConfig.getInstance().init();
        assertEquals(RemoteConfig.CODE_KEY_EMPTY, get("", RemoteConfig.MODE_NETWORK_FIRST));
        assertEquals(RemoteConfig.CODE_FAILED, get("no_such_key", RemoteConfig.MODE_NETWORK_ONLY));
        // Nothing was ever cached for this key, so cache-only fails.
        assertEquals(RemoteConfig.CODE_FAILED, get("ad_strategy", RemoteConfig.MODE_CACHE_ONLY));
        server.stop();
        // Unlike the fallback in the other test, no cache exists here, so network-first fails too.
        assertEquals(RemoteConfig.CODE_FAILED, get("ad_strategy", RemoteConfig.MODE_NETWORK_FIRST));
    }
}
