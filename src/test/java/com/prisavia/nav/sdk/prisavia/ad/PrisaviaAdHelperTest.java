package com.prisavia.nav.sdk.prisavia.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prisavia.mediation.AdTestSetup;
import com.prisavia.mediation.config.ConfigManager;
import com.prisavia.mediation.config.SdkInitManager;
import com.prisavia.mediation.taku.TakuLoaderFactory;
import com.prisavia.nav.AppStart;
import com.prisavia.nav.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import adstub.AdStub;
import app.ads.core.BaseAd;
import app.loader.LoaderRegistry;
import app.oaid.ErrorInfo;
import backend.Backend;
import backend.CentralServer;
import callback.AdEventListener;
import interstitial.InterstitialAd;
import reward.RewardAd;

/**
 * The app-facing ads in the started app (mode 0, as the App sets it): PrisaviaAdHelper's formats,
 * whose serial load takes the slot's ad from the cache, and the idle-time ads of the app left in the
 * foreground. The Taku loaders and the SDK parameters stand under the hidden names the code looks
 * them up by.
 */
@RunWith(RobolectricTestRunner.class)
public class PrisaviaAdHelperTest {

    private CentralServer server;
    private Activity activity;
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        AdStub.reset();
        // The loader registry looks up the Taku loader under this hidden name.
        LoaderRegistry.loaderCache.put(AdTestSetup.HIDDEN, new TakuLoaderFactory());
        // This init adapter succeeds at once, so loads never wait on a real SDK start.
        SdkInitManager.getSharedInstance().adapters.put(AdTestSetup.HIDDEN, (context, params, callback) -> callback.onSuccess());
        // Platform 9 matches the adPlatformId of the sources in cacheAnAd. commit() writes
        // synchronously, so the config is stored before the app starts.
        RuntimeEnvironment.getApplication().getSharedPreferences(ConfigManager.CACHE_KEY, 0).edit()
                .putString(ConfigManager.CACHE_KEY, "{\"9\":{\"appId\":\"taku-local\"}}").commit();
        server = AppStart.run(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Two Taku sources of the slot: a bidding load takes the dearer, the other goes to the cache. */
    private void cacheAnAd(String slot, int adType, BaseAd bidding) throws Exception {
        JsonArray sources = new JsonArray();
        for (String placement : new String[]{"low-" + slot, "high-" + slot}) {
            JsonObject source = new JsonObject();
            source.addProperty("adPlatformId", 9);
            source.addProperty("adType", adType);
            source.addProperty("positionId", placement);
            source.addProperty("adFuncId", slot);
            sources.add(source);
        }
        // Both sources share the slot's adFuncId, so they come back together for that slot.
        server.putAds(slot, sources);
        bidding.setBidding(true);
        bidding.loadDefault(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                events.add("cached");
            }

            @Override
            public void onAdFailed(ErrorInfo errorInfo) {
            }
        });
        // The load must finish before the test continues. Clearing the events leaves only the
        // test's own events for its assertions.
        Backend.await(() -> events.contains("cached"));
        events.clear();
    }

    /** Clicks the full-screen ad, then its close button. */
    private void clickAndClose() {
        // Idle so the ad dialog is on screen before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 of the ad view is the ad body and child 1 its close button. The click has to
        // come before the close, or the click event would not be recorded.
        ViewGroup ad = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ad.getChildAt(0).performClick();
        ad.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean requested(String slot) {
        // A slot counts as requested only once the server holds a report with its adFuncId and
        // eventId 9. Reports without an adFuncId are skipped.
        return server.adReports().stream().anyMatch(r -> r.has("adFuncId") && slot.equals(r.get("adFuncId").getAsString())
                && r.get("eventId").getAsInt() == 9);
    }

    @Test
    public void interstitialAndRewardVideoShowTheSlotsAdAndFireTheAdapters() throws Exception {
        // Each format first caches an ad for its own slot, so the show call takes the cached ad.
        cacheAnAd("104", 3, new InterstitialAd(activity, "104"));
        PrisaviaAdHelper.showInterstitial(104, new InterstitialAdAdapter() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onShow() {
                events.add("show");
            }

            @Override
            public void onInterstitialAdClick() {
                events.add("click");
            }

            @Override
            public void onDismiss() {
                events.add("close");
            }
        });
        // The dialog exists only once the ad shows, so clickAndClose has to wait for it.
        Backend.await(() -> events.contains("show"));
        clickAndClose();
        // The adapter callbacks must arrive in exactly this order, each once.
        assertEquals(List.of("loaded", "show", "click", "close"), events);

        events.clear();
        cacheAnAd("105", 4, new RewardAd(activity, "105"));
        PrisaviaAdHelper.showVideo(105, new RewardAdAdapter() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onClick() {
                events.add("click");
            }

            @Override
            public void onRewardVerified(String prizeList) {
                events.add("reward");
            }

            @Override
            public void onDismiss() {
                events.add("close");
            }
        });
        // This adapter records no show event, so the wait is on the load. clickAndClose idles the
        // looper until the dialog is up.
        Backend.await(() -> events.contains("loaded"));
        clickAndClose();
        // the reward is granted once the ad closes
        assertEquals(List.of("loaded", "click", "reward", "close"), events);
    }

    @Test
    public void aSplashWithNoAdEndsAndNoSimSkipsTheAds() throws Exception {
        SplashAdAdapter splash = new SplashAdAdapter() {
            @Override
            public void onAdError(ErrorInfo error) {
                events.add("error " + error.code);
            }

            @Override
            public void onSplashFinished() {
                events.add("finished");
            }
        };
        PrisaviaAdHelper.showSplash(199, new FrameLayout(activity), splash);
        Backend.await(() -> events.contains("finished"));
        // Slot 199 has no ad. The error comes first, and the splash still finishes.
        assertEquals(List.of("error " + ErrorInfo.CODE_1000002, "finished"), events);

        // in mode 0, a phone without a SIM gets no ad and no load
        events.clear();
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        PrisaviaAdHelper.showSplash(119, new FrameLayout(activity), splash);
        // The assertion runs with no wait, so the finish is reported synchronously.
        assertEquals(List.of("finished"), events);
        // The sleep gives any stray load time to reach the server before the test checks that none
        // was made.
        Thread.sleep(300);
        assertEquals(false, requested("119"));
    }

    @Test
    public void after30SecondsWithoutATouchTheTimedAdsAreRequested() throws Exception {
        // timer_ads_conf type 3: the splash (119) in the screen's splash container, then the interstitial (118)
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.ad_splash_container);
        activity.setContentView(container);
        // Counts as a touch and starts the idle timer.
        PrisaviaAdHelper.getGlobalAdHandler().onUserInteraction(null);
        // 29 seconds is one short of the threshold, so nothing may be requested yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(false, requested("119"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.await(() -> {
            // The looper is idled on each poll so the main-thread steps posted while the server
            // answers can run.
            shadowOf(Looper.getMainLooper()).idle();
            return requested("119") && requested("118");
        });
    }
}
