/*
 * Runs whole native ad loads for the BannerAd, BannerAdManager, MediationLoader and
 * WaterfallLoader classes against a local ad server that AdTestSetup starts, with AdStub slots
 * given a price, no fill or a delay for each case. Most loads go through the load helper. It
 * clears the shared results list, starts the load with the single listener, and returns the first
 * outcome recorded: the string "loaded" or an ErrorInfo code. Reports that reach the server are
 * read back from setup.server.adReports() and filtered by path, slot or position id. setUp builds
 * a new setup before each test, and tearDown stops its server.
 */
package com.prisavia.mediation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prisavia.mediation.cache.AdRequester;
import com.prisavia.mediation.cache.MediationLoader;
import com.prisavia.mediation.cache.WaterfallLoader;
import com.prisavia.mediation.core.ad.AdContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import adstub.AdStub;
import app.ad2.AdConfig;
import app.ads.core.BannerAdManager;
import app.ads.banner.BannerAd;
import app.ads.banner.BannerAdListener;
import app.oaid.ErrorInfo;
import backend.Backend;
import callback.AdEventListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** One native ad load (ad type 2) from the ad list on the server to the TopOn stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdLoadTest {

    /**
     * Holds the activity, the local server and putAds, which gives a slot its ad type and its list
     * of position ids.
     */
    private AdTestSetup setup;
    /**
     * A thread-safe list, because Backend.await reads it while the load's callbacks add to it.
     */
    private final List<Object> results = new CopyOnWriteArrayList<>();
    /**
     * Records each outcome in results: "loaded" on success and the error's code on failure, so
     * assertions compare one list against either kind.
     */
    private final AdEventListener listener = new AdEventListener() {
        @Override
        public void onAdLoaded() {
            results.add("loaded");
        }

        @Override
        public void onAdFailed(ErrorInfo errorInfo) {
            results.add(errorInfo.code);
        }
    };

    @Before
    public void setUp() throws Exception {
        // The lambda answers each call it receives at once with onSuccess; the JSON gives ad
        // platform 9, the platform id the hand-built source below also uses, its app id.
        setup = new AdTestSetup((context, params, callback) -> callback.onSuccess(), "{\"9\":{\"appId\":\"taku-local\"}}");
    }

    @After
    public void tearDown() {
        setup.server.stop();
    }

    /**
     * Returns only the first outcome; anything the same load reports later stays in results unread
     * until the next clear. The tests pass -1 or 300 as timeoutMs.
     */
    private Object load(BannerAd ad, long timeoutMs) throws InterruptedException {
        results.clear();
        ad.load(listener, timeoutMs);
        Backend.await(() -> !results.isEmpty());
        return results.get(0);
    }

    /**
     * Two sources priced 100 and 300: each bidding load must take 300, and the serial load
     * afterwards gets the 100 ad.
     */
    @Test
    public void biddingTakesTheBestPriceAndTheSerialLoadTakesTheRestFromTheCache() throws Exception {
        setup.putAds("201", 2, "taku-native-low", "taku-native-high");
        AdStub.slot("taku-native-low").ecpm = 100;
        AdStub.slot("taku-native-high").ecpm = 300;
        BannerAd bidding = new BannerAd(setup.activity, "201");
        bidding.setBidding(true);
        assertEquals("loaded", load(bidding, -1));
        assertEquals(300, bidding.getEcpm(), 0);
        assertNotNull(bidding.getAdView());

        // The lower ad went back to the cache; found there at once, it does not end the bidding
        // before the other source has loaded.
        BannerAd again = new BannerAd(setup.activity, "201");
        again.setBidding(true);
        assertEquals("loaded", load(again, -1));
        assertEquals(300, again.getEcpm(), 0);

        // The serial load tries the cache first: the other ad of the slot, with no SDK load.
        AdStub.slot("taku-native-low").noFill = true;
        // With the low slot set to no fill, a price of 100 can only come from the ad kept in the
        // cache.
        BannerAd serial = new BannerAd(setup.activity, "201");
        assertEquals("loaded", load(serial, -1));
        assertEquals(100, serial.getEcpm(), 0);

        // The slot's requests, its list, the bidding and the serial load reach the ad server as
        // events, and so does each ad source's load, with its price.
        Backend.await(() -> eventIds("201").containsAll(List.of(9, 10, 120, 8, 109, 118)));
        // The trace ids are checked with containsAll, so their order and any extra events do not
        // matter. The price arrives as a number and reads back as "300.0".
        Backend.await(() -> setup.server.adReports().stream().anyMatch(r -> r.get("eventId").getAsInt() == 3
                && "taku-native-high".equals(r.get("positionId").getAsString()) && "300.0".equals(r.get("ecpm").getAsString())));
    }

    /**
     * The no-fill slot must give CODE_1000024, and the 60-second delay against a 300 ms timeout
     * must give CODE_1000016.
     */
    @Test
    public void noFillTimeoutAndASecondLoadWhileLoading() throws Exception {
        setup.putAds("202", 2, "taku-native-none");
        AdStub.slot("taku-native-none").noFill = true;
        BannerAd ad = new BannerAd(setup.activity, "202");
        ad.setBidding(true);
        assertEquals(ErrorInfo.CODE_1000024, load(ad, -1));

        setup.putAds("203", 2, "taku-native-slow");
        AdStub.slot("taku-native-slow").delayMs = 60_000;
        BannerAd slow = new BannerAd(setup.activity, "203");
        slow.setBidding(true);
        assertEquals(ErrorInfo.CODE_1000016, load(slow, 300));
        // a load that has ended lets the next one start; one still running refuses the next
        slow.load(listener, 300);
        // The load started on the line above is still waiting on the delayed slot, so this second
        // load is refused with CODE_1000001. load clears results first, so the refusal is what it
        // returns. The wait below then catches the first load's own timeout, and slot 299, never
        // given ads, must answer CODE_1000002.
        assertEquals(ErrorInfo.CODE_1000001, load(slow, 300));
        Backend.await(() -> results.contains(ErrorInfo.CODE_1000016));

        // a slot the server has no ads for
        assertEquals(ErrorInfo.CODE_1000002, load(new BannerAd(setup.activity, "299"), -1));
    }

    /** A banner whose load has ended loads again when asked. */
    @Test
    public void aBannerLoadsAgainAfterItsLoadEnded() throws Exception {
        // Slot 297 has no ads. Each wait lets the previous load end before the next starts, so two
        // answers prove the second load was not refused.
        BannerAdManager banner = new BannerAdManager(setup.activity, "297");
        results.clear();
        banner.loadAd(null, listener, -1);
        Backend.await(() -> results.size() == 1);
        banner.loadAd(null, listener, -1);
        Backend.await(() -> results.size() == 2);
        assertEquals(List.of(ErrorInfo.CODE_1000002, ErrorInfo.CODE_1000002), results);
    }

    /** A load whose last source is missing, or whose source list is empty, still ends with an error. */
    @Test
    public void loadsWithNothingLeftToLoadStillAnswer() throws Exception {
        // Records outcomes the same way as listener, for the loaders that report through
        // AdRequester.Callback.
        AdRequester.Callback callback = new AdRequester.Callback() {
            @Override
            public void onSuccess(AdContract result) {
                results.add("loaded");
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                results.add(errorInfo.code);
            }
        };
        AdConfig source = new Gson().fromJson("{\"adPlatformId\":9,\"adType\":2,\"positionId\":\"taku-native-gone\"}", AdConfig.class);
        // onResult is called directly with a hand-built list whose last entry is null; the
        // expected answer is CODE_1000005.
        new MediationLoader(setup.activity, "296", 2, "r1", callback, true).onResult(Arrays.asList(source, null), null);
        Backend.await(() -> results.size() == 1);
        // An empty source list must answer CODE_1000002; each await finishes before the next call,
        // so the codes arrive in call order.
        new WaterfallLoader(setup.activity, "296", 2, "r2", callback).onResult(List.of(), null);
        Backend.await(() -> results.size() == 2);
        assertEquals(List.of(ErrorInfo.CODE_1000005, ErrorInfo.CODE_1000002), results);
    }

    /**
     * After one successful load of slot 205 the server is stopped. Slot 205 still loads, while
     * slot 298, never loaded before, gets CODE_1000017.
     */
    @Test
    public void withTheServerDownTheSlotsLastListIsUsed() throws Exception {
        setup.putAds("205", 2, "taku-native-kept");
        BannerAd first = new BannerAd(setup.activity, "205");
        first.setBidding(true);
        assertEquals("loaded", load(first, -1));
        setup.server.stop();
        BannerAd second = new BannerAd(setup.activity, "205");
        second.setBidding(true);
        assertEquals("loaded", load(second, -1));
        assertEquals(ErrorInfo.CODE_1000017, load(new BannerAd(setup.activity, "298"), -1));
    }

    /**
     * A shown ad must report its show, click and bid ids. After destroy, a no-fill setting makes
     * the next load fail with CODE_1000024, proving nothing was kept in the cache.
     */
    @Test
    public void aShownNativeAdReportsItsShowAndClickAndIsNotCachedAgain() throws Exception {
        setup.putAds("204", 2, "taku-native-show");
        AdStub.slot("taku-native-show").ecpm = 250;
        BannerAd ad = new BannerAd(setup.activity, "204");
        ad.setBidding(true);
        List<String> events = new CopyOnWriteArrayList<>();
        ad.setBannerAdListener(new BannerAdListener() {
            @Override
            public void onAdClick() {
                events.add("click");
            }

            @Override
            public void onAdShow() {
                events.add("show");
            }
        });
        assertEquals("loaded", load(ad, -1));
        ViewGroup content = setup.activity.findViewById(android.R.id.content);
        // The view is placed in the activity's content before the test waits for onAdShow.
        content.addView(ad.getAdView());
        Backend.await(() -> events.contains("show"));
        // If findAd returns null, the click throws and the test fails there.
        TextView box = findAd(content);
        box.performClick();
        Backend.await(() -> events.contains("click"));
        // the show, the click and the shown bidding ad's ids reach the ad server
        Backend.await(() -> positionEvents("taku-native-show").containsAll(List.of(3, 0, 1)));
        Backend.await(() -> setup.server.adReports().stream().anyMatch(r -> "/ad/bid-report".equals(r.get("path").getAsString())));

        // a shown ad is destroyed, not put back in the cache: the next load asks the SDK again
        ad.destroy();
        AdStub.slot("taku-native-show").noFill = true;
        BannerAd next = new BannerAd(setup.activity, "204");
        next.setBidding(true);
        assertEquals(ErrorInfo.CODE_1000024, load(next, -1));
    }

    /**
     * Depth-first search for the first TextView whose text equals "AD". contentEquals compares
     * against the CharSequence from getText, and null means none was found.
     */
    private static TextView findAd(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && "AD".contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
            if (child instanceof ViewGroup) {
                TextView found = findAd((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects event ids from reports on any path whose positionId matches; reports with no
     * positionId are skipped.
     */
    private List<Integer> positionEvents(String placement) {
        List<Integer> ids = new CopyOnWriteArrayList<>();
        for (JsonObject report : setup.server.adReports()) {
            if (report.has("positionId") && placement.equals(report.get("positionId").getAsString())) {
                ids.add(report.get("eventId").getAsInt());
            }
        }
        return ids;
    }

    /**
     * Only "/ad/trace" reports whose adFuncId equals the slot count here.
     */
    private List<Integer> eventIds(String slot) {
        List<Integer> ids = new CopyOnWriteArrayList<>();
        for (JsonObject report : setup.server.adReports()) {
            if ("/ad/trace".equals(report.get("path").getAsString()) && report.has("adFuncId")
                    && slot.equals(report.get("adFuncId").getAsString())) {
                ids.add(report.get("eventId").getAsInt());
            }
        }
        return ids;
    }
}
