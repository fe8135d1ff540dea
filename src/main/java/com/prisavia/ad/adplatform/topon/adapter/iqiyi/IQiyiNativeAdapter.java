/*
 * Bridges the mediation SDK's custom native-ad contract to the iQiyi SSP SDK, serving either a
 * native ad or a banner-style express ad from the same slot. Both entry points first initialise
 * the SDK through the shared init manager, then run doLoadAd on the main thread. doLoadAd reads
 * the slot settings from serverExtra and picks the load path. Each outcome goes to the bidding
 * listener when one was given, otherwise to mLoadListener. The loaded wrapper is kept in a field
 * so destory can release it.
 */
package com.prisavia.ad.adplatform.topon.adapter.iqiyi;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyBanner;
import com.mcto.sspsdk.IQyNativeAd;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyBannerStyle;
import com.mcto.sspsdk.QyClient;
import com.mcto.sspsdk.QySdk;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import app.core.BackgroundExecutor;

import config.ConfigLoader;

/**
 * Desc : 爱奇艺自定义原生广告
 */
public class IQiyiNativeAdapter extends CustomNativeAdapter {

    /**
     * Pool of express layouts; randomBannerStyle picks one per load, so repeated loads of one slot
     * can show different layouts.
     */
    private static final QyBannerStyle[] BANNER_STYLES = {
            QyBannerStyle.QYBANNER_FULL, QyBannerStyle.QYBANNER_TITLEIN,
            QyBannerStyle.QYBANNER_TITLEBELOW, QyBannerStyle.QYBANNER_TITLEABOVE,
            QyBannerStyle.QYBANNER_TITLEBUTTON
    };

    /**
     * Only the field matching the chosen load path is set by a successful load; destory checks
     * both for null.
     */
    private IQiyiCustomNativeAd iQiyiCustomNativeAd;
    private IQiyiCustomExpressNativeAd iQiyiCustomExpressNativeAd;
    /**
     * Set only by startBiddingRequest, and it stays set on this instance; while non-null, every
     * result goes to it and mLoadListener is skipped.
     */
    private ATBiddingListener biddingListener;

    /**
     * Stays null until doLoadAd runs, so getNetworkPlacementId returns null before the first load.
     */
    private String slotId;

    /**
     * Math.random() is in [0, 1), so the index is 0 to length-1; for example 0.73 * 5 = 3.65
     * truncates to 3, QYBANNER_TITLEABOVE.
     */
    private QyBannerStyle randomBannerStyle() {
        return BANNER_STYLES[(int) (Math.random() * BANNER_STYLES.length)];
    }

    /**
     * Requests a single ad (adCount 1); onNativeAdLoad only uses the first element anyway.
     */
    private QyAdSlot buildNativeAdSlot(String slotId) {
        return QyAdSlot.newQyNativeAdSlot()
                .codeId(slotId)
                .adType(2)
                .adCount(1)
                .build();
    }

    private QyAdSlot buildExpressAdSlot(String slotId) {
        return QyAdSlot.newQyBannerAdSlot()
                .codeId(slotId)
                .bannerStyle(randomBannerStyle())
                .build();
    }

    /**
     * Runs after SDK init succeeds; it validates the slot and the client before any network
     * request is made.
     */
    private void doLoadAd(Context context, Map<String, Object> serverExtra) {
        // The value must be a String or absent; any other type makes this cast throw.
        slotId = (String) serverExtra.get(ConfigLoader.decode(new byte[]{},
                new byte[]{}));
        // True only when the key exists and its value equals Boolean TRUE; a missing key, false,
        // or a non-Boolean such as the string "true" falls through to the express path.
        boolean isNativeAd = serverExtra.containsKey(ConfigLoader.decode(new byte[]{}, new byte[]{}))
                && Objects.equals(serverExtra.get(
                ConfigLoader.decode(new byte[]{},
                        new byte[]{})), true);
        // Null or empty slot id: report failure without calling the SDK.
        if (TextUtils.isEmpty(slotId)) {
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(ConfigLoader.decode(new byte[]{},
                        new byte[]{})), null);
            } else if (mLoadListener != null) {
                mLoadListener.onAdLoadError(ConfigLoader.decode(new byte[]{},
                        new byte[]{}), ConfigLoader.decode(new byte[]{},
                        new byte[]{}));
            }
        } else {
            // Returns null when the SDK client is not available, which is reported as a load
            // failure.
            QyClient adClient = QySdk.getAdClient();
            if (adClient == null) {
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(ConfigLoader.decode(new byte[]{},
                            new byte[]{})), null);
                } else if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(ConfigLoader.decode(new byte[]{},
                            new byte[]{}), ConfigLoader.decode(new byte[]{},
                            new byte[]{}));
                }
            } else {
                // The ad native is created on the current thread, while the load itself is posted
                // to the main thread below.
                IQYNative iqyNative = adClient.createAdNative(context);
                BackgroundExecutor.getInstance().runOnMainThread(() -> {
                    if (isNativeAd) {
                        loadNativeAd(iqyNative);
                    } else {
                        loadExpressAd(iqyNative);
                    }
                });
            }
        }
    }

    /**
     * Loads a banner ad with a random style and wraps it as an express native ad.
     */
    private void loadExpressAd(IQYNative iqyNative) {
        iqyNative.loadBannerAd(buildExpressAdSlot(slotId), new IQYNative.BannerAdListener() {
            @Override
            public void onBannerAdLoad(IQyBanner iQyBanner) {
                // A callback with no banner is treated as a failure, not a success.
                if (iQyBanner == null) {
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(
                                ATBiddingResult.fail(ConfigLoader.decode(new byte[]{},
                                        new byte[]{})), null);
                    } else if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(ConfigLoader.decode(new byte[]{},
                                new byte[]{}), ConfigLoader.decode(new byte[]{},
                                new byte[]{}));
                    }
                } else {
                    iQiyiCustomExpressNativeAd = new IQiyiCustomExpressNativeAd(iQyBanner);
                    if (biddingListener != null) {
                        // The bid price comes from the ad's extra data in RMB cents; a fresh
                        // random UUID serves as the bid token for each result.
                        biddingListener.onC2SBiddingResultWithCache(
                                ATBiddingResult.success(IQiyiAdUtil.parsePrice(iQyBanner.getAdExtra()),
                                        UUID.randomUUID().toString(), null, ATAdConst.CURRENCY.RMB_CENT),
                                iQiyiCustomExpressNativeAd);
                    } else if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded(iQiyiCustomExpressNativeAd);
                    }
                }
            }

            // SDK errors pass the message to bidding, or the numeric code as a string plus the
            // message to the load listener.
            @Override
            public void onError(int i, String s) {
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(s), null);
                } else if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(String.valueOf(i), s);
                }
            }
        });
    }

    private void loadNativeAd(IQYNative iqyNative) {
        iqyNative.loadNativeAd(buildNativeAdSlot(slotId), new IQYNative.QYNativeAdListener() {
            @Override
            public void onError(int i, String s) {
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(s), null);
                } else if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(String.valueOf(i), s);
                }
            }

            @Override
            public void onNativeAdLoad(List<IQyNativeAd> list) {
                // A null or empty list is reported as a failure; when several ads arrive, only
                // index 0 is wrapped and the rest are ignored.
                if (list != null && !list.isEmpty()) {
                    IQyNativeAd iQyNativeAd = list.get(0);
                    iQiyiCustomNativeAd = new IQiyiCustomNativeAd(iQyNativeAd);
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(
                                ATBiddingResult.success(IQiyiAdUtil.parsePrice(iQyNativeAd.getAdExtra()),
                                        UUID.randomUUID().toString(), null, ATAdConst.CURRENCY.RMB_CENT),
                                iQiyiCustomNativeAd);
                    } else if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded(iQiyiCustomNativeAd);
                    }
                } else {
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(
                                ATBiddingResult.fail(ConfigLoader.decode(new byte[]{},
                                        new byte[]{})), null);
                    } else if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(ConfigLoader.decode(new byte[]{},
                                new byte[]{}), ConfigLoader.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            }
        });
    }

    /**
     * Non-bidding load path; biddingListener is still null here unless a bidding request ran
     * earlier on this instance.
     */
    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        IQiyiInitManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {

            @Override
            public void onSuccess() {
                BackgroundExecutor.getInstance().runOnMainThread(() -> doLoadAd(context, serverExtra));
            }

            @Override
            public void onFail(String s) {
                // Init failure here reaches only mLoadListener, unlike the bidding path below.
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(ConfigLoader.decode(new byte[]{},
                            new byte[]{}), s);
                }
            }
        });
    }

    @Override
    public String getNetworkName() {
        return IQiyiInitManager.getInstance().getNetworkName();
    }

    /**
     * Stores the listener before init so that doLoadAd and its callbacks send results to it.
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener atBiddingListener) {
        this.biddingListener = atBiddingListener;
        IQiyiInitManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {

            @Override
            public void onSuccess() {
                BackgroundExecutor.getInstance().runOnMainThread(() -> doLoadAd(context, serverExtra));
            }

            @Override
            public void onFail(String s) {
                if (atBiddingListener != null) {
                    atBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(s), null);
                }
            }
        });
        // Returning true only confirms the request was accepted; the bid result arrives later
        // through the listener.
        return true;
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return IQiyiInitManager.getInstance().getNetworkVersion();
    }

    /**
     * Releases whichever wrappers were created; the fields are not cleared, so a second call
     * destroys the same objects again.
     */
    @Override
    public void destory() {
        if (iQiyiCustomExpressNativeAd != null) {
            iQiyiCustomExpressNativeAd.destroy();
        }
        if (iQiyiCustomNativeAd != null) {
            iQiyiCustomNativeAd.destroy();
        }
    }
}
