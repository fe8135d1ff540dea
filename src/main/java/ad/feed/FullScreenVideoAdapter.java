/*
 * Loads and shows a full-screen video ad through the TTAdSdk mediation API for one placement. The
 * outer runner builds a loader from the request parameters, attaches the caller's callback and
 * starts the load by calling onCleanup. The loader builds an ad slot from the config, and the SDK
 * listener stores the returned ad and a cached flag that isReady and showAd read later. A load
 * counts as successful only once the video is cached, and it is reported with the shown eCPM,
 * while SDK errors are reported with their code and message. The interaction listener then
 * forwards show, click and close events to the base class.
 */
package ad.feed;

import android.content.Context;
import android.text.TextUtils;

import com.prisavia.mediation.core.ad.FullScreenAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

import java.util.Map;

import ads.bootstrap.OnceRunner;
import app.core.NetworkCodeResolver;
import app.core.Logger2;
import app.loader.AdLoadCallback;
import app.oaid.ErrorInfo;
import adinfo.AdDataUtils;
import adinfo.EcpmUtils;
import codec.StringDecoder;
import config.InterstitialAdConfig;

public final class FullScreenVideoAdapter extends OnceRunner {
    @Override
    public void doRun(Context context, Map<String, Object> params, AdLoadCallback callback) {
        // onCleanup is the call that actually starts the load, so the callback has to be set
        // before it runs.
        FullScreenAd loader = new FullScreenVideoLoader(context, new InterstitialAdConfig(params));
        loader.setCallback(callback);
        loader.onCleanup();
    }


    public static final class FullScreenVideoLoader extends FullScreenAd {
        public static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * Set by both the load and the cache callbacks and null until the SDK delivers a unit, so
         * every method below checks it before use.
         */
        public TTFullScreenVideoAd ad;

        /**
         * Becomes true only in a cache callback and is not reset anywhere in this class.
         */
        public boolean cached;

        public FullScreenVideoLoader(Context activity, InterstitialAdConfig config) {
            super(activity, config);
        }

        @Override
        public boolean isReady() {
            // All three conditions must hold: a delivered ad, the cached flag, and a mediation
            // manager that reports ready. A null manager gives false instead of throwing.
            return ad != null && cached && (ad.getMediationManager() != null && ad.getMediationManager().isReady());
        }

        @Override
        public void showAd() {
            // Showing before any ad has arrived reports a failure instead of throwing.
            if (ad == null) reportFailure(ErrorInfo.fromCode(1000014));
            else ad.showFullScreenVideoAd(getActivity());
        }

        @Override
        public void onCleanup() {
            String adId = config.getPlacementId();
            // A null or empty placement id fails at once, without contacting the SDK.
            if (TextUtils.isEmpty(adId)) notifyFailed(ErrorInfo.fromCode(1000009));
            else {
                int orientation = config.getOrientation();
                boolean isMuted = config.isMuted();
                float volume = config.getVolume();
                AdSlot slot = new AdSlot.Builder()
                        .setCodeId(adId)
                        // 1 keeps the vertical orientation, anything else requests horizontal (2)
                        .setOrientation(orientation == 1 ? 1 : 2)
                        .setMediationAdSlot(new MediationAdSlot.Builder()
                                .setExtraObject(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                                .setBidNotify(true)
                                .setMuted(isMuted)
                                .setVolume(volume)
                                .build())
                        .build();

                // The native loader is created from the activity held by the base class.
                TTAdNative loader = TTAdSdk.getAdManager().createAdNative(getActivity());
                loader.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {

                    @Override
                    public void onError(int code, String message) {
                        Logger2.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Source load data is parsed from the SDK's error message text before the
                        // failure is reported.
                        reportSourceLoads(AdDataUtils.fromErrorMessage(message));
                        notifyFailed(ErrorInfo.fromCode(1000008).appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message));
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd unit) {
                        Logger2.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + unit + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ad = unit;
                        unit.setFullScreenVideoAdInteractionListener(fullScreenVideoListener);
                        // Loading alone does not finish the request. The ad is stored and the
                        // listener attached so that a later cache callback can complete it.
                        reportSourceLoads(AdDataUtils.fromMediationManager(unit.getMediationManager()));
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                        Logger2.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // This overload only sets the flag and never calls finishWithResult, so
                        // completion depends on the overload that receives the unit.
                        cached = true;
                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd unit) {
                        Logger2.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + unit + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Stores the unit again and re-attaches the listener, so this path alone
                        // leaves the loader able to show the ad.
                        ad = unit;
                        cached = true;
                        unit.setFullScreenVideoAdInteractionListener(fullScreenVideoListener);
                        double ecpm = EcpmUtils.getShowEcpm(unit.getMediationManager());
                        // Completes the load using the eCPM read from the mediation manager at
                        // cache time.
                        finishWithResult(1, ecpm);
                    }
                });
            }
        }

        /**
         * Shared by both load paths. It reads the ad field when an event fires, so it reports on
         * whichever unit was stored last.
         */
        public final TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoListener =
                new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Logger2.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The eCPM is read again at show time rather than reusing the value from
                        // loading.
                        notifyAdShow(ad, 1, EcpmUtils.getShowEcpm(ad.getMediationManager()));
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger2.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        notifyAdClick();
                    }

                    @Override
                    public void onAdClose() {
                        Logger2.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Closing hands control back to the base class, while the complete and
                        // skip events below are only logged.
                        close();
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger2.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger2.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                };

        @Override
        public String getSlotName() {
            // Returns an empty string before any load. After a load it assumes the mediation
            // manager and its show eCPM info are non-null.
            return ad == null ? "" : ad.getMediationManager().getShowEcpm().getSlotId();
        }

        @Override
        public int getAdFormat() {
            // A value of -1 means no ad is loaded. Otherwise the category is resolved from the SDK
            // name and custom SDK name in the show eCPM info.
            if (ad == null) return -1;
            MediationAdEcpmInfo info = ad.getMediationManager().getShowEcpm();
            return NetworkCodeResolver.matchCategory(info.getSdkName(), info.getCustomSdkName());
        }

        @Override
        public void destroy() {

        }

    }
}
