// Stand-in for the CSJ / GroMore ad SDK, com.bytedance.sdk.openadsdk: only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import adstub.AdStub;

/**
 * A loaded reward video: the placeholder, or the hosted custom ADN loader. It shows full screen once
 * (a second show reports onVideoError) and the reward arrives after the show.
 */
public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        @Deprecated
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean rewardVerify, int rewardType, Bundle extraInfo);
    }

    private final MediationAdEcpmInfo ecpmInfo;
    private final MediationCustomRewardVideoLoader loader;
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd(MediationAdEcpmInfo ecpmInfo, MediationCustomRewardVideoLoader loader) {
        this.ecpmInfo = ecpmInfo;
        this.loader = loader;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return new MediationBaseManager(() -> !shown && (loader == null
                || loader.isReadyCondition() == MediationConstant.AdIsReadyStatus.AD_IS_READY
                || loader.isReadyCondition() == MediationConstant.AdIsReadyStatus.ADN_NO_READY_API), ecpmInfo);
    }

    public void showRewardVideoAd(Activity activity) {
        if (shown) {
            listener.onVideoError();
            return;
        }
        shown = true;
        if (loader != null) {
            loader.setEvents(new MediationCustomRewardVideoLoader.Events() {
                @Override
                public void onShow() {
                    listener.onAdShow();
                }

                @Override
                public void onClick() {
                    listener.onAdVideoBarClick();
                }

                @Override
                public void onClosed() {
                    listener.onAdClose();
                }

                @Override
                public void onComplete() {
                    listener.onVideoComplete();
                }

                @Override
                public void onError() {
                    listener.onVideoError();
                }

                @Override
                public void onRewardVerify(MediationRewardItem item) {
                    listener.onRewardArrived(item.rewardVerify(), 0, new Bundle());
                }
            });
            loader.showAd(activity);
            return;
        }
        AdStub.showFullScreen(activity, new AdStub.Events() {
            @Override
            public void onShow() {
                listener.onAdShow();
                AdStub.post(() -> {
                    listener.onVideoComplete();
                    listener.onRewardArrived(true, 0, new Bundle());
                });
            }

            @Override
            public void onClick() {
                listener.onAdVideoBarClick();
            }

            @Override
            public void onClose() {
                listener.onAdClose();
            }
        });
    }
}
