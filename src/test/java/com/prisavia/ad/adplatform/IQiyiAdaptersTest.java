package com.prisavia.ad.adplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.prisavia.ad.adplatform.topon.adapter.iqiyi.IQiyiInitManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import adstub.AdStub;

/**
 * The iQiyi custom adapters as their hosts run them: the TopOn stand-in loads the TopOn adapters by
 * class name (init through IQiyiInitManager, load, bid, show, events), the GroMore stand-in the
 * GroMore loaders. The hidden serverExtra / adExtra keys decode to "", so the tests use that key.
 */
@RunWith(RobolectricTestRunner.class)
public class IQiyiAdaptersTest {
    /**
     * The hosts load adapters by this class name, so a moved package fails only at run time.
     */
    private static final String PKG = "com.prisavia.ad.adplatform.";
    /**
     * Every recorder appends here, so one list keeps the order of calls across all the listeners
     * of a test.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        // AdStub state is static. Without the reset, slots, prices and noFill flags from earlier
        // tests would carry over.
        AdStub.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /** A listener that records the names of the calls it gets. */
    private <T> T recorder(Class<T> type) {
        // One proxy serves any listener interface. Returning null is valid only for void methods;
        // a method with a primitive return would throw.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            // Object methods are answered, not recorded, so a host that compares or hashes the
            // listener adds no events.
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? 0 : "recorder";
            }
            events.add(m.getName());
            return null;
        }));
    }

    /** A TopOn placement hosting the iQiyi adapter, with the iQiyi code id and the price the ad reports. */
    private void toponSlot(String placement, String adapter, boolean bidding, String price) {
        AdStub.Slot slot = AdStub.slot(placement);
        slot.adapterClass = PKG + "topon.adapter.iqiyi." + adapter;
        slot.bidding = bidding;
        // The adapter's code id is "iq-" + placement, for example "tp-inter" becomes
        // "iq-tp-inter". That slot's adExtra carries the price the ad reports.
        slot.serverExtra.put("", "iq-" + placement);
        AdStub.slot("iq-" + placement).adExtra.put("", price);
    }

    private static void idle() {
        // Runs the callbacks posted by load and show. Without it the events list stays empty.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewGroup fullScreenAd() {
        // Full-screen ads show in a dialog. The first child of its content is the ad view whose
        // children the tests tap.
        return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void toponSplashInitsIQiyiThenLoadsShowsClicksAndSkips() {
        toponSlot("tp-splash", "IQiyiSplashAdapter", false, "0");
        ATSplashAd splash = new ATSplashAd(activity, "tp-splash", recorder(ATSplashAdListener.class), 5000, null);
        splash.loadAd();
        idle();
        assertEquals(List.of("onAdLoaded"), events);

        splash.show(activity, container);
        idle();
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        // Child 0 gives the click and child 1 the dismiss, as the asserted events show.
        ad.getChildAt(0).performClick();
        ad.getChildAt(1).performClick();
        assertEquals(List.of("onAdLoaded", "onAdShow", "onAdClick", "onAdDismiss"), events);
    }

    @Test
    public void toponInterstitialBidsAtIQiyiPriceAndReportsShowClickClose() {
        toponSlot("tp-inter", "IQiyiInterstitialAdapter", true, "250");
        ATInterstitial interstitial = new ATInterstitial(activity, "tp-inter");
        interstitial.setAdListener(recorder(ATInterstitialListener.class));
        interstitial.load();
        idle();
        // The price string "250" reaches the host as 250.0 RMB cents. The delta of 0 demands an
        // exact match.
        assertEquals(250.0, interstitial.checkAdStatus().getATTopAdInfo().getEcpmWithCurrency(ATAdConst.CURRENCY.RMB_CENT), 0);

        interstitial.show(activity);
        idle();
        fullScreenAd().getChildAt(0).performClick();
        fullScreenAd().getChildAt(1).performClick();
        // The full order is asserted, so any reordering of the forwarded events fails here.
        assertEquals(List.of("onInterstitialAdLoaded", "onInterstitialAdShow", "onInterstitialAdVideoEnd",
                "onInterstitialAdClicked", "onInterstitialAdVideoStart", "onInterstitialAdClose"), events);
    }

    @Test
    public void toponRewardVideoRewardsAfterShow() {
        toponSlot("tp-reward", "IQiyiRewardVideoAdapter", false, "0");
        ATRewardVideoAd reward = new ATRewardVideoAd(activity, "tp-reward");
        reward.setAdListener(recorder(ATRewardVideoListener.class));
        reward.load();
        idle();
        reward.show(activity);
        idle();
        // Only the close control is tapped. Play end and reward arrive without a click on the ad.
        fullScreenAd().getChildAt(1).performClick();
        assertEquals(List.of("onRewardedVideoAdLoaded", "onRewardedVideoAdPlayStart", "onRewardedVideoAdPlayEnd",
                "onReward", "onRewardedVideoAdClosed"), events);
    }

    @Test
    public void toponBannerAndExpressNativeShowIQiyiViews() {
        toponSlot("tp-banner", "IQiyiBannerAdapter", false, "0");
        ATBannerView banner = new ATBannerView(activity);
        banner.setPlacementId("tp-banner");
        banner.setBannerAdListener(recorder(ATBannerListener.class));
        banner.loadAd();
        idle();
        // The banner reports its show only once attached to the window, which is why onBannerShow
        // follows addView and idle.
        container.addView(banner);
        idle();
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(List.of("onBannerLoaded", "onBannerShow", "onBannerClicked"), events);

        // Cleared so the native ad's events are compared on their own.
        events.clear();
        toponSlot("tp-native", "IQiyiNativeAdapter", true, "120");
        ATNative nativeLoader = new ATNative(activity, "tp-native", recorder(ATNativeNetworkListener.class));
        nativeLoader.makeAdRequest();
        idle();
        assertEquals(120.0, nativeLoader.checkAdStatus().getATTopAdInfo().getEcpmWithCurrency(ATAdConst.CURRENCY.RMB_CENT), 0);
        NativeAd ad = nativeLoader.getNativeAd();
        ad.setNativeEventListener(recorder(ATNativeEventListener.class));
        ATNativeAdView adView = new ATNativeAdView(activity);
        ad.renderAdContainer(adView, null);
        container.addView(adView);
        idle();
        ((ViewGroup) adView.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(List.of("onNativeAdLoaded", "onAdImpressed", "onAdClicked"), events);
    }

    @Test
    public void gromoreSplashBidsAtIQiyiPriceAndReportsShowClickSkip() {
        // The loaders below do not start the SDK, so without this call their loads would not find
        // it running.
        initIQiyi();
        AdStub.Slot slot = AdStub.slot("gm-splash");
        slot.adapterClass = PKG + "gromore.adapter.iqiyi.IQiyiSplashAdapter";
        slot.adnSlotId = "iq-gm-splash";
        // The code id comes from adnSlotId here, not serverExtra. With biddingType 1 the host
        // takes the adapter's price, "300" becoming "300.0".
        slot.biddingType = 1;
        AdStub.slot("iq-gm-splash").adExtra.put("", "300");
        CSJSplashAd[] loaded = new CSJSplashAd[1];
        // Only load success and failure reach the recorder. The render callbacks of the wrapper
        // record nothing.
        TTAdNative.CSJSplashAdListener listener = recorder(TTAdNative.CSJSplashAdListener.class);
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(
                new AdSlot.Builder().setCodeId("gm-splash").build(), new TTAdNative.CSJSplashAdListener() {
                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd ad) {
                        loaded[0] = ad;
                        listener.onSplashLoadSuccess(ad);
                    }

                    @Override
                    public void onSplashLoadFail(com.bytedance.sdk.openadsdk.CSJAdError error) {
                        listener.onSplashLoadFail(error);
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd ad) {
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd ad, com.bytedance.sdk.openadsdk.CSJAdError error) {
                    }
                }, 10000);
        idle();
        assertNotNull(loaded[0]);
        assertEquals("300.0", loaded[0].getMediationManager().getShowEcpm().getEcpm());

        loaded[0].setSplashAdListener(recorder(CSJSplashAd.SplashAdListener.class));
        loaded[0].showSplashView(container);
        idle();
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        ad.getChildAt(0).performClick();
        ad.getChildAt(1).performClick();
        assertEquals(List.of("onSplashLoadSuccess", "onSplashAdShow", "onSplashAdClick", "onSplashAdClose"), events);
    }

    @Test
    public void gromoreRewardVideoIsReadyUntilShownAndArrivesWithReward() {
        initIQiyi();
        AdStub.Slot slot = AdStub.slot("gm-reward");
        slot.adapterClass = PKG + "gromore.adapter.iqiyi.IQiyiRewardVideoAdapter";
        slot.adnSlotId = "iq-gm-reward";
        TTRewardVideoAd[] loaded = new TTRewardVideoAd[1];
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(
                new AdSlot.Builder().setCodeId("gm-reward").build(), new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        loaded[0] = ad;
                    }

                    @Override
                    public void onRewardVideoCached() {
                    }

                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ad) {
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Kept with its code so an unexpected failure shows which error in the
                        // final comparison.
                        events.add("onError " + code);
                    }
                });
        idle();
        assertEquals(true, loaded[0].getMediationManager().isReady());

        loaded[0].setRewardAdInteractionListener(recorder(TTRewardVideoAd.RewardAdInteractionListener.class));
        loaded[0].showRewardVideoAd(activity);
        idle();
        // Showing uses up the ad: it is ready after the load and no longer ready once shown.
        assertEquals(false, loaded[0].getMediationManager().isReady());
        fullScreenAd().getChildAt(1).performClick();
        assertEquals(List.of("onAdShow", "onVideoComplete", "onRewardArrived", "onAdClose"), events);
    }

    @Test
    public void noFillAndTimeoutReachTheHostsAsLoadErrors() {
        initIQiyi();
        toponSlot("tp-empty", "IQiyiInterstitialAdapter", false, "0");
        // No fill on the adapter-side slot makes the interstitial load fail.
        AdStub.slot("iq-tp-empty").noFill = true;
        ATInterstitial interstitial = new ATInterstitial(activity, "tp-empty");
        interstitial.setAdListener(recorder(ATInterstitialListener.class));
        interstitial.load();
        idle();

        AdStub.Slot slot = AdStub.slot("gm-slow");
        slot.adapterClass = PKG + "gromore.adapter.iqiyi.IQiyiSplashAdapter";
        slot.adnSlotId = "iq-gm-slow";
        AdStub.slot("iq-gm-slow").delayMs = 6000;
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(new AdSlot.Builder().setCodeId("gm-slow").build(),
                recorder(TTAdNative.CSJSplashAdListener.class), 10000);
        // Advances the looper clock by 6 s without real waiting, enough to pass the 6000 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        // The interstitial's failure is delivered during the first idle, before the splash load
        // starts, so it comes first.
        assertEquals(Arrays.asList("onInterstitialAdLoadFail", "onSplashLoadFail"), events);
    }

    /** The GroMore loaders find the iQiyi SDK started by the TopOn init manager (they do not start it). */
    private void initIQiyi() {
        // The init callback's events are cleared, so only the test's own events are compared.
        IQiyiInitManager.getInstance().initSDK(activity, new HashMap<>(), recorder(MediationInitCallback.class));
        idle();
        events.clear();
    }
}
