package com.prisavia.mediation;

import com.prisavia.mediation.tobid.ToBidInit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.oaid.ErrorInfo;
import app.oaid.AdFacade;
import app.oaid.SdkConfig;
import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The ad facade: its start-up and its preload requests. */
@RunWith(RobolectricTestRunner.class)
public class AdFacadeTest {

    private AdTestSetup setup;

    @After
    public void tearDown() {
        // setup is made inside each test. Stopping the server frees its port.
        setup.server.stop();
    }

    @Test
    public void initStartsTheMediationSdksWithTheStoredParameters() throws Exception {
        ToBidInit toBid = new ToBidInit();
        setup = new AdTestSetup(toBid, "{\"28\":{\"appId\":\"tobid-local\"}}");
        assertTrue(AdFacade.isReady());
        // ToBid starts (WindMill stand-in) with the parameters kept from the last run
        Backend.await(() -> toBid.initialized.get());
        // the remote config's conf code is a hidden string, so the fetch fails and so does the init
        Backend.await(() -> !setup.initResults.isEmpty());
        // Only the first result is checked.
        assertEquals(ErrorInfo.CODE_1000015, setup.initResults.get(0).code);
    }

    @Test
    public void preloadRequestsGoThroughTheAdList() throws Exception {
        // The initializer succeeds at once, so any error can come only from the preload path.
        setup = new AdTestSetup((context, params, callback) -> callback.onSuccess(), "{\"9\":{\"appId\":\"taku-local\"}}");
        // Written by callback threads while the test thread polls it.
        List<Integer> results = new CopyOnWriteArrayList<>();
        AdFacade.requestType2(setup.activity, new SdkConfig.ResultListener() {
            @Override
            public void onSuccess() {
                results.add(0);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                results.add(errorInfo.code);
            }
        });
        Backend.await(() -> !results.isEmpty());
        // the preload's slot id is a hidden string: the server has no list for it
        assertEquals(ErrorInfo.CODE_1000002, (int) results.get(0));
    }
}
