/*
 * Connects a rewarded-video ad SDK to an AnyThink-style mediation framework. Loading starts from
 * either loadCustomNetworkAd or startBiddingRequest. Both initialize the SDK through
 * IQiyiInitManager, then run doLoadAd on the main thread, which builds a slot and asks the SDK
 * loader to load it, with this object as the load listener. Load results go to biddingListener
 * when startBiddingRequest has set it, otherwise to mLoadListener. The loaded ad is kept in
 * iQyRewardVideoAd, show plays it, and its playback callbacks are forwarded to
 * mImpressionListener.
 */
package com.prisavia.ad.adplatform.topon.adapter.iqiyi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyRewardVideoAd;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyClient;
import com.mcto.sspsdk.QySdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import app.core.BackgroundExecutor;

import config.ConfigLoader;

/**
 * The class implements both SDK listener interfaces, so load callbacks and playback callbacks for
 * this adapter all arrive on this same object.
 */
public class IQiyiRewardVideoAdapter extends CustomRewardVideoAdapter implements IQYNative.RewardVideoAdListener, IQyRewardVideoAd.IAdInteractionListener {

    /**
     * Set in doLoadAd from serverExtra and returned by getNetworkPlacementId, so it stays null
     * until a load has started.
     */
    private String slotId;
    private IQyRewardVideoAd iQyRewardVideoAd;
    /**
     * Non-null only after startBiddingRequest. When set, every load outcome goes to the bidding
     * path instead of mLoadListener.
     */
    private ATBiddingListener biddingListener;

    /**
     * Builds the request with the orientation chosen in doLoadAd, sound on (isMute false) and one
     * available play.
     */
    private QyAdSlot buildAdSlot(String codeId, int orientation) {
        return QyAdSlot.newQyAwardAdSlot()
                .codeId(codeId)
                .rewardVideoAdOrientation(orientation)
                .isMute(false)
                .setAvailableTimes(1)
                .advanceRewardTips(ConfigLoader.decode(new byte[]{}, new byte[]{}))
                .rewardTips(ConfigLoader.decode(new byte[]{}, new byte[]{})).build();
    }

    private void doLoadAd(Context context, Map<String, Object> serverExtra) {
        // Both values are cast to String, so a non-String entry under either key throws
        // ClassCastException here.
        slotId = (String) serverExtra.get(ConfigLoader.decode(new byte[]{}, new byte[]{}));
        String loadWay = (String) serverExtra.get(ConfigLoader.decode(new byte[]{}, new byte[]{}));

        // A null or empty slot id fails before the SDK is touched. As in every failure branch, the
        // bidding listener takes precedence over the load listener.
        if (TextUtils.isEmpty(slotId)) {
            if (null != biddingListener) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(ConfigLoader.decode(new byte[]{}, new byte[]{})), null);
            } else if (null != mLoadListener) {
                mLoadListener.onAdLoadError(ConfigLoader.decode(new byte[]{}, new byte[]{}), ConfigLoader.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }


        // The SDK client can be null, for example if initialization produced none. That case is
        // reported as a load failure rather than dereferenced.
        QyClient adClient = QySdk.getAdClient();
        if (adClient == null) {
            if (null != biddingListener) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(ConfigLoader.decode(new byte[]{}, new byte[]{})), null);
            } else if (null != mLoadListener) {
                mLoadListener.onAdLoadError(ConfigLoader.decode(new byte[]{}, new byte[]{}), ConfigLoader.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        IQYNative iqyNative = adClient.createAdNative(context);

        // loadWayInt ends up 2 only when loadWay equals the decoded value. Any other value,
        // including a missing key (Objects.equals handles null), gives 1. The result is then
        // passed on as the slot orientation.
        int loadWayInt = 2;
        if (Objects.equals(loadWay, ConfigLoader.decode(new byte[]{}, new byte[]{}))) {
            loadWayInt = 2;
        } else {
            loadWayInt = 1;
        }

        int orientation = loadWayInt;

        // The load request is posted to the main thread and reports back through the
        // RewardVideoAdListener callbacks below.
        BackgroundExecutor.getInstance().runOnMainThread(() -> {
            iqyNative.loadRewardVideoAd(buildAdSlot(slotId, orientation), IQiyiRewardVideoAdapter.this);
        });
    }

    @Override
    public void destory() {
        if (null != iQyRewardVideoAd) {
            iQyRewardVideoAd.destroy();
        }
    }

    @Override
    public String getNetworkName() {
        return IQiyiInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return IQiyiInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean isAdReady() {
        // Ready only when an ad has been stored and the SDK still reports it as valid.
        return null != iQyRewardVideoAd && iQyRewardVideoAd.isValid();
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // The SDK is initialized before every load. The actual load waits for the onSuccess
        // callback.
        IQiyiInitManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                BackgroundExecutor.getInstance().runOnMainThread(() -> {
                    doLoadAd(context, serverExtra);
                });
            }

            @Override
            public void onFail(String message) {
                // On a non-bidding load, an initialization failure is reported to mLoadListener,
                // along with the SDK's message.
                if (null != mLoadListener) {
                    mLoadListener.onAdLoadError(ConfigLoader.decode(new byte[]{}, new byte[]{}), message);
                }
            }
        });
    }

    @Override
    public void onAdClick() {
        if (null != mImpressionListener) {
            mImpressionListener.onRewardedVideoAdPlayClicked();
        }
    }

    @Override
    public void onAdClose() {
        if (null != mImpressionListener) {
            mImpressionListener.onRewardedVideoAdClosed();
        }
    }

    /**
     * Left empty, so this SDK callback has no counterpart among the framework's impression events.
     */
    @Override
    public void onAdNextShow() {

    }

    @Override
    public void onAdShow() {
        if (null != mImpressionListener) {
            mImpressionListener.onRewardedVideoAdPlayStart();
        }
    }

    /**
     * Load failure from the SDK. The numeric code is turned into a String for mLoadListener, while
     * the bidding path receives only the message.
     */
    @Override
    public void onError(int code, String message) {
        if (null != biddingListener) {
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(message), null);
        } else if (null != mLoadListener) {
            mLoadListener.onAdLoadError(String.valueOf(code), message);
        }
    }

    @Override
    public void onRewardVerify(HashMap<String, Object> extra) {
        if (null != mImpressionListener) {
            mImpressionListener.onReward();
        }
    }

    @Override
    public void onRewardVideoAdLoad(IQyRewardVideoAd ad) {
        // A success callback with a null ad is handled as a load failure.
        if (null == ad) {
            if (null != biddingListener) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(ConfigLoader.decode(new byte[]{}, new byte[]{})), null);
            } else if (null != mLoadListener) {
                mLoadListener.onAdLoadError(ConfigLoader.decode(new byte[]{}, new byte[]{}), ConfigLoader.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        iQyRewardVideoAd = ad;
        // The interaction listener is attached before success is reported, so playback events
        // reach this adapter once show is called.
        iQyRewardVideoAd.setRewardVideoAdInteractionListener(this);

        if (null != biddingListener) {
            // Bid price comes from IQiyiAdUtil.parsePrice on the ad's extra data and is quoted in
            // RMB cents, with a random UUID as the bid token.
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(IQiyiAdUtil.parsePrice(ad.getAdExtra()), UUID.randomUUID().toString(), null, ATAdConst.CURRENCY.RMB_CENT), null);
        } else if (null != mLoadListener) {
            mLoadListener.onAdCacheLoaded();
        }
    }

    @Override
    public void onVideoComplete() {
        if (null != mImpressionListener) {
            mImpressionListener.onRewardedVideoAdPlayEnd();
        }
    }

    @Override
    public void onVideoError(int code, String message) {
        // Playback failure. The SDK code is converted to a String for the impression listener.
        if (null != mImpressionListener) {
            mImpressionListener.onRewardedVideoAdPlayFailed(String.valueOf(code), message);
        }
    }

    @Override
    public void show(Activity activity) {
        if (null != iQyRewardVideoAd) {
            // Does nothing when no ad has been loaded.
            iQyRewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        this.biddingListener = biddingListener;
        IQiyiInitManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                BackgroundExecutor.getInstance().runOnMainThread(() -> {
                    doLoadAd(context, serverExtra);
                });
            }

            @Override
            public void onFail(String message) {
                if (null != biddingListener) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(message), null);
                }
            }
        });

        // Returns true right away. The bid result arrives later through biddingListener once
        // initialization and loading finish.
        return true;
    }
}
