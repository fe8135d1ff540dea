/*
 * Loads and shows a rewarded video through the AnyThink ATRewardVideoAd API, and turns its
 * callbacks into the notifications of the mediation base class. doRun builds a
 * TopOnRewardVideoAdapter from the request parameters, attaches the load callback and calls
 * onCleanup. onCleanup creates the SDK ad, registers both listeners and starts loading. The load
 * outcome arrives through rewardVideoListener as either finishWithResult with a bid or
 * notifyFailed, and later show, click, reward, completion and close events are forwarded the same
 * way. The rewardVideoAd and topAdInfo fields are shared between the listeners and the query
 * methods isReady, showAd, getAdFormat and getSlotName.
 */
package ads.interstitial;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.prisavia.mediation.core.ad.ExpressContainerAd;
import com.prisavia.mediation.core.ad.AdSourceInfo;

import java.util.Map;

import app.core.NetworkCodeResolver;
import app.core.Logger2;

import mediation.CryptoUtil;
import mediation.AdInfoWrapper;
import app.loader.AdLoadCallback;
import ads.bootstrap.OnceRunner;
import app.oaid.ErrorInfo;
import config.RewardVideoAdConfig;

public final class RewardVideoLoader extends OnceRunner {

    @Override
    public void doRun(Context context, Map<String, Object> params, AdLoadCallback callback) {
        TopOnRewardVideoAdapter adapter = new TopOnRewardVideoAdapter(context, new RewardVideoAdConfig(params));
        // The callback is attached before onCleanup, which starts the load, so it is in place
        // before any load result or early failure is notified.
        adapter.setCallback(callback);
        adapter.onCleanup();
    }

    public static final class TopOnRewardVideoAdapter extends ExpressContainerAd {
        public static final String TAG4 = CryptoUtil.process(new byte[]{}, new byte[]{});
        /**
         * Stays null until onCleanup gets a non-empty placement id; isReady and showAd both check
         * for that null.
         */
        public ATRewardVideoAd rewardVideoAd;
        /**
         * Set only in onRewardedVideoAdPlayStart, so getAdFormat returns -1 and getSlotName
         * returns an empty string until an ad has begun playing.
         */
        public ATAdInfo topAdInfo;
        /**
         * The loaded and failed callbacks settle the load request; the start, click, end, reward,
         * close and play-failure callbacks report on the ad once it is shown.
         */
        public final ATRewardVideoListener rewardVideoListener = new ATRewardVideoListener() {
            @Override
            public void onReward(ATAdInfo atAdInfo) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + atAdInfo + CryptoUtil.process(new byte[]{}, new byte[]{}));
                // The reward is always reported as verified, with the SDK info wrapped for the
                // base class.
                handleRewardVerified(true, new AdInfoWrapper(atAdInfo));
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + atAdInfo + CryptoUtil.process(new byte[]{}, new byte[]{}));
                close();
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Logger2.error(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + adError + CryptoUtil.process(new byte[]{}, new byte[]{}));
                // A load failure goes through notifyFailed with code 1000008 and the SDK's full
                // error text appended, while playback failures use reportFailure instead.
                notifyFailed(ErrorInfo.fromCode(1000008).appendMessage(CryptoUtil.process(new byte[]{}, new byte[]{}) + adError.getFullErrorInfo()));
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}));
                // This local shadows the topAdInfo field, so loading never fills the field; the
                // top ad info is read from checkAdStatus at the moment the load completes.
                ATAdInfo topAdInfo = rewardVideoAd.checkAdStatus().getATTopAdInfo();
                // The eCPM is scaled by 100 for the bid, so an eCPM of 2.35 becomes a bid of
                // 235.0; with no top ad info the bid is 0.
                double bestBid = topAdInfo != null ? topAdInfo.getEcpm() * 100.0D : 0.0D;
                finishWithResult(1, bestBid);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + atAdInfo + CryptoUtil.process(new byte[]{}, new byte[]{}));
                notifyAdClick();
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + atAdInfo + CryptoUtil.process(new byte[]{}, new byte[]{}));
                handleVideoCompleted();
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                Logger2.error(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + adError + CryptoUtil.process(new byte[]{}, new byte[]{}) + atAdInfo + CryptoUtil.process(new byte[]{}, new byte[]{}));
                // A playback failure carries code 1000012, with the SDK's error code and
                // description appended.
                reportFailure(ErrorInfo.fromCode(1000012).appendMessage(CryptoUtil.process(new byte[]{}, new byte[]{}) + adError.getCode() + CryptoUtil.process(new byte[]{}, new byte[]{}) + adError.getDesc()));
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + atAdInfo + CryptoUtil.process(new byte[]{}, new byte[]{}));
                // Recording the playing ad's info here is what lets getAdFormat and getSlotName
                // describe the shown ad.
                topAdInfo = atAdInfo;
                // The revenue reported with the show is the eCPM converted to RMB cents by the
                // SDK.
                notifyAdShow(atAdInfo, 1, atAdInfo.getEcpmWithCurrency(ATAdConst.CURRENCY.RMB_CENT));
            }
        };
        /**
         * Only onAdSourceLoadFail reports anything to the base class; the other per-source
         * callbacks just log.
         */
        public final ATAdSourceStatusListener sourceStatusListener = new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceAttempt(ATAdInfo atAdInfo) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + atAdInfo + CryptoUtil.process(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + atAdInfo + CryptoUtil.process(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
                Logger2.error(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + atAdInfo + CryptoUtil.process(new byte[]{}, new byte[]{}) + adError + CryptoUtil.process(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + atAdInfo + CryptoUtil.process(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
                Logger2.error(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + atAdInfo + CryptoUtil.process(new byte[]{}, new byte[]{}) + adError + CryptoUtil.process(new byte[]{}, new byte[]{}));
                // Each failed source is reported with a network code resolved from its firm id and
                // network name, its placement id, and the platform error code and message.
                reportSourceLoad(new AdSourceInfo(NetworkCodeResolver.resolveCode(atAdInfo.getNetworkFirmId(), atAdInfo.getNetworkName()),
                        atAdInfo.getNetworkPlacementId(), adError.getPlatformCode(), adError.getPlatformMSG()));
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + atAdInfo + CryptoUtil.process(new byte[]{}, new byte[]{}));
            }
        };

        public TopOnRewardVideoAdapter(Context context, RewardVideoAdConfig params) {
            super(context, params);
        }

        @Override
        public void onCleanup() {
            // config comes from the base class and supplies the placement id for this request.
            String placementId = config.getPlacementId();
            // A null or empty placement id fails the request with code 1000009. The method returns
            // before any ad object exists, leaving rewardVideoAd null.
            if (TextUtils.isEmpty(placementId)) {
                notifyFailed(ErrorInfo.fromCode(1000009));
                return;
            }
            rewardVideoAd = new ATRewardVideoAd(getActivity(), placementId);
            // Both listeners are registered before load so that no load-stage callback is missed.
            rewardVideoAd.setAdListener(rewardVideoListener);
            rewardVideoAd.setAdSourceStatusListener(sourceStatusListener);
            rewardVideoAd.load();
        }

        @Override
        public boolean isReady() {
            // False when onCleanup never created an ad, as well as while the SDK has no ad ready.
            return rewardVideoAd != null && rewardVideoAd.isAdReady();
        }

        @Override
        public void showAd() {
            // Without an ad object, showing fails with code 1000014 instead of calling the SDK.
            if (rewardVideoAd != null) {
                rewardVideoAd.show(getActivity());
            } else {
                reportFailure(ErrorInfo.fromCode(1000014));
            }
        }

        @Override
        public int getAdFormat() {
            if (topAdInfo == null) {
                return -1;
            }
            // With play-start info present, NetworkCodeResolver maps the firm id and network name
            // to a code; before any play start the method has already returned -1.
            return NetworkCodeResolver.resolveCode(topAdInfo.getNetworkFirmId(), topAdInfo.getNetworkName());
        }

        @Override
        public String getSlotName() {
            return topAdInfo == null ? "" : topAdInfo.getNetworkPlacementId();
        }

        @Override
        public void destroy() {

        }
    }

}
