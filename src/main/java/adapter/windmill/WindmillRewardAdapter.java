/*
 * Connects a reward-video SDK to the mediation framework's container-ad lifecycle. The outer
 * runner builds a WindmillRewardAd from the parameter map, attaches the load callback, then calls
 * onCleanup, which in this class starts the load rather than releasing anything. Results arrive
 * asynchronously through two listener fields. The reward listener turns load, show, reward, click,
 * close and error events into base-class calls, while the source-status listener only logs, except
 * when a single ad source fails to load. The rewardAd field is shared by loading, readiness,
 * showing and destroy, and adInfo is filled only once playback starts.
 */
package adapter.windmill;

import android.content.Context;
import android.text.TextUtils;

import com.prisavia.mediation.core.ad.AdSourceInfo;
import com.prisavia.mediation.core.ad.ExpressContainerAd;
import com.velrilio.sdk.WMAdSourceStatusListener;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.reward.WMRewardAd;
import com.velrilio.sdk.reward.WMRewardAdListener;
import com.velrilio.sdk.reward.WMRewardAdRequest;
import com.velrilio.sdk.reward.WMRewardInfo;

import app.core.Logger2;
import app.loader.AdLoadCallback;
import app.oaid.ErrorInfo;
import ads.bootstrap.OnceRunner;
import config.RewardVideoAdConfig;
import reward.RewardInfo;

import java.util.Map;
import java.util.UUID;

/**
 * Runner entry point; each doRun call creates a new ad object, so nothing from one run carries
 * into the next.
 */
public final class WindmillRewardAdapter extends OnceRunner {
    @Override
    public void doRun(Context context, Map<String, Object> params, AdLoadCallback loadCallback) {
        WindmillRewardAd rewardAd = new WindmillRewardAd(context, new RewardVideoAdConfig(params));
        // The callback is attached before onCleanup because onCleanup can report failure
        // synchronously, before returning, when the placement id is empty.
        rewardAd.setCallback(loadCallback);
        rewardAd.onCleanup();
    }

    /**
     * Owns the SDK reward ad and the AdInfo of the ad being played, and routes SDK events into the
     * ExpressContainerAd base.
     */
    public static final class WindmillRewardAd extends ExpressContainerAd {
        public static final String TAG = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        /**
         * Stays null until onVideoAdPlayStart, so getSlotName and getAdFormat read it only after
         * playback has begun.
         */
        public AdInfo adInfo;
        /**
         * Null before a load starts, after an empty placement id and after destroy; isReady,
         * showAd and destroy all check it.
         */
        public WMRewardAd rewardAd;

        public WindmillRewardAd(Context context, RewardVideoAdConfig params) {
            super(context, params);
        }

        @Override
        public void onCleanup() {
            String placementId = config.getPlacementId();
            // TextUtils.isEmpty treats null and "" alike; in either case code 1000009 is reported
            // and no SDK object is created, so isReady stays false.
            if (TextUtils.isEmpty(placementId)) {
                notifyFailed(ErrorInfo.fromCode(1000009));
                return;
            }
            // A new random UUID string is generated on every load, so two loads never pass the
            // same value.
            rewardAd = new WMRewardAd(getActivity(), new WMRewardAdRequest(placementId, UUID.randomUUID().toString(), null));
            // Both listeners are attached before loadAd so that no load event is delivered without
            // a receiver.
            rewardAd.setRewardedAdListener(rewardAdListener);
            rewardAd.setAdSourceStatusListener(adSourceStatusListener);
            rewardAd.loadAd();
        }

        @Override
        public String getSlotName() {
            return AdInfoUtils.getPlacementId(adInfo);
        }

        @Override
        public int getAdFormat() {
            return AdInfoUtils.getNetworkCode(adInfo);
        }

        @Override
        public boolean isReady() {
            // False after destroy as well, because destroy clears the field.
            return rewardAd != null && rewardAd.isReady();
        }

        @Override
        public void showAd() {
            // Showing before a load or after destroy reports code 1000014 through reportFailure,
            // the same path used for play errors, not the load-failure path.
            if (null == rewardAd) {
                reportFailure(ErrorInfo.fromCode(1000014));
                return;
            }

            rewardAd.show(getActivity(), null);
        }

        @Override
        public void destroy() {
            if (null != rewardAd) {
                rewardAd.destroy();
                // Clearing the field makes later isReady calls false and later showAd calls fail
                // with 1000014 instead of reaching a destroyed SDK object; a second destroy call
                // does nothing.
                rewardAd = null;
            }
        }

        public final WMRewardAdListener rewardAdListener = new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + placementId + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                // This callback carries no price, so success is reported with result code -1 and
                // price 0.0.
                handleLoadSuccess(-1, 0.0);
            }

            @Override
            public void onVideoAdLoadError(WindMillError windMillError, String placementId) {
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + windMillError + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + placementId + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                // The SDK error's text is kept as the message under code 1000008.
                handleLoadError(ErrorInfo.ofCodeAndMessage(1000008, windMillError.toString()));
            }

            @Override
            public void onVideoAdPlayStart(AdInfo info) {
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + info + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                // Stored before notifying, so slot name and format lookups made during the show
                // notification already see the played ad.
                setAdInfo(info);
                // Fall back to the reward ad itself when the network exposes no channel object
                Object object = info.getChannelObject() == null ? getRewardAd() : info;
                // Currency type and eCPM are both read from the same AdInfo passed to this
                // callback.
                notifyPlayStart(object, AdInfoUtils.getCurrencyType(info), AdInfoUtils.getEcpm(info));
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo info) {
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + info + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                handlePlayEnd();
            }

            @Override
            public void onVideoAdPlayError(WindMillError error, String placementId) {
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + error + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + placementId + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                // Play errors use code 1000012 and go through reportFailure, unlike load errors,
                // which go through notifyFailed.
                handlePlayError(ErrorInfo.ofCodeAndMessage(1000012, error.toString()));
            }

            @Override
            public void onVideoRewarded(AdInfo info, WMRewardInfo wmRewardInfo) {
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + info + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + wmRewardInfo + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                // reportReward runs first, so for network 30 the custom-data report precedes
                // reward verification; the SDK's isReward flag decides whether the reward counts
                // as verified.
                reportReward(info, wmRewardInfo);
                notifyRewarded(wmRewardInfo.isReward(), new RewardInfoAdapter(info, wmRewardInfo));
            }

            @Override
            public void onVideoAdClosed(AdInfo info) {
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + info + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                handleAdClosed();
            }

            @Override
            public void onVideoAdClicked(AdInfo info) {
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + info + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                handleAdClicked();
            }
        };

        /**
         * Of these six callbacks, only onAdSourceLoadFailed forwards anything; the others just
         * log.
         */
        public final WMAdSourceStatusListener adSourceStatusListener = new WMAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingStart(AdInfo adInfo) {
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adInfo + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceBiddingFailed(AdInfo adInfo, WMAdapterError wmAdapterError) {
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adInfo + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + wmAdapterError + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceBiddingSuccess(AdInfo adInfo) {
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adInfo + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceLoadFailed(AdInfo adInfo, WMAdapterError wmAdapterError) {
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adInfo + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + wmAdapterError + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                // One failed source is described by its network code, placement id, and the
                // adapter error's code and message, and is reported without ending the overall
                // load.
                handleLoadFailed(new AdSourceInfo(AdInfoUtils.getNetworkCode(adInfo), AdInfoUtils.getPlacementId(adInfo), wmAdapterError.getErrorCode(), wmAdapterError.getMessage()));
            }

            @Override
            public void onAdSourceLoadStart(AdInfo adInfo) {
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adInfo + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceLoadSuccess(AdInfo adInfo) {
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adInfo + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
        };

        private void setAdInfo(AdInfo info) {
            this.adInfo = info;
        }

        private WMRewardAd getRewardAd() {
            return rewardAd;
        }

        private void handleAdClosed() {
            close();
        }

        private void handleAdClicked() {
            notifyAdClick();
        }

        private void handlePlayEnd() {
            handleVideoCompleted();
        }

        private void handlePlayError(ErrorInfo error) {
            reportFailure(error);
        }

        private void handleLoadError(ErrorInfo error) {
            notifyFailed(error);
        }

        /**
         * Forwards the load result and price to finishWithResult unchanged.
         */
        private void handleLoadSuccess(int resultCode, double price) {
            finishWithResult(resultCode, price);
        }

        private void handleLoadFailed(AdSourceInfo info) {
            reportSourceLoad(info);
        }

        /**
         * Passes the shown object, the currency type (as result code) and eCPM to notifyAdShow.
         */
        private void notifyPlayStart(Object ad, int resultCode, double ecpm) {
            notifyAdShow(ad, resultCode, ecpm);
        }

        /**
         * The boolean becomes the verification flag for handleRewardVerified.
         */
        private void notifyRewarded(boolean isVerify, RewardInfo info) {
            handleRewardVerified(isVerify, info);
        }

        /**
         * Forwards the reward source info to reportClick.
         */
        private void notifyReward(AdSourceInfo info) {
            reportClick(info);
        }

        /**
         * Returns silently at each missing piece: a null argument, another network, no custom data
         * map, or no value under the key. For example, network 30 with value 123 under the key
         * yields AdSourceInfo(30, placement id, "123", "").
         */
        private void reportReward(AdInfo info, WMRewardInfo wmRewardInfo) {
            if (null == info || null == wmRewardInfo) {
                return;
            }
            // Only network 30 carries its reward data in the custom data map
            int networkCode = AdInfoUtils.getNetworkCode(info);
            if (networkCode != 30) {
                return;
            }
            Map<String, Object> customData = wmRewardInfo.getCustomData();
            if (customData == null) {
                return;
            }
            final Object value = customData.get(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            if (value == null) {
                return;
            }
            // The value is converted with toString, and the last field is always an empty string.
            notifyReward(new AdSourceInfo(networkCode, AdInfoUtils.getPlacementId(info), value.toString(), ""));
        }
    }
}
