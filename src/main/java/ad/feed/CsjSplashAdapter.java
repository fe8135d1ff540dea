/*
 * Loads and shows a mediated splash ad through the ad SDK and reports each outcome to the host's
 * callback. doRun wraps the parameter map in a SplashAdConfig, builds a SplashAdLoader, attaches
 * the callback and calls onCleanup, which issues the load request. The SDK then drives the loader
 * through its load and render callbacks. A render success stores the ad, marks it ready and
 * reports its eCPM, while a load or render failure reports an error code. After bindContainer
 * shows the view, splashAdListener forwards show, click and close events, and the static network
 * fields are read by every loader.
 */
package ad.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.prisavia.mediation.core.ad.ViewContainerAd;
import com.prisavia.mediation.gromore.GromoreInit;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Map;

import ads.bootstrap.OnceRunner;
import app.core.NetworkCodeResolver;
import app.core.Logger2;
import app.loader.AdLoadCallback;
import app.oaid.ErrorInfo;
import app.util.DisplayUtils;
import codec.StringDecoder;
import config.SplashAdConfig;
import adinfo.AdDataUtils;
import adinfo.EcpmUtils;

public final class CsjSplashAdapter extends OnceRunner {
    /**
     * Static, so one value is shared by all loaders; onCleanup treats -1 as "no custom network
     * request" and then ignores appId and appKey.
     */
    public static int adnId;
    public static String appId;
    public static String appKey;
    public static String appSecret;

    @Override
    public void doRun(Context context, Map<String, Object> map, AdLoadCallback callback) {
        SplashAdConfig config = new SplashAdConfig(map);
        SplashAdLoader splashAdLoader = new SplashAdLoader(context, config);
        splashAdLoader.setCallback(callback);
        // onCleanup is what starts the load here, so the callback must be set before it, or early
        // failures such as an empty placement id would have nowhere to go.
        splashAdLoader.onCleanup();
    }

    public static final class SplashAdLoader extends ViewContainerAd {
        /**
         * Log tag used by every log call in this loader and its listeners.
         */
        public static final String TAG3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        public CSJSplashAd splashAd;
        /**
         * Set only in onSplashRenderSuccess, so a loaded but unrendered ad still counts as not
         * ready.
         */
        public boolean ready;

        public SplashAdLoader(Context context, SplashAdConfig adConfig3) {
            super(context, adConfig3);
        }

        // Ready only once the splash view has rendered and the mediation manager reports ready.
        @Override
        public boolean isReady() {
            // Both checks are needed: onSplashLoadSuccess sets splashAd without setting ready.
            if (this.splashAd == null || !ready) {
                return false;
            }
            MediationBaseManager mediationManager = splashAd.getMediationManager();
            return mediationManager != null && mediationManager.isReady();
        }

        @Override
        public void bindContainer(ViewGroup container) {
            CSJSplashAd ad = this.splashAd;
            // A missing ad is checked before a missing container, so a call with neither reports
            // 1000014, not 1000013.
            if (ad == null) {
                reportFailure(ErrorInfo.fromCode(1000014));
            } else if (container == null) {
                reportFailure(ErrorInfo.fromCode(1000013));
            } else {
                ad.showSplashView(container);
            }
        }

        @Override
        public void onCleanup() {
            String slotId = config.getPlacementId();
            // Returns before any SDK call, so an empty or null placement id fails at once with
            // 1000009.
            if (TextUtils.isEmpty(slotId)) {
                notifyFailed(ErrorInfo.fromCode(1000009));
                return;
            }
            MediationAdSlot.Builder builder = new MediationAdSlot.Builder()
                    .setExtraObject(StringDecoder.decode(new byte[]{}, new byte[]{})
                            , true).setBidNotify(true);
            // Custom request info is added only when adnId is not -1 and both appId and appSecret
            // are non-empty; otherwise the slot relies on mediation settings alone.
            if (adnId != -1 && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSecret)) {
                builder.setMediationSplashRequestInfo(new MediationSplashRequestInfo(
                        GromoreInit.getGromoreAdnName(adnId), slotId, appId, appKey) {});
            }
            MediationAdSlot mediationAdslot = builder.build();
            // The config resolves the accepted image size, given the current screen width and
            // height.
            int width = config.getWidth(DisplayUtils.getScreenWidth());
            int height = config.getHeight(DisplayUtils.getScreenHeight());
            AdSlot adslot = (new AdSlot.Builder()).setCodeId(slotId).setMediationAdSlot(mediationAdslot)
                    .setImageAcceptedSize(width, height).build();
            // Requests the ad with the activity from the base class; the 10000 passed after the
            // listener is the SDK's load timeout in milliseconds.
            TTAdSdk.getAdManager().createAdNative(this.getActivity()).loadSplashAd(adslot,
                    new TTAdNative.CSJSplashAdListener() {
                        @Override
                        public void onSplashLoadFail(CSJAdError error) {
                            Logger2.error(SplashAdLoader.TAG3,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                            AdDataUtils.describeError(error)
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Per-source results are parsed from the error message and reported
                            // before the failure itself.
                            SplashAdLoader.this.reportSourceLoads(AdDataUtils.fromErrorMessage(error.getMsg()));
                            SplashAdLoader.this.notifyFailed(
                                    ErrorInfo.fromCode(1000008)
                                            .appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getCode()
                                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMsg()));
                        }

                        @Override
                        public void onSplashLoadSuccess(CSJSplashAd ad) {
                            Logger2.debug(SplashAdLoader.TAG3,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                            ad
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            SplashAdLoader.this.splashAd = ad;
                            // The listener is attached as soon as the ad loads, before rendering,
                            // and again on render success.
                            ad.setSplashAdListener(SplashAdLoader.this.splashAdListener);
                            SplashAdLoader.this.reportSourceLoads(
                                    AdDataUtils.fromMediationManager(ad.getMediationManager()));
                        }

                        @Override
                        public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                            Logger2.error(SplashAdLoader.TAG3,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                            ad
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdDataUtils.describeError(error)
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // A render failure leaves ready false, so isReady stays false even
                            // though splashAd may already be set.
                            SplashAdLoader.this.notifyFailed(
                                    ErrorInfo.fromCode(1000010)
                                            .appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getCode()
                                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMsg()));
                        }

                        @Override
                        public void onSplashRenderSuccess(CSJSplashAd ad) {
                            Logger2.debug(SplashAdLoader.TAG3,
                                    StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + ad
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            SplashAdLoader.this.splashAd = ad;
                            // From here isReady depends only on the mediation manager's own ready
                            // state.
                            SplashAdLoader.this.ready = true;
                            ad.setSplashAdListener(SplashAdLoader.this.splashAdListener);

                            double ecpm = EcpmUtils.getShowEcpm(ad.getMediationManager());
                            // Reports success with the displayed eCPM, for example 1 and the value
                            // EcpmUtils reads from the mediation manager.
                            SplashAdLoader.this.finishWithResult(1, ecpm);
                        }
                    }, 10000);
        }

        /**
         * Releases nothing; splashAd keeps its reference after this call.
         */
        @Override
        public void destroy() {
        }

        @Override
        public String getSlotName() {
            // Returns an empty string until an ad has loaded; afterwards the slot id comes from
            // the showing eCPM info.
            if (this.splashAd == null) {
                return "";
            }
            return this.splashAd.getMediationManager().getShowEcpm().getSlotId();
        }

        @Override
        public int getAdFormat() {
            if (this.splashAd == null) {
                return -1;
            }
            MediationAdEcpmInfo info = this.splashAd.getMediationManager().getShowEcpm();
            // Yields -1 before an ad has loaded; otherwise the category is matched from both the
            // SDK name and the custom SDK name of the showing ad.
            return NetworkCodeResolver.matchCategory(info.getSdkName(), info.getCustomSdkName());
        }

        /**
         * As an instance field, it is initialised during construction, so it is non-null by the
         * time any SDK callback refers to it.
         */
        public final CSJSplashAd.SplashAdListener splashAdListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                Logger2.debug(TAG3,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + ad
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                SplashAdLoader.this.notifyAdShow(ad, 1, EcpmUtils.getShowEcpm(ad.getMediationManager()));
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int type) {
                Logger2.debug(TAG3,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + ad + StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Any close type, whether skipped or finished, ends in the same close call; the
                // type is only logged.
                SplashAdLoader.this.close();
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                Logger2.debug(TAG3,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + ad
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                SplashAdLoader.this.notifyAdClick();
            }
        };

    }
}
