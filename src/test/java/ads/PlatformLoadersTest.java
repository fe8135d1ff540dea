package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prisavia.mediation.AdTestSetup;
import com.prisavia.mediation.cache.AdRequester;
import com.prisavia.mediation.core.ad.AdContract;
import com.prisavia.mediation.gromore.GromoreLoaderFactory;
import com.prisavia.mediation.taku.TakuLoaderFactory;
import com.prisavia.mediation.tobid.ToBidLoaderFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import ad.RewardAdWrapper;
import adstub.AdStub;
import app.ad3.AdListener;
import app.ads.banner.BannerAdListener;
import app.loader.AdLoadCallback;
import app.loader.AdLoader;
import app.loader.LoaderFactory;
import app.loader.LoaderRegistry;
import app.oaid.ErrorInfo;
import backend.Backend;
import callback.AdEventListener;
import interaction.InteractionListener;
import interstitial.InterstitialAd;
import reward.RewardAd;
import reward.RewardListener;

/**
 * The loaders of each platform as the app's mediation runs them: an ad list from the ad server, the
 * platform's loader factory (put under the hidden name LoaderRegistry looks it up by), the bidding
 * load (the serial load's extras hold the ad source and the bidding flag under one hidden key, so a
 * loader finds no placement there), then the app's ad class shows the stand-in's ad and gets its
 * events.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformLoadersTest {

    private AdTestSetup setup;
    private int platform;
    private final List<String> events = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        if (setup != null) {
            setup.server.stop();
        }
    }

    /**
     * The platform's SDK parameters are stored and the platform starts through a stand-in
     * initializer: ConfigManager drops a hidden field of each platform's parameters, the same hidden
     * key under which TakuInit, GromoreInit and ToBidInit read their app id, so they stop there.
     */
    private void start(int platformId, LoaderFactory factory) throws Exception {
        setup = new AdTestSetup((context, params, callback) -> callback.onSuccess(),
                "{\"9\":{\"appId\":\"app-local\"},\"11\":{\"appId\":\"app-local\"},\"28\":{\"appId\":\"app-local\"}}");
        LoaderRegistry.loaderCache.put(AdTestSetup.HIDDEN, factory);
        platform = platformId;
    }

    /** One ad source of the platform for the slot, at the price (RMB cents). */
    private void putAd(String slot, int adType, double ecpm) {
        JsonObject source = new JsonObject();
        source.addProperty("adPlatformId", platform);
        source.addProperty("adType", adType);
        source.addProperty("positionId", "p-" + slot);
        source.addProperty("adFuncId", slot);
        JsonArray sources = new JsonArray();
        sources.add(source);
        setup.server.putAds(slot, sources);
        AdStub.slot("p-" + slot).ecpm = ecpm;
    }

    /** A listener that records the names of the calls it gets (and the code of a failure). */
    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? 0 : "recorder";
            }
            events.add(a != null && a.length > 0 && a[0] instanceof ErrorInfo ? m.getName() + " " + ((ErrorInfo) a[0]).code : m.getName());
            return null;
        }));
    }

    private void awaitEvent(String name) throws InterruptedException {
        try {
            Backend.await(() -> events.contains(name));
        } catch (AssertionError e) {
            throw new AssertionError(name + " not in " + events);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup content() {
        return setup.activity.findViewById(android.R.id.content);
    }

    /** The stand-in's placeholder (a box with the word AD, maybe a close button beside it) in the views. */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the ad, then closes it (in the content view, or in the full-screen dialog). */
    private void clickAndClose(View root) {
        find(root, "AD").performClick();
        TextView close = find(root, "Close");
        if (close != null) {
            close.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View fullScreen() {
        return ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
    }

    private List<String> splash() throws Exception {
        events.clear();
        putAd("101", 1, 300);
        RewardAdWrapper splash = new RewardAdWrapper(setup.activity, "101");
        splash.setBidding(true);
        splash.setAdEventListener(recorder(ad.AdEventListener.class));
        splash.loadAdWithTimeout(null, recorder(AdEventListener.class), 10_000);
        awaitEvent("onAdLoaded");
        FrameLayout container = new FrameLayout(setup.activity);
        content().addView(container);
        splash.showInContainer(container);
        awaitEvent("onAdShow");
        assertEquals(300, splash.getEcpm(), 0);
        clickAndClose(container);
        awaitEvent("onAdDismiss");
        return events;
    }

    private List<String> interstitial() throws Exception {
        events.clear();
        putAd("104", 3, 200);
        InterstitialAd interstitial = new InterstitialAd(setup.activity, "104");
        interstitial.setBidding(true);
        interstitial.setListener(recorder(InteractionListener.class));
        interstitial.loadDefault(recorder(AdEventListener.class));
        awaitEvent("onAdLoaded");
        interstitial.show();
        awaitEvent("onShow");
        clickAndClose(fullScreen());
        awaitEvent("onDismiss");
        // its load, show, click and close reach the ad server, with the ad source's price
        Backend.await(() -> setup.server.adReports().stream().filter(r -> r.has("positionId")
                && "p-104".equals(r.get("positionId").getAsString())).map(r -> r.get("eventId").getAsInt())
                .collect(Collectors.toList()).containsAll(List.of(3, 0, 1, 2)));
        assertEquals(200, interstitial.getEcpm(), 0);
        // a second show of the shown ad is refused (with an error where the SDK gives one)
        interstitial.show();
        shadowOf(Looper.getMainLooper()).idle();
        return events;
    }

    private List<String> reward() throws Exception {
        events.clear();
        putAd("105", 4, 500);
        RewardAd reward = new RewardAd(setup.activity, "105");
        reward.setBidding(true);
        reward.setListener(recorder(RewardListener.class));
        reward.loadDefault(recorder(AdEventListener.class));
        awaitEvent("onAdLoaded");
        reward.show();
        awaitEvent("onReward");
        clickAndClose(fullScreen());
        awaitEvent("onDismiss");
        return events;
    }

    /**
     * The banner through the mediation engine (AdRequester): the app's banner manager puts the ad in
     * a VisibilityDetectView, which asks for a system service under a hidden name and stops there.
     */
    private List<String> banner() throws Exception {
        events.clear();
        putAd("106", 6, 100);
        AdContract ad = request(6, "106");
        ad.setListener(recorder(AdListener.class));
        content().addView(ad.getAdView());
        awaitEvent("onAdShow");
        clickAndClose(ad.getAdView());
        awaitEvent("onAdClicked");
        return events;
    }

    /** An ad of the slot straight from the mediation engine (AdRequester), with bidding. */
    private AdContract request(int adType, String slot) throws Exception {
        AdContract[] loaded = new AdContract[1];
        AdRequester.getInstance().request(setup.activity, new AdRequester.RequestParams(UUID.randomUUID().toString(), adType, slot, null, true),
                new AdRequester.Callback() {
                    @Override
                    public void onSuccess(AdContract ad) {
                        loaded[0] = ad;
                        events.add("onAdLoaded");
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        events.add("onAdFailed " + error.code);
                    }
                });
        awaitEvent("onAdLoaded");
        return loaded[0];
    }

    private List<String> nativeAd() throws Exception {
        events.clear();
        putAd("201", 2, 150);
        app.ads.banner.BannerAd nativeAd = new app.ads.banner.BannerAd(setup.activity, "201");
        nativeAd.setBidding(true);
        nativeAd.setBannerAdListener(recorder(BannerAdListener.class));
        nativeAd.loadDefault(recorder(AdEventListener.class));
        awaitEvent("onAdLoaded");
        content().addView(nativeAd.getAdView());
        awaitEvent("onAdShow");
        clickAndClose(nativeAd.getAdView());
        awaitEvent("onAdClick");
        return events;
    }

    @Test
    public void topOnLoadersShowEachFormat() throws Exception {
        start(9, new TakuLoaderFactory());
        assertEquals(List.of("onAdLoaded", "onAdShow", "onAdClicked", "onAdDismiss"), splash());
        assertEquals(List.of("onAdLoaded", "onShow", "onInterstitialAdClick", "onDismiss", "onError 1000012"), interstitial());
        assertEquals(List.of("onAdLoaded", "onShow", "onVideoComplete", "onReward", "onClick", "onDismiss"), reward());
        assertEquals(List.of("onAdLoaded", "onAdShow", "onAdClicked", "onAdClosed"), banner());
    }

    @Test
    public void groMoreLoadersShowEachFormat() throws Exception {
        start(11, new GromoreLoaderFactory());
        assertEquals(List.of("onAdLoaded", "onAdShow", "onAdClicked", "onAdDismiss"), splash());
        assertEquals(List.of("onAdLoaded", "onShow", "onInterstitialAdClick", "onDismiss"), interstitial());
        assertEquals(List.of("onAdLoaded", "onShow", "onVideoComplete", "onReward", "onClick", "onDismiss"), reward());
        // a GroMore express banner reports no close
        assertEquals(List.of("onAdLoaded", "onAdShow", "onAdClicked"), banner());
        assertEquals(List.of("onAdLoaded", "onAdShow", "onAdClick"), nativeAd());
    }

    /** A shown GroMore feed ad that is let go of destroys the SDK's ad with it. */
    @Test
    public void aShownGroMoreFeedAdIsDestroyedWhenRecycled() throws Exception {
        start(11, new GromoreLoaderFactory());
        putAd("202", 2, 150);
        AdContract feed = request(2, "202");
        feed.setListener(recorder(BannerAdListener.class));
        content().addView(feed.getAdView());
        awaitEvent("onAdShow");
        feed.recycle();
        assertFalse(feed.isReady());
    }

    @Test
    public void windMillLoadersShowEachFormat() throws Exception {
        start(28, new ToBidLoaderFactory());
        assertEquals(List.of("onAdLoaded", "onAdShow", "onAdClicked", "onAdDismiss"), splash());
        assertEquals(List.of("onAdLoaded", "onShow", "onInterstitialAdClick", "onDismiss", "onError 1000012"), interstitial());
        assertEquals(List.of("onAdLoaded", "onShow", "onVideoComplete", "onReward", "onClick", "onDismiss"), reward());
        assertEquals(List.of("onAdLoaded", "onAdShow", "onAdClicked", "onAdClosed"), banner());
        assertEquals(List.of("onAdLoaded", "onAdShow", "onAdClick"), nativeAd());
    }

    @Test
    public void aLoaderRunsOnceAndANoFillOfEachPlatformFailsTheLoad() throws Exception {
        start(9, new TakuLoaderFactory());
        AdLoader loader = new TakuLoaderFactory().createLoader(3);
        AdLoadCallback callback = recorder(AdLoadCallback.class);
        loader.load(setup.activity, new HashMap<>(), callback);
        loader.load(setup.activity, new HashMap<>(), callback);
        // no placement in the extras, then the repeat refused
        assertEquals(List.of("onError 1000009", "onError 1000001"), events);

        for (Object[] p : new Object[][]{{9, new TakuLoaderFactory()}, {11, new GromoreLoaderFactory()}, {28, new ToBidLoaderFactory()}}) {
            platform = (int) p[0];
            LoaderRegistry.loaderCache.put(AdTestSetup.HIDDEN, (LoaderFactory) p[1]);
            events.clear();
            putAd("113", 3, 0);
            AdStub.slot("p-113").noFill = true;
            InterstitialAd interstitial = new InterstitialAd(setup.activity, "113");
            interstitial.setBidding(true);
            interstitial.loadDefault(recorder(AdEventListener.class));
            awaitEvent("onAdFailed " + ErrorInfo.CODE_1000024);
        }
    }
}
