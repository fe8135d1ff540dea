/*
 * Bridges a reward video from QySdk into the mediation loader that this class extends. load gets
 * the QyClient, reads the slot id and orientation, and posts the request to the main thread with
 * this object as the load listener. onRewardVideoAdLoad keeps the returned ad in iQyRewardVideoAd
 * and also registers this object as the ad's interaction listener. The later show, click, close,
 * completion and reward events therefore arrive here and are forwarded through the call* methods.
 * isReadyCondition and showAd both depend on that field having been set by a successful load.
 */
package com.prisavia.ad.adplatform.gromore.adapter.iqiyi;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyRewardVideoAd;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyClient;
import com.mcto.sspsdk.QySdk;
import com.prisavia.ad.adplatform.topon.adapter.iqiyi.IQiyiAdUtil;

import java.util.HashMap;
import java.util.Map;

import app.core.BackgroundExecutor;

import config.ConfigLoader;

public class IQiyiRewardVideoAdapter extends MediationCustomRewardVideoLoader implements IQyRewardVideoAd.IAdInteractionListener, IQYNative.RewardVideoAdListener {

    /**
     * Set only in onRewardVideoAdLoad and null until a load succeeds; isReadyCondition reports
     * null as not ready, and showAd reports it as a video error.
     */
    private IQyRewardVideoAd iQyRewardVideoAd;


    /**
     * Builds a reward slot with sound on and an available-times value of 1; both tip texts come
     * from ConfigLoader.
     */
    private QyAdSlot buildAdSlot(String slotId, int orientation) {
        return QyAdSlot.newQyAwardAdSlot()
                .codeId(slotId)
                .rewardVideoAdOrientation(orientation)
                .isMute(false)
                .setAvailableTimes(1)
                .advanceRewardTips(ConfigLoader.getValue(new byte[]{}, new byte[]{}))
                .rewardTips(ConfigLoader.getValue(new byte[]{}, new byte[]{}))
                .build();
    }

    private void doLoadAd(IQYNative qyNative, String slotId, int orientation) {
        qyNative.loadRewardVideoAd(buildAdSlot(slotId, orientation), this);
    }

    // Maps the ad slot orientation to the iQiyi orientation: 1 stays 1, anything else becomes 2
    private int getIQyiOrientation(int adSlotOrientation) {
        if (adSlotOrientation == 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onAdClick() {
        callRewardVideoAdClick();
    }

    @Override
    public void onAdClose() {
        callRewardVideoAdClosed();
    }

    @Override
    public void onAdNextShow() {

    }

    @Override
    public void onAdShow() {
        callRewardVideoAdShow();
    }

    @Override
    public void onError(int errorCode, String message) {
        callLoadFail(errorCode, message);
    }

    @Override
    public void onRewardVerify(HashMap<String, Object> extraInfo) {
        // Each verify callback reports a granted reward with amount 0 and an empty name, and
        // passes the network's extraInfo map through as the custom data.
        callRewardVideoRewardVerify(new MediationRewardItem() {
            @Override
            public boolean rewardVerify() {
                return true;
            }

            @Override
            public float getAmount() {
                return 0;
            }

            @Override
            public Map<String, Object> getCustomData() {
                return extraInfo;
            }

            @Override
            public String getRewardName() {
                return "";
            }
        });
    }

    @Override
    public void onRewardVideoAdLoad(IQyRewardVideoAd qyRewardVideoAd) {
        if (qyRewardVideoAd == null) {
            callLoadFail(-1, ConfigLoader.getValue(new byte[]{}, new byte[]{}));
            return;
        }
        iQyRewardVideoAd = qyRewardVideoAd;
        iQyRewardVideoAd.setRewardVideoAdInteractionListener(this);
        // With bidding type 1, the load reports a price parsed from the ad's extra map, so a price
        // entry of "150" reports 150.0; any other type reports success without a price.
        if (getBiddingType() == 1) {
            callLoadSuccess(IQiyiAdUtil.parsePrice(iQyRewardVideoAd.getAdExtra()));
        } else {
            callLoadSuccess();
        }
    }

    @Override
    public void onVideoComplete() {
        callRewardVideoComplete();
    }

    @Override
    public void onVideoError(int errorCode, String message) {
        callRewardVideoError();
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        if (iQyRewardVideoAd == null) {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
        // An ad that was loaded but is no longer valid is reported as expired rather than not
        // ready.
        return iQyRewardVideoAd.isValid() ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {
        QyClient qyClient = QySdk.getAdClient();
        // Without a QyClient nothing can be requested, so the load fails at once with code -1.
        if (qyClient == null) {
            callLoadFail(-1, ConfigLoader.getValue(new byte[]{}, new byte[]{}));
            return;
        }
        IQYNative qyNative = qyClient.createAdNative(context);
        String slotId = mediationCustomServiceConfig.getADNNetworkSlotId();
        int orientation = getIQyiOrientation(adSlot.getOrientation());
        // The slot id and orientation are read on the calling thread, and only the request itself
        // is posted to the main thread.
        BackgroundExecutor.getInstance().runOnMainThread(() -> doLoadAd(qyNative, slotId, orientation));
    }

    @Override
    public void showAd(Activity activity) {
        if (iQyRewardVideoAd != null) {
            iQyRewardVideoAd.showRewardVideoAd(activity);
        } else {
            callRewardVideoError();
        }
    }
}
