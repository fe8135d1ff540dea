/*
 * Adapts a third-party splash ad to the mediation layer's ViewContainerAd contract. doRun wraps
 * the parameter map in a SplashAdConfig, builds a WindmillSplashAd, attaches the load callback and
 * then calls onCleanup, which creates the SDK ad and requests a load. Two SDK listeners turn SDK
 * events into the base class's notifications: overall load success or failure, per-source load
 * failures, show, click and close. Showing is a later, separate step through bindContainer, which
 * needs the SDK object that onCleanup created. The ad info received when the ad is presented then
 * feeds getSlotName and getAdFormat.
 */
package adapter.windmill;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.core.Logger2;
import app.loader.AdLoadCallback;
import app.oaid.ErrorInfo;
import ads.bootstrap.OnceRunner;
import com.prisavia.mediation.core.ad.AdSourceInfo;
import com.prisavia.mediation.core.ad.ViewContainerAd;
import config.SplashAdConfig;
import com.velrilio.sdk.WMAdSourceStatusListener;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.splash.IWMSplashEyeAd;
import com.velrilio.sdk.splash.WMSplashAd;
import com.velrilio.sdk.splash.WMSplashAdListener;
import com.velrilio.sdk.splash.WMSplashAdRequest;

import java.util.Map;

public final class WindmillSplashAdapter extends OnceRunner {

    @Override
    public void doRun(Context context, Map<String, Object> parameters, AdLoadCallback loadCallback) {
        SplashAdConfig adConfig = new SplashAdConfig(parameters);
        WindmillSplashAd splashAd = new WindmillSplashAd(context, adConfig);
        // The callback is attached before loading starts, so every load result raised through the
        // base class has somewhere to go.
        splashAd.setCallback(loadCallback);
        // In this class onCleanup is the method that starts the load, not a teardown.
        splashAd.onCleanup();
    }

    public static final class WindmillSplashAd extends ViewContainerAd {

        public static final String PLATFORM_NAME = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        /**
         * Stays null until onSplashAdSuccessPresent runs, so getSlotName and getAdFormat see null
         * before the ad has been shown.
         */
        public AdInfo shownAdInfo;
        /**
         * Stays null until onCleanup passes its placement check; isReady, bindContainer and
         * destroy all test for null before using it.
         */
        public WMSplashAd splashAd;
        /**
         * Forwards the SDK's overall splash events to the private notify helpers, logging each
         * event first.
         */
        public final WMSplashAdListener splashListener = new WMSplashAdListener() {
            @Override
            public void onSplashAdClicked(AdInfo info) {
                Logger2.log(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + info + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                notifyAdClicked();
            }

            @Override
            public void onSplashAdFailToLoad(WindMillError error, String placementId) {
                Logger2.log(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + error + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + placementId + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                // Any SDK load failure maps to the fixed code 1000008, with the SDK error's text
                // as the message.
                notifyLoadError(ErrorInfo.ofCodeAndMessage(1000008, error.toString()));
            }

            @Override
            public void onSplashAdSuccessLoad(String placementId) {
                Logger2.log(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + placementId + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                // At load time the currency type is passed as -1 and the ecpm as 0; the real
                // values from the ad info are only reported later, at show time.
                notifyLoadSuccess(-1, 0);
            }

            @Override
            public void onSplashAdSuccessPresent(AdInfo info) {
                Logger2.log(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + info + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                shownAdInfo = info;
                // Without a channel object the splash ad itself is reported
                Object adObject = info;
                if (info.getChannelObject() == null) {
                    adObject = splashAd;
                }
                // Currency and ecpm are read from the presented ad's info and reported together
                // with the chosen ad object.
                int currency = AdInfoUtils.getCurrencyType(info);
                double ecpm = AdInfoUtils.getEcpm(info);
                notifyAdShow(adObject, currency, ecpm);
            }

            @Override
            public void onSplashClosed(AdInfo info, IWMSplashEyeAd eyeAd) {
                Logger2.log(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + info + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + eyeAd + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                notifyAdClosed();
            }
        };
        /**
         * Reports progress per ad source; only a source load failure is passed on, while the other
         * bidding and load events are only logged.
         */
        public final WMAdSourceStatusListener sourceStatusListener = new WMAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingFailed(AdInfo info, WMAdapterError error) {
                Logger2.log(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + info + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + error + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceBiddingStart(AdInfo info) {
                Logger2.log(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + info + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceBiddingSuccess(AdInfo info) {
                Logger2.log(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + info + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceLoadFailed(AdInfo info, WMAdapterError error) {
                Logger2.log(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + info + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + error + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                // Gathers the network code and placement id from the source's info and the error
                // code and message from the adapter error, so the failing source can be
                // identified.
                AdSourceInfo adInfo2 = new AdSourceInfo(AdInfoUtils.getNetworkCode(info), AdInfoUtils.getPlacementId(info), error.getErrorCode(), error.getMessage());
                notifyLoadFailed(adInfo2);
            }

            @Override
            public void onAdSourceLoadStart(AdInfo info) {
                Logger2.log(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + info + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceLoadSuccess(AdInfo info) {
                Logger2.log(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + info + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
        };

        /**
         * These private helpers map the listeners' event names onto the base class methods that
         * report results.
         */
        private void notifyLoadSuccess(int currencyType, double ecpm) {
            finishWithResult(currencyType, ecpm);
        }

        private void notifyLoadFailed(AdSourceInfo adInfo2) {
            reportSourceLoad(adInfo2);
        }

        private void notifyLoadError(ErrorInfo errorInfo) {
            notifyFailed(errorInfo);
        }

        private void notifyAdClosed() {
            close();
        }

        private void notifyAdClicked() {
            notifyAdClick();
        }

        public WindmillSplashAd(Context ctx, SplashAdConfig adConfig) {
            super(ctx, adConfig);
        }

        @Override
        public boolean isReady() {
            // Returns false both before onCleanup has created the SDK ad and while the SDK says
            // the ad is not yet ready.
            return splashAd != null && splashAd.isReady();
        }

        @Override
        public void bindContainer(ViewGroup container) {
            WMSplashAd splashAd = this.splashAd;
            if (splashAd == null) {
                // Showing before an SDK ad exists is reported with code 1000014 through
                // reportFailure, and nothing is shown.
                reportFailure(ErrorInfo.fromCode(1000014));
            } else {
                splashAd.showAd(container);
            }
        }

        @Override
        public void onCleanup() {
            String placementId = config.getPlacementId();
            // A null or empty placement id fails at once with code 1000009; no SDK ad is created,
            // so splashAd stays null.
            if (TextUtils.isEmpty(placementId)) {
                notifyFailed(ErrorInfo.fromCode(1000009));
                return;
            }
            WMSplashAdRequest request = new WMSplashAdRequest(placementId, "", null);
            request.setDisableAutoHideAd(true);
            // The listener is given at construction, so all load events from this request reach
            // splashListener.
            splashAd = new WMSplashAd(getActivity(), request, splashListener);
            splashAd.setAdSourceStatusListener(sourceStatusListener);
            // Only loads the ad here; display happens later, when bindContainer calls showAd with
            // a container.
            splashAd.loadAdOnly();
        }

        @Override
        public String getSlotName() {
            // Before the ad has been presented this passes a null shownAdInfo to the helper.
            return AdInfoUtils.getPlacementId(shownAdInfo);
        }

        @Override
        public int getAdFormat() {
            return AdInfoUtils.getNetworkCode(shownAdInfo);
        }

        @Override
        public void destroy() {
            // When loading never started, splashAd is null and destroy does nothing.
            if (splashAd != null) {
                splashAd.destroy();
            }
        }
    }
}
