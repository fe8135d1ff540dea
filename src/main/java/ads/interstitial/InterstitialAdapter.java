/*
 * Wraps an interstitial placement of the AnyThink SDK (ATInterstitial) as a FullScreenAd so the
 * mediation layer can load, query and show it. doRun builds an InterstitialLoader from the request
 * map, attaches the caller's AdLoadCallback and starts the load through onCleanup. The SDK then
 * answers through the two listener fields. Each handler logs the event and forwards it through a
 * small private helper to a base-class reporting method. The ad info captured at show time is what
 * getSlotName and getAdFormat later read, so those two only give real values after a show.
 */
package ads.interstitial;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.prisavia.mediation.core.ad.FullScreenAd;
import com.prisavia.mediation.core.ad.AdSourceInfo;

import java.util.Map;

import app.core.NetworkCodeResolver;

import mediation.CryptoUtil;

import ads.bootstrap.OnceRunner;
import app.loader.AdLoadCallback;
import app.oaid.ErrorInfo;
import app.core.Logger2;
import config.InterstitialAdConfig;

public final class InterstitialAdapter extends OnceRunner {

    /**
     * The callback must be set before onCleanup, because onCleanup can report failure at once when
     * the placement id is empty, and the SDK load it starts reports back through the base class.
     */
    @Override
    public void doRun(Context context, Map<String, Object> stringObjectMap, final AdLoadCallback adLoadCallback) {
        InterstitialLoader loader = new InterstitialLoader(context, new InterstitialAdConfig(stringObjectMap));
        loader.setCallback(adLoadCallback);
        loader.onCleanup();

    }

    /**
     * Holds one ATInterstitial per instance. The listener fields are created by field initialisers
     * after the super constructor returns, so they already exist when onCleanup registers them.
     */
    public static final class InterstitialLoader extends FullScreenAd {


        public static final String logTag2 = CryptoUtil.process(new byte[]{}, new byte[]{});


        /**
         * Stays null until onCleanup passes the placement check, and isReady and showAd rely on
         * that null.
         */
        public ATInterstitial interstitial;


        public InterstitialLoader(Context context, InterstitialAdConfig adRequestParams) {
            super(context, adRequestParams);
        }

        @Override
        public void onCleanup() {

            String placementId = config.getPlacementId();
            // An empty or null placement id fails with code 1000009 and returns before any SDK
            // object exists, so interstitial stays null.
            if (TextUtils.isEmpty(placementId)) {
                notifyFailed(ErrorInfo.fromCode(1000009));
                return;
            }
            // Both listeners are attached before load() so that no load or source callback can be
            // missed.
            interstitial = new ATInterstitial(getActivity(), placementId);
            interstitial.setAdListener(interstitialListener);
            interstitial.setAdSourceStatusListener(sourceStatusListener);
            interstitial.load();

        }

        @Override
        public boolean isReady() {
            // Is false before a load has started, and otherwise defers to the SDK's own readiness
            // check.
            return interstitial != null && interstitial.isAdReady();
        }

        @Override
        public void showAd() {
            // With no SDK object, as after the empty-placement failure, the show is reported as a
            // failure with code 1000014 instead of being attempted.
            if (interstitial != null) {
                interstitial.show(getActivity());
            } else {
                reportFailure(ErrorInfo.fromCode(1000014));
            }

        }

        @Override
        public void destroy() {

        }


        /**
         * the placement of ad
         */
        @Override
        public String getSlotName() {
            // shownAdInfo is only set in onInterstitialAdShow, so before a show this returns an
            // empty string.
            if (shownAdInfo == null)
                return "";

            return shownAdInfo.getNetworkPlacementId();
        }

        @Override
        public int getAdFormat() {

            // Gives -1 until an ad has been shown. After that it maps the shown ad's network firm
            // id and network name to a code through NetworkCodeResolver.
            return shownAdInfo == null ? -1 : NetworkCodeResolver.resolveCode(shownAdInfo.getNetworkFirmId(),shownAdInfo.getNetworkName());

        }


        /**
         * Written only by setAdInfo from the show callback, and read by getSlotName and
         * getAdFormat.
         */
        public ATAdInfo shownAdInfo;

        /**
         * Created once per loader and passed to the SDK in onCleanup. Only click, close, load
         * fail, loaded, show and video error reach the base class, while video start and end are
         * only logged.
         */
        public final ATInterstitialListener interstitialListener = new ATInterstitialListener() {
            @Override
            public void onInterstitialAdClicked(ATAdInfo adInfo) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + adInfo + CryptoUtil.process(new byte[]{}, new byte[]{}));
                handleClick();
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo adInfo) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + adInfo + CryptoUtil.process(new byte[]{}, new byte[]{}));

                handleClose();
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Logger2.error(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + adError + CryptoUtil.process(new byte[]{}, new byte[]{}));
                // Overall load failure: code 1000008, with the SDK's full error text appended.
                reportLoadError(ErrorInfo.fromCode(1000008).appendMessage(CryptoUtil.process(new byte[]{}, new byte[]{}) + adError.getFullErrorInfo()));

            }

            @Override
            public void onInterstitialAdLoaded() {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}));
                // The eCPM comes from the top-ranked ad in the SDK's status check, in RMB cents.
                // If there is no top ad info, 0 is reported instead of failing.
                ATAdInfo topAdInfo = interstitial.checkAdStatus().getATTopAdInfo();
                double ecpm = topAdInfo != null ? topAdInfo.getEcpmWithCurrency(ATAdConst.CURRENCY.RMB_CENT) : 0;

                reportAdReady(1, ecpm);

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo adInfo) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + adInfo + CryptoUtil.process(new byte[]{}, new byte[]{}));

                setAdInfo(adInfo);
                // The shown ad's eCPM is multiplied by 100 before reporting, so an eCPM of 2.5 is
                // passed as 250.
                reportRevenue(adInfo, 1, adInfo.getEcpm() * 100);
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + adInfo + CryptoUtil.process(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Logger2.error(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + adError + CryptoUtil.process(new byte[]{}, new byte[]{}));
                // A video error during display is reported as a show failure with code 1000012,
                // with the SDK error code and description appended.
                reportShowError(ErrorInfo.fromCode(1000012).appendMessage(CryptoUtil.process(new byte[]{}, new byte[]{})
                        + adError.getCode() + CryptoUtil.process(new byte[]{}, new byte[]{}) + adError.getDesc()));
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + adInfo + CryptoUtil.process(new byte[]{}, new byte[]{}));
            }
        };

        /**
         * Gets per-source events during the waterfall and bidding. Only onAdSourceLoadFail reports
         * to the base class, and every other event is only logged.
         */
        public final ATAdSourceStatusListener sourceStatusListener = new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceAttempt(ATAdInfo adInfo) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + adInfo + CryptoUtil.process(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo adInfo) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + adInfo + CryptoUtil.process(new byte[]{}, new byte[]{})) ;
            }

            /** bidding failed */
            @Override
            public void onAdSourceBiddingFail(ATAdInfo adInfo, AdError adError) {
                Logger2.error(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + adInfo + CryptoUtil.process(new byte[]{}, new byte[]{}) + adError + CryptoUtil.process(new byte[]{}, new byte[]{})) ;
            }

            /** bidding succeeded */
            @Override
            public void onAdSourceBiddingFilled(ATAdInfo adInfo) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + adInfo + CryptoUtil.process(new byte[]{}, new byte[]{}));
            }

            /** advertising source loading failure */
            @Override
            public void onAdSourceLoadFail(ATAdInfo adInfo, AdError adError) {
                Logger2.error(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + adInfo + CryptoUtil.process(new byte[]{}, new byte[]{}) + adError + CryptoUtil.process(new byte[]{}, new byte[]{}));
                // Each failing source is reported on its own, with the resolved network code, the
                // network placement id and the platform error code and message. This is separate
                // from the overall failure in onInterstitialAdLoadFail.
                reportSourceFailure(new AdSourceInfo(NetworkCodeResolver.resolveCode(adInfo.getNetworkFirmId(),adInfo.getNetworkName())  , adInfo.getNetworkPlacementId() , adError.getPlatformCode() , adError.getPlatformMSG()));
            }

            /** advertising source loading success */
            @Override
            public void onAdSourceLoadFilled(ATAdInfo adInfo) {
                Logger2.debug(CryptoUtil.process(new byte[]{}, new byte[]{}), CryptoUtil.process(new byte[]{}, new byte[]{}) + adInfo + CryptoUtil.process(new byte[]{}, new byte[]{}));
            }
        };

        /**
         * This helper and the ones after it each forward one SDK event to a single base-class
         * method, which keeps the listener bodies uniform.
         */
        private void reportLoadError(ErrorInfo errorInfo) {
            notifyFailed(errorInfo);
        }

        private void reportSourceFailure(AdSourceInfo adInfo) {
            reportSourceLoad(adInfo);
        }

        private void handleClose() {
            close();
        }

        private void setAdInfo(ATAdInfo adInfo) {
            this.shownAdInfo = adInfo;
        }

        /**
         * Passes the result code and eCPM from onInterstitialAdLoaded to finishWithResult, and
         * that call with 1 is how a successful load is reported.
         */
        private void reportAdReady(int resultCode, double ecpm) {
            finishWithResult(resultCode, ecpm);
        }

        private void handleClick() {
            notifyAdClick();
        }

        private void reportShowError(ErrorInfo errorInfo) {
            reportFailure(errorInfo);
        }

        /**
         * The shown ATAdInfo is passed as the ad object along with the scaled eCPM.
         */
        private void reportRevenue(Object adObject, int resultCode, double ecpm) {
            notifyAdShow(adObject, resultCode, ecpm);
        }

    }
}
