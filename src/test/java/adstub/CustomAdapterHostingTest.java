package adstub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The TopOn and GroMore stand-ins load a custom adapter by the class name in a slot's settings and drive it. */
@RunWith(RobolectricTestRunner.class)
public class CustomAdapterHostingTest {

    public static class BiddingInterstitial extends CustomInterstitialAdapter {
        private String slotId;

        @Override public void destory() { }
        @Override public String getNetworkName() { return "custom"; }
        @Override public String getNetworkPlacementId() { return slotId; }
        @Override public String getNetworkSDKVersion() { return "1"; }
        @Override public void loadCustomNetworkAd(Context c, Map<String, Object> server, Map<String, Object> local) { }
        @Override public boolean isAdReady() { return slotId != null; }
        @Override public void show(Activity activity) { mImpressListener.onInterstitialAdShow(); }

        @Override
        public boolean startBiddingRequest(Context c, Map<String, Object> server, Map<String, Object> local, ATBiddingListener l) {
            slotId = (String) server.get("slot");
            l.onC2SBiddingResultWithCache(ATBiddingResult.success(250, "t", null, ATAdConst.CURRENCY.RMB_CENT), null);
            return true;
        }
    }

    public static class RewardLoader extends MediationCustomRewardVideoLoader {
        @Override
        public void load(Context c, AdSlot slot, MediationCustomServiceConfig config) {
            if (getBiddingType() == 1 && "adn-1".equals(config.getADNNetworkSlotId())) {
                callLoadSuccess(300);
            }
        }

        @Override
        public void showAd(Activity activity) {
            callRewardVideoAdShow();
        }
    }

    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @SuppressWarnings("unchecked")
    private <T> T record(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            events.add(m.getName());
            if (m.getName().equals("onRewardVideoAdLoad")) {
                TTRewardVideoAd ad = (TTRewardVideoAd) args[0];
                events.add(ad.getMediationManager().getShowEcpm().getEcpm());
                ad.setRewardAdInteractionListener(record(TTRewardVideoAd.RewardAdInteractionListener.class));
                ad.showRewardVideoAd(activity);
            }
            return null;
        });
    }

    @Before
    public void setUp() {
        AdStub.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void topOnBidsThroughTheNamedAdapterAndShowsOnce() {
        AdStub.Slot slot = AdStub.slot("p1");
        slot.adapterClass = BiddingInterstitial.class.getName();
        slot.serverExtra.put("slot", "s1");
        slot.bidding = true;
        ATInterstitial ad = new ATInterstitial(activity, "p1");
        ad.setAdListener(record(ATInterstitialListener.class));
        ad.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(250, ad.checkAdStatus().getATTopAdInfo().getEcpmWithCurrency(ATAdConst.CURRENCY.RMB_CENT), 0);
        assertEquals("s1", ad.checkAdStatus().getATTopAdInfo().getNetworkPlacementId());
        ad.show(activity);
        ad.show(activity);
        assertEquals(List.of("onInterstitialAdLoaded", "onInterstitialAdShow", "onInterstitialAdVideoError"), events);
    }

    @Test
    public void groMoreLoadsTheNamedAdnLoaderWithItsSlotAndBiddingType() {
        AdStub.Slot slot = AdStub.slot("code-1");
        slot.adapterClass = RewardLoader.class.getName();
        slot.adnSlotId = "adn-1";
        slot.biddingType = 1;
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adNative.loadRewardVideoAd(new AdSlot.Builder().setCodeId("code-1").build(), record(TTAdNative.RewardVideoAdListener.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onRewardVideoAdLoad", "300.0", "onAdShow", "onRewardVideoCached", "onRewardVideoCached"), events);
    }
}
