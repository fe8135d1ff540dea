/*
 * Runs one banner load through the ad SDK and turns its callbacks into the mediation base class's
 * notifications. doRun builds a BannerAdImpl from the options, attaches the load callback and
 * calls onCleanup, which starts the load. onCleanup checks the placement id, creates a
 * WMBannerView with both listeners and requests an ad. Load success, load error, show, refresh,
 * click and close events are forwarded to the base class, while bidding and per-source events are
 * mostly only logged. The last shown AdInfo is kept, so the slot name and network code can be read
 * after display.
 */
package adapter.windmill;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.prisavia.mediation.core.ad.CustomDialogAd;
import com.prisavia.mediation.core.ad.AdSourceInfo;
import com.velrilio.sdk.WMAdSourceStatusListener;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.banner.WMBannerAdListener;
import com.velrilio.sdk.banner.WMBannerAdRequest;
import com.velrilio.sdk.banner.WMBannerView;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.AdInfo;

import java.util.Map;

import ads.bootstrap.OnceRunner;
import app.core.Logger2;
import app.loader.AdLoadCallback;
import app.oaid.ErrorInfo;
import config.BannerAdConfig;

public final class WindmillBannerAdapter extends OnceRunner {

    @Override
    public void doRun(Context context, Map<String, Object> options,
                      AdLoadCallback callback) {
        BannerAdImpl ad = new BannerAdImpl(context, new BannerAdConfig(options));
        // The callback is set before onCleanup, because onCleanup can report a failure straight
        // away when the placement id is empty.
        ad.setCallback(callback);
        ad.onCleanup();
    }

    /**
     * Owns the WMBannerView and the last shown AdInfo; the view stays null until onCleanup runs,
     * and also when the placement id is empty.
     */
    public static final class BannerAdImpl extends CustomDialogAd {

        /**
         * Resolved once at class initialization through the shared cipher.
         */
        public static final String SOURCE_NAME = StringDecryptor.decrypt(
                new byte[]{},
                new byte[]{});
        public WMBannerView bannerView;
        /**
         * Holds the AdInfo from the latest show or auto-refresh; it is null before either has
         * happened.
         */
        public AdInfo shownAdInfo;

        public final WMBannerAdListener bannerListener = new WMBannerAdListener() {
            @Override
            public void onAdAutoRefreshFail(WindMillError windMillError, String s) {
                // Only logged: a failed auto-refresh reports nothing to the callback, unlike
                // onAdLoadError.
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        StringDecryptor.decrypt(new byte[]{},
                                                                  new byte[]{})
                        + windMillError
                        + StringDecryptor.decrypt(new byte[]{},
                                                                       new byte[]{})
                        + s + StringDecryptor.decrypt(new byte[]{},
                                                                            new byte[]{}));
            }

            @Override
            public void onAdAutoRefreshed(AdInfo adInfo) {
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        StringDecryptor.decrypt(new byte[]{},
                                                                  new byte[]{})
                        + adInfo + StringDecryptor.decrypt(new byte[]{},
                                                                            new byte[]{}));

                // Each successful refresh counts as a new show, so shownAdInfo and the show
                // notification move to the new creative.
                shownAdInfo = adInfo;
                notifyAdShow(adInfo, AdInfoUtils
                        .getCurrencyType(adInfo), AdInfoUtils.getEcpm(adInfo));
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        StringDecryptor.decrypt(new byte[]{},
                                                                  new byte[]{})+ adInfo + StringDecryptor.decrypt(new byte[]{},
                                                                                                         new byte[]{}));
                notifyAdClick();
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        StringDecryptor.decrypt(new byte[]{},
                                                                  new byte[]{})+ adInfo + StringDecryptor.decrypt(new byte[]{},
                                                                                                          new byte[]{}));
                // close() belongs to the base class; bannerView.destroy is called only from
                // destroy().
                close();
            }

            @Override
            public void onAdLoadError(WindMillError windMillError, String s) {
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        StringDecryptor.decrypt(new byte[]{},
                                                                  new byte[]{})
                        + windMillError
                        + StringDecryptor.decrypt(new byte[]{},
                                                                       new byte[]{})
                        + s + StringDecryptor.decrypt(new byte[]{},
                                                                            new byte[]{}));
                // Code 1000008 wraps every SDK load error, using the error's toString as the
                // message.
                notifyFailed(
                        ErrorInfo.ofCodeAndMessage(1000008, windMillError.toString()));

            }

            @Override
            public void onAdLoadSuccess(String s) {
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        StringDecryptor.decrypt(new byte[]{},
                                                                  new byte[]{})
                        + s + StringDecryptor.decrypt(new byte[]{},
                                                                            new byte[]{}));
                // Load success passes the fixed values -1 and 0; currency type and eCPM are
                // reported later with the show, taken from its AdInfo.
                finishWithResult(-1, 0D);
            }

            @Override
            public void onAdShown(AdInfo adInfo) {
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        StringDecryptor.decrypt(new byte[]{},
                                                                  new byte[]{})
                        + adInfo + StringDecryptor.decrypt(new byte[]{},
                                                                            new byte[]{}));
                shownAdInfo = adInfo;
                // When the SDK supplies no channel object, the banner view itself is reported as
                // the shown ad; otherwise the AdInfo is. Currency and eCPM still come from adInfo.
                Object reportedAd = adInfo;
                if (adInfo.getChannelObject() == null) {
                    reportedAd = bannerView;
                }
                notifyAdShow(reportedAd, AdInfoUtils
                        .getCurrencyType(adInfo), AdInfoUtils.getEcpm(adInfo));
            }
        };

        public final WMAdSourceStatusListener sourceStatusListener = new WMAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingFailed(AdInfo adInfo, WMAdapterError s) {
                // Bidding events are only logged and never reach the mediation callback.
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        StringDecryptor.decrypt(new byte[]{},
                                                                  new byte[]{})
                        + adInfo
                        + StringDecryptor.decrypt(new byte[]{},
                                                                         new byte[]{}) + s
                        + StringDecryptor.decrypt(new byte[]{},
                                                                             new byte[]{}));
            }

            @Override
            public void onAdSourceBiddingStart(AdInfo adInfo) {
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        StringDecryptor.decrypt(new byte[]{},
                                                                  new byte[]{})+ adInfo + StringDecryptor.decrypt(new byte[]{},
                                                                                                         new byte[]{}));
            }

            @Override
            public void onAdSourceBiddingSuccess(AdInfo adInfo) {
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        StringDecryptor.decrypt(new byte[]{},
                                                                  new byte[]{})+ adInfo + StringDecryptor.decrypt(new byte[]{},
                                                                                                         new byte[]{}));
            }

            @Override
            public void onAdSourceLoadFailed(AdInfo adInfo, WMAdapterError s) {
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        StringDecryptor.decrypt(new byte[]{},
                                                                  new byte[]{})+ adInfo
                        + StringDecryptor.decrypt(new byte[]{},
                                                                             new byte[]{}) + s
                        + StringDecryptor.decrypt(new byte[]{},
                                                                             new byte[]{}));
                // A per-source load failure is reported with the network code, placement id and
                // the SDK error's code and message; for example, a source with network id 6 is
                // reported as 20.
                reportSourceLoad(new AdSourceInfo(AdInfoUtils.getNetworkCode(adInfo),
                                              AdInfoUtils.getPlacementId(adInfo),
                                              s.getErrorCode(),
                                              s.getMessage()));
            }

            @Override
            public void onAdSourceLoadStart(AdInfo adInfo) {
                // The start and success of a single source are only logged; only source failures
                // are reported.
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        StringDecryptor.decrypt(new byte[]{}
                                , new byte[]{})+ adInfo
                        + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSourceLoadSuccess(AdInfo adInfo) {
                Logger2.debug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        StringDecryptor.decrypt(new byte[]{},
                                                                  new byte[]{})
                        + adInfo + StringDecryptor.decrypt(new byte[]{},
                                                                            new byte[]{}));
            }
        };

        public BannerAdImpl(Context context, BannerAdConfig data) {
            super(context, data);
        }

        @Override
        public boolean isReady() {
            // Ready only after onCleanup has created the view and the SDK reports it ready; before
            // that, or after an empty placement id, this is false.
            return bannerView != null && bannerView.isReady();
        }

        @Override
        public View createView() {
            // Returns null if onCleanup has not run or stopped at the placement id check.
            return bannerView;
        }

        @Override
        public void onCleanup() {
            // Starts the load: an empty placement id fails with 1000009 before any view is
            // created.
            String pid = config.getPlacementId();
            if (TextUtils.isEmpty(pid)) {
                notifyFailed(ErrorInfo.fromCode(1000009));
                return;
            }
            // init banner view
            bannerView = new WMBannerView(getActivity());
            bannerView.setAutoAnimation(true);
            // Listeners are attached before loadAd so the load's callbacks have listeners to
            // reach.
            bannerView.setAdListener(bannerListener);
            bannerView.setAdSourceStatusListener(sourceStatusListener);
            // The request carries only the placement id; the other two arguments are an empty
            // string and null.
            WMBannerAdRequest request =
                    new WMBannerAdRequest(pid, "", null);
            bannerView.loadAd(request);
        }

        @Override
        public String getSlotName() {
            // Reads from the last shown AdInfo, so it returns an empty string until a show or
            // refresh has happened.
            return AdInfoUtils.getPlacementId(shownAdInfo);
        }

        @Override
        public int getAdFormat() {
            // Returns the network code of the last shown AdInfo, or -1 before any show.
            return AdInfoUtils.getNetworkCode(shownAdInfo);
        }


        @Override
        public void destroy() {
            // The null check is needed because the view is never created when onCleanup has not
            // run or failed on the placement id.
            if (bannerView != null) {
                bannerView.destroy();
            }
        }
    }

}
