/*
 * Adapts a QySdk strip banner to the mediation banner adapter it extends, for both normal loads
 * and client-side bidding. loadCustomNetworkAd and startBiddingRequest each initialise the SDK
 * through IQiyiInitManager. On success they run doLoadAd on the main thread, which reads the slot
 * id from serverExtra and requests the banner with this object as the listener. Load outcomes go
 * to biddingListener when startBiddingRequest has set one, and otherwise to mLoadListener. After a
 * successful load, the stored banner serves getBannerView and destory, and its show, click and
 * close events go to mImpressionEventListener.
 */
package com.prisavia.ad.adplatform.topon.adapter.iqiyi;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.MediationInitCallback;
import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyBanner;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyBannerStyle;
import com.mcto.sspsdk.QyClient;
import com.mcto.sspsdk.QySdk;

import java.util.Map;
import java.util.UUID;

import app.core.BackgroundExecutor;

import config.ConfigLoader;

public class IQiyiBannerAdapter extends CustomBannerAdapter implements IQYNative.BannerAdListener, IQyBanner.IAdInteractionListener {
    /**
     * Set in onBannerAdLoad; until then getBannerView returns null and destory does nothing.
     */
    private IQyBanner iQyBanner;
    /**
     * Read from serverExtra in doLoadAd and returned by getNetworkPlacementId, so it is null
     * before the first load attempt.
     */
    private String slotId;
    /**
     * Non-null only after startBiddingRequest; when set, the results from doLoadAd, onBannerAdLoad
     * and onError go to it instead of to mLoadListener.
     */
    private ATBiddingListener biddingListener;

    private QyAdSlot buildAdSlot(String slotId) {
        return QyAdSlot.newQyBannerAdSlot()
                .codeId(slotId)
                .bannerStyle(QyBannerStyle.QYBANNER_STRIP)
                .build();
    }

    private void doLoadAd(Context context, Map<String, Object> serverExtra) {
        slotId = (String) serverExtra.get(ConfigLoader.getValue(new byte[]{}, new byte[]{}));
        // An empty or missing slot id stops the load here: the bid fails if bidding is active, and
        // otherwise a load error is reported.
        if (TextUtils.isEmpty(slotId)) {
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(ConfigLoader.getValue(new byte[]{}, new byte[]{})), null);
            } else if (mLoadListener != null) {
                mLoadListener.onAdLoadError(ConfigLoader.getValue(new byte[]{}, new byte[]{}), ConfigLoader.getValue(new byte[]{}, new byte[]{}));
            }
            return;
        }
        QyClient qyClient = QySdk.getAdClient();
        if (qyClient == null) {
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(ConfigLoader.getValue(new byte[]{}, new byte[]{})), null);
            } else if (mLoadListener != null) {
                mLoadListener.onAdLoadError(ConfigLoader.getValue(new byte[]{}, new byte[]{}), ConfigLoader.getValue(new byte[]{}, new byte[]{}));
            }
            return;
        }

        IQYNative qyNative = qyClient.createAdNative(context);

        // The request is posted to the main thread again, and this object then receives either
        // onBannerAdLoad or onError.
        BackgroundExecutor.getInstance().runOnMainThread(() -> qyNative.loadBannerAd(buildAdSlot(slotId), this));
    }

    @Override
    public void destory() {
        if (iQyBanner != null) {
            iQyBanner.destroy();
        }
    }

    @Override
    public View getBannerView() {
        return iQyBanner == null ? null : iQyBanner.getBannerView();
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
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {

        // An initialisation failure on this path reaches only mLoadListener, even if an earlier
        // call set a bidding listener.
        IQiyiInitManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {
            @Override
            public void onFail(String s) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(ConfigLoader.getValue(new byte[]{}, new byte[]{}), s);
                }
            }

            @Override
            public void onSuccess() {
                BackgroundExecutor.getInstance().runOnMainThread(()->doLoadAd(context, serverExtra));
            }
        });

    }

    @Override
    public void onAdClick() {
        if (mImpressionEventListener != null) {
            mImpressionEventListener.onBannerAdClicked();
        }
    }

    @Override
    public void onAdClose() {
        if (mImpressionEventListener != null) {
            mImpressionEventListener.onBannerAdClose();
        }
    }

    @Override
    public void onAdComplete() {

    }

    @Override
    public void onAdPlayError() {

    }

    @Override
    public void onAdShow() {
        if (mImpressionEventListener != null) {
            mImpressionEventListener.onBannerAdShow();
        }
    }

    @Override
    public void onAdStart() {

    }

    @Override
    public void onAdStop() {

    }

    @Override
    public void onBannerAdLoad(IQyBanner iQyBanner) {
        if (iQyBanner == null) {
            if (this.biddingListener != null) {
                this.biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(ConfigLoader.getValue(new byte[]{}, new byte[]{})), null);
            } else if (this.mLoadListener != null) {
                this.mLoadListener.onAdLoadError(ConfigLoader.getValue(new byte[]{}, new byte[]{}), ConfigLoader.getValue(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.iQyBanner = iQyBanner;
        this.iQyBanner.setBannerInteractionListener(this);
        if (this.biddingListener != null) {
            // A bid succeeds with the parsed price in RMB cents and a fresh random UUID string;
            // for example, an extra price of "200" bids 200.0.
            this.biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(IQiyiAdUtil.parsePrice(iQyBanner.getAdExtra()), UUID.randomUUID().toString(), null, ATAdConst.CURRENCY.RMB_CENT), null);
        } else if (this.mLoadListener != null) {
            this.mLoadListener.onAdCacheLoaded();
        }
    }

    /**
     * Errors go to the bidding listener with only the message, or to the load listener with the
     * code turned into a string, so 404 becomes "404".
     */
    @Override
    public void onError(int errorCode, String message) {
        if (this.biddingListener != null) {
            this.biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(message), null);
        } else if (this.mLoadListener != null) {
            this.mLoadListener.onAdLoadError(String.valueOf(errorCode), message);
        }
    }

    @Override
    public void onRenderSuccess() {

    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // The listener is stored before initialisation starts, so that doLoadAd and the load
        // callbacks answer the bid rather than mLoadListener.
        this.biddingListener = biddingListener;

        IQiyiInitManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                BackgroundExecutor.getInstance().runOnMainThread(()->doLoadAd(context, serverExtra));
            }

            @Override
            public void onFail(String s) {
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(s), null);
                }
            }
        });

        // Returns true straight away; the bid result arrives later through biddingListener.
        return true;
    }
}
