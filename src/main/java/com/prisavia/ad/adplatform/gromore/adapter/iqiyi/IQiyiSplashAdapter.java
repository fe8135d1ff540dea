/*
 * Bridges a splash ad from QySdk into the mediation splash loader. load posts a request to the
 * main thread with this object as the listener. onSplashAdLoad stores the splash, registers this
 * object for its interaction events and reports success, with a parsed price when the bidding type
 * is 1. showAd later attaches the stored splash view, and the click, show, skip and time-over
 * events are forwarded as splash callbacks.
 */
package com.prisavia.ad.adplatform.gromore.adapter.iqiyi;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQySplash;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyClient;
import com.mcto.sspsdk.QySdk;
import com.prisavia.ad.adplatform.topon.adapter.iqiyi.IQiyiAdUtil;

import app.core.BackgroundExecutor;

import config.ConfigLoader;

public class IQiyiSplashAdapter extends MediationCustomSplashLoader implements IQYNative.SplashAdListener, IQySplash.IAdInteractionListener {

    /**
     * Null until onSplashAdLoad receives a non-null splash; showAd does nothing while it is null.
     */
    private IQySplash iQySplash;

    /**
     * Builds a splash slot with pre-request support and a timeout value of 5000 passed to the
     * builder.
     */
    private QyAdSlot buildAdSlot(String slotId) {
        return QyAdSlot.newQySplashAdSlot()
                .supportPreRequest(true)
                .codeId(slotId)
                .timeout(5000)
                .build();
    }

    private void doLoadAd(IQYNative qyNative, String slotId) {
        qyNative.loadSplashAd(buildAdSlot(slotId), this);
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // No readiness check is offered, so the mediation side is told that this network has no
        // ready API.
        return MediationConstant.AdIsReadyStatus.ADN_NO_READY_API;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {
        QyClient qyClient = QySdk.getAdClient();
        if (qyClient == null) {
            callLoadFail(-1, ConfigLoader.getValue(new byte[]{}, new byte[]{}));
            return;
        }
        IQYNative qyNative = qyClient.createAdNative(context);
        String slotId = mediationCustomServiceConfig.getADNNetworkSlotId();
        BackgroundExecutor.getInstance().runOnMainThread(() -> doLoadAd(qyNative, slotId));
    }

    @Override
    public void onAdClick() {
        callSplashAdClicked();
    }

    @Override
    public void onAdShow() {
        callSplashAdShow();
    }

    @Override
    public void onAdSkip() {
        callSplashAdSkip();
    }

    /**
     * Reaching the end of the display time is reported as a dismiss, the same callback used when
     * the splash closes.
     */
    @Override
    public void onAdTimeOver() {
        callSplashAdDismiss();
    }

    @Override
    public void onError(int errorCode, String message) {
        callLoadFail(errorCode, message);
    }

    @Override
    public void onSplashAdLoad(IQySplash qySplash) {
        if (qySplash == null) {
            callLoadFail(-1, ConfigLoader.getValue(new byte[]{}, new byte[]{}));
            return;
        }
        this.iQySplash = qySplash;
        this.iQySplash.setSplashInteractionListener(this);
        if (getBiddingType() == 1) {
            callLoadSuccess(IQiyiAdUtil.parsePrice(this.iQySplash.getAdExtra()));
        } else {
            callLoadSuccess();
        }
    }

    /**
     * A load timeout is reported as a load failure with code -1 and a message from ConfigLoader.
     */
    @Override
    public void onTimeout() {
        callLoadFail(-1, ConfigLoader.getValue(new byte[]{}, new byte[]{}));
    }

    @Override
    public void showAd(ViewGroup viewGroup) {
        if (iQySplash != null) {
            // The splash view is added so that it fills the container in both width and height.
            viewGroup.addView(iQySplash.getSplashView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
