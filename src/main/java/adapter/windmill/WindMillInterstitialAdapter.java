/*
 * Adapts an SDK interstitial ad to the mediation FullScreenAd contract. doRun builds the ad from a
 * config map, attaches the load callback and calls onCleanup, which starts the SDK load. The
 * interstitial listener turns SDK load, play, click and close events into inherited notify and
 * report calls. The source-status listener logs each source's bidding and loading and reports
 * failed sources. shownAdInfo is set only at play start and then feeds getSlotName and
 * getAdFormat.
 */
package adapter.windmill;

import android.content.Context;
import android.text.TextUtils;
import codec.StringDecoder;

import com.prisavia.mediation.core.ad.AdSourceInfo;
import com.prisavia.mediation.core.ad.FullScreenAd;
import com.velrilio.sdk.WMAdSourceStatusListener;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.interstitial.WMInterstitialAd;
import com.velrilio.sdk.interstitial.WMInterstitialAdListener;
import com.velrilio.sdk.interstitial.WMInterstitialAdRequest;
import com.velrilio.sdk.models.AdInfo;

import java.util.Map;

import ads.bootstrap.OnceRunner;
import app.core.Logger2;
import app.loader.AdLoadCallback;
import app.oaid.ErrorInfo;
import config.InterstitialAdConfig;

public final class WindMillInterstitialAdapter extends OnceRunner {
    @Override
    public void doRun(Context context, Map<String, Object> map, AdLoadCallback callback) {
        // The map is wrapped in an InterstitialAdConfig, whose placement id is what onCleanup
        // reads to decide whether a load can start.
        WindMillInterstitialAd ad = new WindMillInterstitialAd(context, new InterstitialAdConfig(map));
        // The callback is attached before onCleanup, so it is already in place when a load result
        // or the empty-placement failure is raised.
        ad.setCallback(callback);
        ad.onCleanup();
    }

    public static final class WindMillInterstitialAd extends FullScreenAd {
        public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * Stays null until onCleanup finds a non-empty placement id; isReady, showAd and destroy
         * each check for null before using it.
         */
        public WMInterstitialAd interstitialAd;
        /**
         * Null until the first play start, and getSlotName and getAdFormat pass it to AdInfoUtils
         * exactly as it is.
         */
        public AdInfo shownAdInfo;
        public final WMInterstitialAdListener interstitialListener =
                new WMInterstitialAdListener() {
                    @Override
                    public void onInterstitialAdClicked(AdInfo info) {
                        Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + info + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        notifyAdClick();
                    }

                    @Override
                    public void onInterstitialAdClosed(AdInfo info) {
                        Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + info + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        close();
                    }

                    @Override
                    public void onInterstitialAdLoadError(WindMillError error, String placementId) {
                        Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A load error becomes code 1000008 with the SDK error's toString as its
                        // message; the placement id is only logged.
                        notifyFailed(ErrorInfo.ofCodeAndMessage(1000008, error.toString()));
                    }

                    @Override
                    public void onInterstitialAdLoadSuccess(String placementId) {
                        Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Load success brings only a placement id, so no AdInfo is stored at this
                        // point.
                        finishWithResult(-1, 0);
                    }

                    @Override
                    public void onInterstitialAdPlayEnd(AdInfo info) {
                        // Play end is only logged and raises no event.
                        Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + info + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onInterstitialAdPlayError(WindMillError error, String placementId) {
                        Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Play errors use reportFailure with code 1000012, a different path from
                        // the notifyFailed used for load errors.
                        reportFailure(ErrorInfo.ofCodeAndMessage(1000012, error.toString()));
                    }

                    @Override
                    public void onInterstitialAdPlayStart(AdInfo info) {
                        Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + info + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        shownAdInfo = info;
                        // Without a channel object, the WindMill ad itself is reported
                        final Object aiChannel = info.getChannelObject() != null ? info : interstitialAd;
                        // Currency type and eCPM are both read from the AdInfo of this play start
                        // and sent along with the show event.
                        notifyAdShow(aiChannel, AdInfoUtils.getCurrencyType(info), AdInfoUtils.getEcpm(info));
                    }
                };

        /**
         * Of the six source callbacks, only onAdSourceLoadFailed reports anything; the other five
         * only log.
         */
        public final WMAdSourceStatusListener sourceStatusListener = new WMAdSourceStatusListener() {

            @Override
            public void onAdSourceBiddingFailed(AdInfo adInfo, WMAdapterError error) {
                Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + error + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceBiddingStart(AdInfo adInfo) {
                Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceBiddingSuccess(AdInfo adInfo) {
                Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceLoadFailed(AdInfo adInfo, WMAdapterError error) {
                Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + error + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Each failed source is reported with its network code, placement id and the SDK
                // error's code and message.
                AdSourceInfo adInfo2 = new AdSourceInfo(AdInfoUtils.getNetworkCode(adInfo), AdInfoUtils.getPlacementId(adInfo), error.getErrorCode(), error.getMessage());
                reportSourceLoad(adInfo2);
            }

            @Override
            public void onAdSourceLoadStart(AdInfo adInfo) {
                Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceLoadSuccess(AdInfo adInfo) {
                Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };

        public WindMillInterstitialAd(Context context, InterstitialAdConfig params) {
            super(context, params);
        }

        @Override
        public boolean isReady() {
            // True only after onCleanup has created the SDK ad and the SDK itself reports the ad
            // as ready.
            return interstitialAd != null && interstitialAd.isReady();
        }

        @Override
        public void showAd() {
            if (interstitialAd == null) {
                // If no ad was ever created, for example after an empty placement id, code 1000014
                // is reported and show is never called.
                reportFailure(ErrorInfo.fromCode(1000014));
                return;
            }
            interstitialAd.show(getActivity(), null);
        }

        @Override
        public void onCleanup() {
            String placementId = config.getPlacementId();
            // TextUtils.isEmpty catches both null and "", so a missing placement id fails with
            // 1000009 and leaves interstitialAd null.
            if (TextUtils.isEmpty(placementId)) {
                notifyFailed(ErrorInfo.fromCode(1000009));
                return;
            }
            WMInterstitialAdRequest request = new WMInterstitialAdRequest(placementId, "", null);
            interstitialAd = new WMInterstitialAd(getActivity(), request);
            // Both listeners are set before loadAd, so events from this load reach the handlers
            // above.
            interstitialAd.setInterstitialAdListener(interstitialListener);
            interstitialAd.setAdSourceStatusListener(sourceStatusListener);
            interstitialAd.loadAd();
        }

        @Override
        public String getSlotName() {
            // Before any play start this passes null to AdInfoUtils.
            return AdInfoUtils.getPlacementId(shownAdInfo);
        }

        @Override
        public int getAdFormat() {
            return AdInfoUtils.getNetworkCode(shownAdInfo);
        }

        @Override
        public void destroy() {
            // Does nothing when no load was ever started.
            if (interstitialAd != null) interstitialAd.destroy();
        }

    }
}
