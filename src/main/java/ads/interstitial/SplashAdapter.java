/*
 * Loads and shows a splash ad through the ATSplashAd SDK and reports each stage to the mediation
 * base classes. doRun wraps the raw params in a SplashAdConfig, builds a fresh SplashLoader,
 * attaches the callback and starts loading through onCleanup. The loader creates the ATSplashAd
 * for the configured placement, and the SDK then drives everything through two listeners.
 * splashListener turns load, show, click, dismiss, timeout and no-fill events into base class
 * notifications, while sourceStatusListener mostly logs per-source progress. bindContainer
 * displays the loaded ad later, and shownAdInfo, set on show, feeds getAdFormat and getSlotName.
 */
package ads.interstitial;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.prisavia.mediation.core.ad.ViewContainerAd;
import com.prisavia.mediation.core.ad.AdSourceInfo;

import java.util.Map;

import ads.bootstrap.OnceRunner;
import config.SplashAdConfig;
import app.core.NetworkCodeResolver;
import app.core.Logger2;
import app.loader.AdLoadCallback;
import app.oaid.ErrorInfo;
import mediation.CryptoUtil;

public final class SplashAdapter extends OnceRunner
{
    /**
     * Shared by every loader; its value when onCleanup runs is passed to the ATSplashAd
     * constructor, so assigning it later has no effect on loads already started.
     */
    public static String defaultAdSourceConfig;

    @Override
    public void doRun(Context context, Map<String, Object> params, AdLoadCallback callback) {
        // A new loader is built on every call, so each doRun starts its own independent load with
        // its own listeners.
        final SplashLoader loader = new SplashLoader(context, new SplashAdConfig(params));
        loader.setCallback(callback);
        // The callback is set first because onCleanup can report failure before it returns, for
        // example on an empty placement id.
        loader.onCleanup();
    }

    public static final class SplashLoader extends ViewContainerAd
    {
        public static final String logTag;
        /**
         * Null until onAdShow fires; getAdFormat and getSlotName return fallbacks until then.
         */
        public ATAdInfo shownAdInfo;
        /**
         * Stays null when the placement id is empty, which isReady and bindContainer both check
         * for.
         */
        public ATSplashAd splashAd;

        /**
         * Both listeners are final and assigned in the constructor, so they exist before onCleanup
         * hands them to the SDK.
         */
        public final ATAdSourceStatusListener sourceStatusListener;
        public final ATSplashAdListener splashListener;

        // Static accessors used by the listeners to reach the base class callbacks.
        public static void reportEcpm(SplashLoader loader, int status, double ecpm) {
            loader.finishWithResult(status, ecpm);
        }

        public static void reportNoAdError(SplashLoader loader, ErrorInfo error) {
            loader.notifyFailed(error);
        }

        public static void reportClick(SplashLoader loader) {
            loader.notifyAdClick();
        }

        public static void reportSourceFailure(SplashLoader loader, AdSourceInfo info) {
            loader.reportSourceLoad(info);
        }

        /**
         * Returns the same info it stores, so a caller can use the value in one expression.
         */
        public static ATAdInfo setShownAdInfo(SplashLoader loader, ATAdInfo info) {
            loader.shownAdInfo = info;
            return info;
        }

        public static void reportShown(SplashLoader loader, Object ad, int status, double ecpm) {
            loader.notifyAdShow(ad, status, ecpm);
        }

        public static ATSplashAd getSplashAd(SplashLoader loader) {
            return loader.splashAd;
        }

        public static void reportLoadTimeout(SplashLoader loader, ErrorInfo error) {
            loader.notifyFailed(error);
        }

        public static void reportDismiss(SplashLoader loader) {
            loader.close();
        }

        @Override
        public boolean isReady() {
            // Both conditions are needed: before onCleanup, or after an empty placement id,
            // splashAd is null and this returns false instead of throwing.
            return this.splashAd != null && this.splashAd.isAdReady();
        }

        @Override
        public void bindContainer(ViewGroup viewGroup) {
            // The missing-ad check comes first, so a null ad with a null container reports
            // 1000014, not 1000013.
            if (this.splashAd == null) {
                this.reportFailure(ErrorInfo.fromCode(1000014));
            }
            else if (viewGroup == null) {
                this.reportFailure(ErrorInfo.fromCode(1000013));
            }
            else {
                // No readiness check is made here; showing relies on the SDK to handle an ad that
                // has not finished loading.
                this.splashAd.show(this.getActivity(), viewGroup);
            }
        }

        @Override
        public void destroy() {
        }

        @Override
        public int getAdFormat() {
            // -1 means no ad has been shown yet, so no network is known.
            if (this.shownAdInfo == null) {
                return -1;
            }
            // The network code comes from both the firm id and the network name of the ad that was
            // actually shown.
            return NetworkCodeResolver.resolveCode(this.shownAdInfo.getNetworkFirmId(), this.shownAdInfo.getNetworkName());
        }

        @Override
        public String getSlotName() {
            if (this.shownAdInfo == null) {
                // Empty rather than null before any show, so callers can use the result without a
                // null check.
                return "";
            }
            return this.shownAdInfo.getNetworkPlacementId();
        }

        @Override
        public void onCleanup() {
            // An empty or null placement id fails with 1000009 and skips creating the SDK object
            // entirely.
            final String placementId = this.config.getPlacementId();
            if (TextUtils.isEmpty(placementId)) {
                this.notifyFailed(ErrorInfo.fromCode(1000009));
                return;
            }
            (this.splashAd = new ATSplashAd(this.getActivity(), placementId, this.splashListener, 10000, SplashAdapter.defaultAdSourceConfig)).setAdSourceStatusListener(this.sourceStatusListener);
            this.splashAd.loadAd();
        }

        static {
            logTag = CryptoUtil.process(new byte[] {}, new byte[] {});
        }

        public SplashLoader(final Context context, final SplashAdConfig adConfig) {
            super(context, adConfig);
            // Each callback logs, then forwards to a static accessor on SplashLoader.this, which
            // calls the matching base class method.
            this.splashListener = new ATSplashAdListener() {
                @Override
                public void onAdClick(final ATAdInfo atAdInfo) {
                    Logger2.debug(CryptoUtil.process(new byte[] {}, new byte[] {}), CryptoUtil.process(new byte[] {}, new byte[] {}) + atAdInfo + CryptoUtil.process(new byte[] {}, new byte[] {}));
                    reportClick(SplashLoader.this);
                }

                @Override
                public void onAdDismiss(final ATAdInfo atAdInfo, final ATSplashAdExtraInfo atSplashAdExtraInfo) {
                    Logger2.debug(CryptoUtil.process(new byte[] {}, new byte[] {}), CryptoUtil.process(new byte[] {}, new byte[] {}) + atAdInfo + CryptoUtil.process(new byte[] {}, new byte[] {}) + atSplashAdExtraInfo + CryptoUtil.process(new byte[] {}, new byte[] {}));
                    reportDismiss(SplashLoader.this);
                }

                @Override
                public void onAdLoadTimeout() {
                    Logger2.debug(CryptoUtil.process(new byte[] {}, new byte[] {}), CryptoUtil.process(new byte[] {}, new byte[] {}));
                    // A load timeout is reported as a failure with code 1000011, the same path
                    // onNoAdError uses with a different code.
                    reportLoadTimeout(SplashLoader.this, ErrorInfo.fromCode(1000011).appendMessage(CryptoUtil.process(new byte[] {}, new byte[] {})));
                }

                @Override
                public void onAdLoaded(final boolean b) {
                    Logger2.debug(CryptoUtil.process(new byte[] {}, new byte[] {}), CryptoUtil.process(new byte[] {}, new byte[] {}) + b + CryptoUtil.process(new byte[] {}, new byte[] {}));
                    // The eCPM comes from the SDK's current top ad; if it returns null the value
                    // stays 0.0 but success is still reported.
                    final ATAdInfo atTopAdInfo = getSplashAd(SplashLoader.this).checkAdStatus().getATTopAdInfo();
                    double ecpm = 0.0;
                    if (atTopAdInfo != null) {
                        ecpm = atTopAdInfo.getEcpmWithCurrency(ATAdConst.CURRENCY.RMB_CENT);
                    }
                    // Status 1 is sent on every load regardless of the boolean flag, which is only
                    // logged.
                    reportEcpm(SplashLoader.this, 1, ecpm);
                }

                @Override
                public void onAdShow(final ATAdInfo adInfo) {
                    // Stored before reportShown so getAdFormat and getSlotName already see this ad
                    // during that notification.
                    setShownAdInfo(SplashLoader.this, adInfo);
                    Logger2.debug(CryptoUtil.process(new byte[] {}, new byte[] {}), CryptoUtil.process(new byte[] {}, new byte[] {}) + adInfo + CryptoUtil.process(new byte[] {}, new byte[] {}));
                    // The eCPM is scaled by 100, so 1.5 is reported as 150.0; onAdLoaded instead
                    // asks the SDK for RMB cents directly.
                    reportShown(SplashLoader.this, adInfo, 1, adInfo.getEcpm() * 100.0);
                }

                @Override
                public void onNoAdError(final AdError adError) {
                    Logger2.error(CryptoUtil.process(new byte[] {}, new byte[] {}), CryptoUtil.process(new byte[] {}, new byte[] {}) + adError + CryptoUtil.process(new byte[] {}, new byte[] {}));
                    // No fill becomes code 1000008, with the SDK's full error text appended to the
                    // message.
                    reportNoAdError(SplashLoader.this, ErrorInfo.fromCode(1000008).appendMessage(CryptoUtil.process(new byte[] {}, new byte[] {}) + adError.getFullErrorInfo()));
                }
            };
            // Most of these callbacks only log; onAdSourceLoadFail is the only one that reports
            // anything to the base class.
            this.sourceStatusListener = new ATAdSourceStatusListener() {
                @Override
                public void onAdSourceAttempt(final ATAdInfo atAdInfo) {
                    Logger2.debug(CryptoUtil.process(new byte[] {}, new byte[] {}), CryptoUtil.process(new byte[] {}, new byte[] {}) + atAdInfo + CryptoUtil.process(new byte[] {}, new byte[] {}));
                }

                @Override
                public void onAdSourceBiddingAttempt(final ATAdInfo atAdInfo) {
                    Logger2.debug(CryptoUtil.process(new byte[] {}, new byte[] {}), CryptoUtil.process(new byte[] {}, new byte[] {}) + atAdInfo + CryptoUtil.process(new byte[] {}, new byte[] {}));
                }

                @Override
                public void onAdSourceBiddingFail(final ATAdInfo atAdInfo, final AdError adError) {
                    Logger2.error(CryptoUtil.process(new byte[] {}, new byte[] {}), CryptoUtil.process(new byte[] {}, new byte[] {}) + atAdInfo + CryptoUtil.process(new byte[] {}, new byte[] {}) + adError + CryptoUtil.process(new byte[] {}, new byte[] {}));
                }

                @Override
                public void onAdSourceBiddingFilled(final ATAdInfo atAdInfo) {
                    Logger2.debug(CryptoUtil.process(new byte[] {}, new byte[] {}), CryptoUtil.process(new byte[] {}, new byte[] {}) + atAdInfo + CryptoUtil.process(new byte[] {}, new byte[] {}));
                }

                @Override
                public void onAdSourceLoadFail(final ATAdInfo atAdInfo, final AdError adError) {
                    Logger2.error(CryptoUtil.process(new byte[] {}, new byte[] {}), CryptoUtil.process(new byte[] {}, new byte[] {}) + atAdInfo + CryptoUtil.process(new byte[] {}, new byte[] {}) + adError + CryptoUtil.process(new byte[] {}, new byte[] {}));
                    // Each failed source is reported with its network code, placement id and the
                    // platform's own error code and message, so per-network failures stay visible
                    // even if another source fills.
                    reportSourceFailure(SplashLoader.this, new AdSourceInfo(NetworkCodeResolver.resolveCode(atAdInfo.getNetworkFirmId(), atAdInfo.getNetworkName()), atAdInfo.getNetworkPlacementId(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }

                @Override
                public void onAdSourceLoadFilled(final ATAdInfo atAdInfo) {
                    Logger2.debug(CryptoUtil.process(new byte[] {}, new byte[] {}), CryptoUtil.process(new byte[] {}, new byte[] {}) + atAdInfo + CryptoUtil.process(new byte[] {}, new byte[] {}));
                }
            };
        }
    }
}
