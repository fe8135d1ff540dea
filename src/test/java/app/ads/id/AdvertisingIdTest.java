package app.ads.id;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.api.ResultCallback;
import bridge.Compliance;
import central.Fresh;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdTest {

    /** The Google advertising id, read by reflection from Play services when they are there. */
    @Test
    public void advertisingIdFromPlayServices() throws Exception {
        Fresh.process();
        Compliance.init(RuntimeEnvironment.getApplication(), "key", "http://127.0.0.1:1", null, false);
        List<String> ids = new ArrayList<>();
        Compliance.getDevices().fetch(Runnable::run, new ResultCallback<String>() {
            @Override
            public void onResult(String result) {
                ids.add(result);
            }

            @Override
            public void onError(Exception e) {
                ids.add(e.getMessage());
            }
        });
        assertEquals(List.of(AdvertisingIdClient.ID), ids);
    }
}
