/*
 * Loads and shows a rewarded video ad through the TTAdSdk mediation layer, and reports each stage
 * to an AdLoadCallback. doRun builds a RewardVideoAd from a raw config map, attaches the callback,
 * then calls onCleanup, which starts the load. The SDK load callbacks store the loaded ad and mark
 * it ready once the video is cached. After that, the load finishes with the show price, waiting on
 * a background thread if the mediation manager is not ready yet. The interaction listener then
 * forwards show, click, reward, completion, error and close events to the inherited notify and
 * report methods.
 */
package ad.feed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.prisavia.mediation.core.ad.ExpressContainerAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

import java.util.Map;

import ads.bootstrap.OnceRunner;
import app.core.BackgroundExecutor;
import app.core.NetworkCodeResolver;
import app.core.Logger2;
import app.loader.AdLoadCallback;
import app.oaid.ErrorInfo;
import adinfo.AdDataUtils;
import adinfo.EcpmUtils;
import support.RewardResult;
import codec.StringDecoder;
import config.RewardVideoAdConfig;

/**
 * Runner entry point that turns a config map into a loading rewarded video ad; all ad state lives
 * in the nested RewardVideoAd.
 */
public final class RewardVideoAdapter extends OnceRunner {

    /**
     * Holds the SDK ad object and its cached flag, which the load callbacks and the interaction
     * listener share.
     */
    public final static class RewardVideoAd extends ExpressContainerAd {


        public static final String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});

        /**
         * Stays null until onRewardVideoAdLoad or the one-argument onRewardVideoCached assigns it,
         * so every reader below checks it for null first.
         */
        public TTRewardVideoAd rewardVideoAd;

        /**
         * Only the two onRewardVideoCached callbacks write this, and they only ever set it to
         * true.
         */
        public boolean rewardReady;


        // 注册广告事件监听器
        public final TTRewardVideoAd.RewardAdInteractionListener rewardAdListener = new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                // Reports the show with the price read from the mediation manager at show time,
                // not the price captured when loading finished.
                notifyAdShow(rewardVideoAd, 1, EcpmUtils.getShowEcpm(rewardVideoAd.getMediationManager()));
            }

            @Override
            public void onAdVideoBarClick() {
                Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                notifyAdClick();
            }


            @Deprecated
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) { }

            // Rewards are handled here rather than in the deprecated onRewardVerify above, which
            // is left empty. The verification flag and the reward type plus extras are passed on
            // together.
            @Override
            public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle extraInfo) {
                Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + rewardVerify + StringDecoder.decode(new byte[] {}, new byte[] {}) + rewardType + StringDecoder.decode(new byte[] {}, new byte[] {}) + extraInfo + StringDecoder.decode(new byte[] {}, new byte[] {}));
                handleRewardVerified(rewardVerify, new RewardResult(rewardType, extraInfo));
            }

            @Override
            public void onVideoComplete() {
                Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                handleVideoCompleted();
            }

            @Override
            public void onVideoError() {
                Logger2.error(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                // A playback error goes through reportFailure, the same path showAd uses when no
                // ad is loaded.
                reportFailure(ErrorInfo.fromCode(1000012));
            }

            @Override
            public void onAdClose() {
                Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                // Closing the ad ends its lifecycle through the inherited close().
                close();
            }

            @Override
            public void onSkippedVideo() {
                Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        };

        public RewardVideoAd(Context context, RewardVideoAdConfig params) {
            super(context, params);
        }

        @Override
        public void destroy() {
        }

        @Override
        public boolean isReady() {
            // All four conditions must hold: the ad object exists, a cached callback has fired,
            // the mediation manager exists, and it reports itself ready.
            return rewardVideoAd != null && rewardReady && rewardVideoAd.getMediationManager() != null && rewardVideoAd.getMediationManager().isReady();
        }

        @Override
        public void showAd() {
            // Calling showAd before a load has succeeded reports a failure instead of throwing.
            if (rewardVideoAd == null) {
                reportFailure(ErrorInfo.fromCode(1000014));
                return;
            }
            // Shows the ad on the activity taken from the superclass, so an activity must be
            // available at this point.
            this.rewardVideoAd.showRewardVideoAd(this.getActivity());
        }

        @Override
        public void onCleanup() {
            // Despite its name, this method starts the ad load; nothing is torn down here.
            final String cid = config.getPlacementId();
            // TextUtils.isEmpty covers both null and "", so a missing placement id fails before
            // any SDK call is made.
            if (TextUtils.isEmpty(cid)) {
                notifyFailed(ErrorInfo.fromCode(1000009));
                return;
            }


            // Only an orientation value of 1 is kept; every other value, for example 0 or 3,
            // becomes 2.
            final int orientation = config.getOrientation() == 1 ? 1 : 2;
            String testKey = StringDecoder.decode(new byte[] {}, new byte[] {});
            // The slot enables bid notification and sets the decoded extra key to TRUE on the
            // mediation slot.
            final AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(cid)
                    .setOrientation(orientation)
                    .setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject(testKey, Boolean.TRUE).setBidNotify(true).build())
                    .build();
            // The native loader is created from the activity, not from the Context passed to the
            // constructor.
            final TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this.getActivity());
            adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Logger2.error(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    // Per-source load data is parsed out of the error message and reported before
                    // the failure is notified, and the code and message are appended to the
                    // failure.
                    reportSourceLoads(AdDataUtils.fromErrorMessage(message));
                    notifyFailed(ErrorInfo.fromCode(1000008).
                            appendMessage(StringDecoder.decode(new byte[] {}, new byte[] {}) + code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message));
                }

                @Override
                public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                    Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + ad + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    // The ad is stored and given its listener here, but it does not count as ready
                    // until a cached callback sets rewardReady.
                    rewardVideoAd = ad;
                    ad.setRewardAdInteractionListener(rewardAdListener);
                    reportSourceLoads(AdDataUtils.fromMediationManager(ad.getMediationManager()));
                }

                @Override
                public void onRewardVideoCached() {
                    Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                    // This overload only raises the flag and does not finish the load; finishing
                    // happens in the overload that receives the ad.
                    rewardReady = true;
                }

                @Override
                public void onRewardVideoCached(final TTRewardVideoAd ad) {
                    Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + ad + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    rewardVideoAd = ad;
                    rewardReady = true;
                    // 注意: 确保注册了 Mediation 回调后，再检测是否已经拿到展示价格；
                    ad.setRewardAdInteractionListener(rewardAdListener);
                    // This price is used only if the manager is already ready; the waiting branch
                    // reads the price again after the wait.
                    final double ecpm = EcpmUtils.getShowEcpm(ad.getMediationManager());
                    if (ad.getMediationManager().isReady()) {
                        finishWithResult(1, ecpm);
                    } else {
                        // wait up to about 30 seconds for the mediation manager to become ready, then read its price
                        BackgroundExecutor.getInstance().execute(() -> {
                            int loop = 0;
                            while (!ad.getMediationManager().isReady()) {
                                // Trace: the check fails when loop is 31 before the increment,
                                // that is after 31 one-second sleeps, so the load fails with code
                                // 1000011 about 31 seconds in.
                                if (loop++ > 30) {
                                    notifyFailed(ErrorInfo.fromCode(1000011));
                                    return;
                                }
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                }
                            }
                            finishWithResult(1, EcpmUtils.getShowEcpm(ad.getMediationManager()));
                        });
                    }
                }
            });
        }

        @Override
        public String getSlotName() {
            // Returns "" when no ad has loaded; otherwise it returns the slot id from the
            // mediation manager's show-price info.
            return rewardVideoAd == null ? "" : rewardVideoAd.getMediationManager().getShowEcpm().getSlotId();
        }

        @Override
        public int getAdFormat() {
            if (rewardVideoAd == null) {
                // A value of -1 signals that no ad is loaded yet.
                return -1;
            }
            final MediationAdEcpmInfo ecpmInfo = rewardVideoAd.getMediationManager().getShowEcpm();
            // The format category is resolved from both the SDK name and the custom SDK name in
            // the show-price info.
            return NetworkCodeResolver.matchCategory(ecpmInfo.getSdkName(), ecpmInfo.getCustomSdkName());
        }
    }

    @Override
    public void doRun(Context context, Map<String, Object> config, AdLoadCallback loadCallback) {
        // The raw map is wrapped in RewardVideoAdConfig, which supplies the placement id and
        // orientation read during loading.
        final RewardVideoAdapter.RewardVideoAd ad = new RewardVideoAdapter.RewardVideoAd(context, new RewardVideoAdConfig(config));
        // The callback must be attached before loading starts, because an empty placement id fails
        // synchronously inside onCleanup.
        ad.setCallback(loadCallback);
        ad.onCleanup();
    }

}
