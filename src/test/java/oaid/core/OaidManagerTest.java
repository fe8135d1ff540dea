package oaid.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.zui.deviceidservice.DeviceidService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.api.ResultCallback;
import app.oaid3.IdProviderFactory;
import central.Fresh;

@RunWith(RobolectricTestRunner.class)
public class OaidManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();

    private final OaidCallback callback = new OaidCallback() {
        @Override
        public void onSuccess(String provider, String oaid) {
            results.add(provider + "=" + oaid);
        }

        @Override
        public void onFailure(String provider, int error, String message) {
            results.add(provider + " failed: " + message);
        }
    };

    @Before
    public void setUp() throws Exception {
        Fresh.process();
    }

    /** A Lenovo phone: MSA finds no support, the ZUI service answers; the id is cached for the next ask. */
    @Test
    public void vendorServiceAnswersAndTheIdIsCached() {
        // On a Lenovo phone the ZUI service provider is tried.
        ShadowBuild.setManufacturer("LENOVO");
        PackageInfo zui = new PackageInfo();
        zui.packageName = "com.zui.deviceidservice";
        // The service app has to be installed for the provider to try it. The bind below is
        // answered by the stub service's binder.
        shadowOf(app.getPackageManager()).installPackage(zui);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService"),
                Robolectric.setupService(DeviceidService.class).onBind(null));

        // Runnable::run runs the callbacks inline on the calling thread.
        OaidManager.requestOaid(app, Runnable::run, callback);
        // Ten seconds of looper time let the posted steps and MSA's retries run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).startsWith("LenovoOaidProvider="));
        String oaid = results.get(0).substring("LenovoOaidProvider=".length());
        // The id is stored in the "prisavia_oaid" preferences under the same key.
        assertEquals(oaid, app.getSharedPreferences("prisavia_oaid", 0).getString("prisavia_oaid", null));

        results.clear();
        // Clearing the in-memory id makes the next request read the stored one. That request
        // answers synchronously, from "cache".
        OaidManager.cachedOaid = null;
        OaidManager.requestOaid(app, Runnable::run, callback);
        assertEquals("cache=" + oaid, results.get(0));
    }

    /** No vendor service and no MSA support: after MSA's retries the caller hears the failure once. */
    @Test
    public void noProviderFindsAnIdAndTheCallerIsToldOnce() {
        OaidManager.requestOaid(app, Runnable::run, callback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After 3 seconds MSA is still retrying, so nothing has been reported yet.
        assertEquals(0, results.size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Exactly one failure is reported, however many providers failed.
        assertEquals(1, results.size());
        // The message lists each provider's failure, starting with MSA.
        assertTrue(results.get(0), results.get(0).startsWith("all failed: MsaOaidProvider:oaid not supported"));
    }

    /** AAID through the MSA SDK's reflection chain: this machine's SDK reports no support. */
    @Test
    public void aaidIsRefusedWhenTheSdkHasNoSupport() {
        IdProviderFactory.create(app).getAaid(Runnable::run, new ResultCallback<String>() {
            @Override
            public void onResult(String result) {
                results.add("aaid=" + result);
            }

            @Override
            public void onError(Exception e) {
                results.add(e.getMessage());
            }
        });
        // With the inline executor the refusal is reported before getAaid returns.
        assertEquals(List.of("aaid not supported."), results);
    }
}
