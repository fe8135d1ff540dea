package com.prisavia.nav.sdk.prisavia.ad;

import androidx.annotation.NonNull;

import adlistener.AdEventListener;
import app.oaid.ErrorInfo;
import reward.RewardAdListener;
import reward.RewardInfo;

public abstract class RewardAdAdapter implements RewardAdListener, AdEventListener {
    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onLoadFailed(ErrorInfo error) {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClick() {

    }

    @Override
    public final void onReward(boolean verified, RewardInfo rewardInfo) {

    }

    @Override
    public void onAdShowFail(ErrorInfo error) {

    }

    @Override
    public void onAdClose() {

    }

    public void onRewardVerified(@NonNull String prizeList) {
        // override me
    }

}
