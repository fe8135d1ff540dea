/*
 * Loads one express banner ad through the TTAdSdk mediation layer and exposes it to the host ad
 * framework. doRun builds a BannerAd from the raw data map, attaches the load callback and starts
 * the request through onCleanup. The load listener keeps the first returned ad in expressAd,
 * reports its mediation sources, registers interaction callbacks and renders it. Only a successful
 * render sets rendered and calls finishWithResult; load, empty-result and render errors go to
 * notifyFailed instead. isReady, getSlotName, getAdFormat and createView read expressAd afterwards
 * and return fallbacks while it is still null.
 */
package ad.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.prisavia.mediation.core.ad.CustomDialogAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.List;
import java.util.Map;

import ads.bootstrap.OnceRunner;
import codec.StringDecoder;
import app.core.NetworkCodeResolver;
import app.core.Logger2;
import app.util.DisplayUtils;
import adinfo.AdDataUtils;
import adinfo.EcpmUtils;
import app.oaid.ErrorInfo;
import app.loader.AdLoadCallback;
import config.BannerAdConfig;

public final class BannerAdProvider extends OnceRunner {
    @Override
    public void doRun(Context context, Map<String, Object> data, AdLoadCallback callback) {
        // The callback must be set before onCleanup runs, because the SDK listeners report success
        // and failure through the base class.
        var banner = new BannerAd(context, new BannerAdConfig(data));
        banner.setCallback(callback);
        banner.onCleanup();
    }

    /**
     * State moves one way: expressAd is filled when the load succeeds, and rendered turns true on
     * render success. Neither is cleared anywhere in this class.
     */
    public static final class BannerAd extends CustomDialogAd {
        public static final String LOG_TAG3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * Holds the first ad of the load result. It stays null until onNativeExpressAdLoad, so
         * every accessor below checks it first.
         */
        public TTNativeExpressAd expressAd;
        /**
         * Set only in onRenderSuccess, so a loaded but unrendered ad never counts as ready.
         */
        public boolean rendered;

        public BannerAd(Context context, BannerAdConfig config) {
            super(context, config);
        }

        @Override
        public void onCleanup() {
            // An empty or null placement id fails at once, before any SDK call is made.
            var codeId = config.getPlacementId();
            if (TextUtils.isEmpty(codeId)) {
                notifyFailed(ErrorInfo.fromCode(1000009));
                return;
            }
            // Width falls back to the screen width and height falls back to 0 when config supplies
            // none. Both stay in pixels for setImageAcceptedSize.
            var imgSize = config.getWidth(DisplayUtils.getScreenWidth());
            var imgSizeAdaptive = config.getHeight(0);
            // The int cast truncates the pxToDp result; a return of 359.7, for example, becomes
            // 359 for the express view size.
            var width = (int) DisplayUtils.pxToDp(imgSize);
            var height = (int) DisplayUtils.pxToDp(imgSizeAdaptive);
            TTAdSdk.getAdManager().createAdNative(getActivity()).loadBannerExpressAd(new AdSlot.Builder()
                    .setMediationAdSlot(new MediationAdSlot.Builder()
                            .setExtraObject(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                            .setBidNotify(true)
                            .build())
                    .setCodeId(codeId)
                    .setExpressViewAcceptedSize(width, height)
                    .setImageAcceptedSize(imgSize, imgSizeAdaptive)
                    .build(), new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // On error the source report is built from the SDK message text, because no
                    // mediation manager exists to read it from.
                    reportSourceLoads(AdDataUtils.fromErrorMessage(message));
                    notifyFailed(ErrorInfo.fromCode(1000008).appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message));
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ads + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (ads != null && !ads.isEmpty()) {
                        // Only the first ad is used. A null first element fails the load even if
                        // the list holds other ads.
                        expressAd = ads.get(0);
                        if (expressAd == null) {
                            notifyFailed(ErrorInfo.fromCode(1000008).appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            return;
                        }
                        // Sources are reported once the load succeeds, before rendering, so a
                        // later render failure still leaves this report in place.
                        reportSourceLoads(AdDataUtils.fromMediationManager(expressAd.getMediationManager()));
                        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + view + StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                notifyAdClick();
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + view + StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // The eCPM is read from the mediation manager at show time, so it
                                // reflects whichever source actually served the ad.
                                notifyAdShow(expressAd, 1, EcpmUtils.getShowEcpm(expressAd.getMediationManager()));
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + view + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // A render failure after a successful load still ends in
                                // notifyFailed, and rendered stays false.
                                notifyFailed(ErrorInfo.fromCode(1000010).appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg));
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + view + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                rendered = true;
                                var ecpm = EcpmUtils.getShowEcpm(expressAd.getMediationManager());
                                // The result is delivered only here, after rendering, with the
                                // same constant and eCPM source used by notifyAdShow.
                                finishWithResult(1, ecpm);
                            }
                        });
                        // render runs after the listener is attached so its callbacks are
                        // received. Without this call onRenderSuccess never fires and no result is
                        // delivered.
                        expressAd.render();
                    } else {
                        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        notifyFailed(ErrorInfo.fromCode(1000008).appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
            });
        }

        @Override
        public void destroy() {

        }

        @Override
        public boolean isReady() {
            // Copying the field into a local means that one reference is used for both the null
            // check and the manager lookup.
            TTNativeExpressAd ad = expressAd;
            boolean ready = false;
            // Ready requires four things in order: a loaded ad, a successful render, a mediation
            // manager, and that manager's own isReady.
            if (ad != null && rendered) {
                MediationBaseManager mediationManager = ad.getMediationManager();
                if (mediationManager != null && mediationManager.isReady()) {
                    ready = true;
                }
            }
            return ready;
        }

        @Override
        public String getSlotName() {
            // Returns an empty string before any ad has loaded. Otherwise it returns the slot id
            // of the source shown.
            return expressAd == null ? "" : expressAd.getMediationManager().getShowEcpm().getSlotId();
        }

        @Override
        public int getAdFormat() {
            if (expressAd == null) {
                return -1;
            }
            MediationAdEcpmInfo ecpm = expressAd.getMediationManager().getShowEcpm();
            // The category comes from both the SDK name and the custom SDK name of the source
            // shown. The value -1 above means no ad has loaded.
            return NetworkCodeResolver.matchCategory(ecpm.getSdkName(), ecpm.getCustomSdkName());
        }

        @Override
        public View createView() {
            // The view is null until an ad has loaded. Callers should check isReady first, because
            // an unrendered ad still returns a view here.
            return expressAd == null ? null : expressAd.getExpressAdView();
        }
    }
}
