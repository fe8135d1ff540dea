package update;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.config5.RemoteConfig;
import app.crypto2.HashUtils;
import backend.Backend;
import backend.CentralServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    private CentralServer server;
    /**
     * Written by the download callbacks while the test thread polls it in Backend.await.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private final app.update.UpdateManager.DownloadListener listener = new app.update.UpdateManager.DownloadListener() {
        public void onFailure(app.update.UpdateInfo info, Throwable throwable) {
            events.add(throwable);
        }

        public void onProgress(app.update.UpdateInfo info, float progress) {
            events.add(progress);
        }

        public void onSuccess(app.update.UpdateInfo info, File file) {
            events.add(file);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        RemoteConfig.getInstance().init();
        app.update.UpdateManager.addDownloadListener(listener);
    }

    @After
    public void tearDown() {
        app.update.UpdateManager.removeDownloadListener(listener);
        server.stop();
    }

    /**
     * Errors are ignored, so only a result ends the wait.
     */
    private app.update.UpdateInfo check() throws InterruptedException {
        AtomicReference<app.update.UpdateInfo> result = new AtomicReference<>();
        app.update.UpdateManager.checkUpdate(new app.update.UpdateManager.UpdateCheckCallback() {
            public void onError(Throwable throwable) {
            }

            public void onResult(app.update.UpdateInfo info) {
                result.set(info);
            }
        });
        Backend.await(() -> result.get() != null);
        return result.get();
    }

    private void setVersion(String version) {
        JsonObject value = new JsonObject();
        value.addProperty("version", version);
        // "apk" names a file beside the data file; the server turns it into that file's url and
        // md5.
        value.addProperty("apk", "app-update.apk");
        server.putConfig("app_update", value);
    }

    @Test
    public void updateCheckedDownloadedVerifiedAndInstalled() throws Exception {
        app.update.UpdateInfo info = check();
        // the update is there
        assertTrue(info.isUpdateAvailable());
        assertEquals("v1.1.0", info.getVersion());
        app.update.UpdateManager.startUpdate(info);
        // Progress events are Float; the wait ends at the first non-Float event, the File on
        // success or a Throwable on failure.
        Backend.await(() -> !events.isEmpty() && !(events.get(events.size() - 1) instanceof Float));
        File apk = (File) events.get(events.size() - 1);
        // The last progress before the file must be exactly 1f.
        assertEquals(1f, events.get(events.size() - 2));
        // The downloaded file must hash the same as the file the server serves.
        assertEquals(HashUtils.hashFileHex("MD5", new File("stubs/java/backend/app-update.apk")),
                HashUtils.hashFileHex("MD5", apk));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent must carry a content URI of the app's FileProvider under an "update"
        // path, not a file URI.
        assertTrue(install.getData().toString().matches("content://com\\.prisavia\\.nav\\.fileprovider/update\\w*/" + apk.getName()));
    }

    @Test
    public void olderVersionAndBadMd5AreRefused() throws Exception {
        setVersion("0.9.9");
        assertFalse(check().isUpdateAvailable());
        setVersion("1.0.0");
        assertFalse(check().isUpdateAvailable());
        setVersion("1.0.0.1");
        assertTrue(check().isUpdateAvailable());

        UpdateInfo bad = new UpdateInfo();
        bad.url = Backend.url("/update/app-update.apk");
        // Any MD5 other than the served file's must make the download fail with "md5 not match".
        bad.md5 = "00000000000000000000000000000000";
        app.update.UpdateManager.startUpdate(bad);
        Backend.await(() -> events.stream().anyMatch(e -> e instanceof Throwable));
        assertEquals("md5 not match", events.stream().filter(e -> e instanceof Throwable)
                .map(e -> ((Throwable) e).getMessage()).findFirst().get());
    }
}
