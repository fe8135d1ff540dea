package com.prisavia.nav.sdk.prisavia.ad;

import androidx.annotation.NonNull;

import callback.AdEventListener;
import app.oaid.ErrorInfo;
import reward.RewardListener;
import reward.RewardInfo;

/**
 * No-op defaults for reward callers. onReward is final, so subclasses receive rewards only through
 * onRewardVerified, which the helper calls just before onDismiss.
 */
public abstract class RewardAdAdapter implements RewardListener, AdEventListener {
    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onAdFailed(ErrorInfo error) {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onClick() {

    }

    @Override
    public final void onReward(boolean verified, RewardInfo rewardInfo) {

    }

    @Override
    public void onError(ErrorInfo error) {

    }

    @Override
    public void onDismiss() {

    }

    /**
     * Every shown caller passes an empty string.
     */
    public void onRewardVerified(@NonNull String prizeList) {
        // override me
    }

}
