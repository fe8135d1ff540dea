/*
 * Loads and shows Qy full-screen ads as interstitials, either as a normal load or as a client-side
 * bidding request. Both entry points run the shared init manager first. On success they post
 * doLoadAd to the main thread, which reads the slot id, gets the SDK client and requests a
 * full-screen ad with this object as the load listener. Results arrive in onFullScreenAdLoad or
 * onError and go to the bidding listener when one is set, otherwise to the load listener. A loaded
 * ad is kept for isAdReady and show, and its interaction callbacks are passed on to the impression
 * listener.
 */
package com.prisavia.ad.adplatform.topon.adapter.iqiyi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyFullScreenAd;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyClient;
import com.mcto.sspsdk.QySdk;

import java.util.Map;
import java.util.UUID;

import app.core.BackgroundExecutor;

import config.ConfigLoader;

public class IQiyiInterstitialAdapter extends CustomInterstitialAdapter implements IQYNative.FullScreenAdListener, IQyFullScreenAd.AdInteractionListener {

    /**
     * Read from the server parameters on each load and returned as the placement id; it stays null
     * until the first load.
     */
    private String slotId;
    /**
     * Set only by startBiddingRequest. While it is non-null, results from doLoadAd and the SDK
     * load callbacks go to it instead of mLoadListener.
     */
    private ATBiddingListener biddingListener;
    /**
     * Null until a load succeeds; isAdReady reports only whether it is set.
     */
    private IQyFullScreenAd iQyFullScreenAd;

    private QyAdSlot buildAdSlot(String slotId) {
        return QyAdSlot.newQyAdSlot()
                // 各媒体平台广告的唯一标识
                .codeId(slotId).build();
    }

    private void doLoadAd(Context context, Map<String, Object> serverExtra) {
        this.slotId = (String) serverExtra.get(ConfigLoader.decode(new byte[]{}, new byte[]{}));
        // A missing or empty slot id ends the load with an error before the SDK client is used.
        if (TextUtils.isEmpty(slotId)) {
            if (this.biddingListener != null) {
                this.biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(ConfigLoader.decode(new byte[]{}, new byte[]{})), null);
            } else if (mLoadListener != null) {
                mLoadListener.onAdLoadError(ConfigLoader.decode(new byte[]{}, new byte[]{}), ConfigLoader.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        QyClient adClient = QySdk.getAdClient();
        // A null client from the SDK is reported as a failure and no ad request is made.
        if (adClient == null) {
            if (this.biddingListener != null) {
                this.biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(ConfigLoader.decode(new byte[]{}, new byte[]{})), null);
            } else if (mLoadListener != null) {
                mLoadListener.onAdLoadError(ConfigLoader.decode(new byte[]{}, new byte[]{}), ConfigLoader.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        IQYNative iqyNative = adClient.createAdNative(context);

        // Only the request is posted here. Because the lambda reads the slotId field, the slot is
        // built from the value the field holds when the task runs.
        BackgroundExecutor.getInstance().runOnMainThread(() -> iqyNative.loadFullScreenAd(buildAdSlot(slotId), IQiyiInterstitialAdapter.this));
    }

    @Override
    public void destory() {
        if (iQyFullScreenAd != null) {
            iQyFullScreenAd.destroy();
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
        //返回当前广告是否有效
        return iQyFullScreenAd != null;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        //开始请求广告
        IQiyiInitManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {
            @Override
            public void onFail(String message) {
                // An init failure is reported only to mLoadListener on this path.
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(ConfigLoader.decode(new byte[]{}, new byte[]{}), message);
                }
            }

            @Override
            public void onSuccess() {
                BackgroundExecutor.getInstance().runOnMainThread(() -> doLoadAd(context, serverExtra));
            }
        });
    }

    @Override
    public void onAdClick() {
        if (mImpressListener != null) {
            mImpressListener.onInterstitialAdClicked();
        }

        if (mImpressListener != null) {
            mImpressListener.onInterstitialAdVideoStart();
        }
    }

    @Override
    public void onAdClose() {
        if (mImpressListener != null) {
            mImpressListener.onInterstitialAdClose();
        }
    }

    @Override
    public void onAdShow() {
        if (mImpressListener != null) {
            mImpressListener.onInterstitialAdShow();
        }
    }

    /**
     * A bidding failure carries only the message; the load path also passes the numeric code as a
     * string.
     */
    @Override
    public void onError(int code, String msg) {
        if (biddingListener != null) {
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
        } else if (mLoadListener != null) {
            mLoadListener.onAdLoadError(String.valueOf(code), msg);
        }
    }

    @Override
    public void onFullScreenAdLoad(IQyFullScreenAd iQyFullScreenAd) {
        // A null ad is handled as a failure, so iQyFullScreenAd is not replaced and isAdReady
        // gives the same answer as before.
        if (iQyFullScreenAd == null) {
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(ConfigLoader.decode(new byte[]{}, new byte[]{})), null);
            } else if (mLoadListener != null) {
                mLoadListener.onAdLoadError(ConfigLoader.decode(new byte[]{}, new byte[]{}), ConfigLoader.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        this.iQyFullScreenAd = iQyFullScreenAd;
        // 设置全屏广告交互回调
        this.iQyFullScreenAd.setAdInteractionListener(this);

        if (biddingListener != null) {
            // The bid price is parsed from the ad's extra data and reported in RMB cents, together
            // with a new random UUID string. When bidding, onAdCacheLoaded is not sent.
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(IQiyiAdUtil.parsePrice(iQyFullScreenAd.getAdExtra()), UUID.randomUUID().toString(), null, ATAdConst.CURRENCY.RMB_CENT), null);
        } else if (mLoadListener != null) {
            mLoadListener.onAdCacheLoaded();
        }
    }

    @Override
    public void onVideoComplete() {
        if (mImpressListener != null) {
            mImpressListener.onInterstitialAdVideoEnd();
        }
    }

    @Override
    public void show(Activity activity) {
        if (iQyFullScreenAd != null) {
            iQyFullScreenAd.showAd(activity);
        }
    }

    /**
     * The listener is stored before init starts so that every later result is routed to it. The
     * method returns true at once, and the outcome arrives only through the listener.
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        this.biddingListener = biddingListener;
        IQiyiInitManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                BackgroundExecutor.getInstance().runOnMainThread(() -> doLoadAd(context, serverExtra));
            }

            @Override
            public void onFail(String message) {
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(message), null);
                }
            }
        });
        return true;
    }
}
