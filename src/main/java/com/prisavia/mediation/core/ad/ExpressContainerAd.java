/*
 * Base for reward-video ads hosted in a container. It turns platform callbacks (shown, clicked,
 * closed, failed, finished, reward verified, video completed) into calls on up to three listeners.
 * Each callback is posted to the main thread, where a private dispatch method calls the reward,
 * interaction and custom event listeners in that order and skips any that are null. The container
 * does not come from attachContainer. It arrives later from ViewLoader, after onFinish registers
 * for the config's slot key. Show, click and dismiss handling then pass that container back to
 * ViewLoader.
 */
package com.prisavia.mediation.core.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.prisavia.mediation.view.ViewLoader;

import app.core.Logger2;

import app.oaid.ErrorInfo;

import ad.AdEventListener;

import interaction.InteractionListener;

import reward.RewardInfo;

import reward.RewardListener;

import config.RewardVideoAdConfig;

import codec.StringDecoder;

public abstract class ExpressContainerAd extends BaseAd<RewardVideoAdConfig> {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public InteractionListener interactionListener;
    public AdEventListener adListener;
    /**
     * Volatile so that a write from the ViewLoader callback is seen by code that reads it on
     * another thread. It stays null until that callback runs.
     */
    public volatile ViewGroup container;
    public RewardListener rewardListener;

    public ExpressContainerAd(Context context, RewardVideoAdConfig config) {
        super(context, config);
    }

    @Override
    public final void onClicked() {
        postToMainThread(this::dispatchClick);
    }

    @Override
    public final void onShowFailed(ErrorInfo error) {
        postToMainThread(() -> dispatchError(error));
    }

    @Override
    public final void onFinish() {
        // Finishing is what triggers the container request; attachContainer plays no part in it.
        postToMainThread(this::registerContainerListener);
    }

    private void dispatchDismiss() {
        // The container is released through ViewLoader before any listener hears of the dismiss.
        releaseContainer();

        if (rewardListener != null) {
            rewardListener.onDismiss();
        }

        if (interactionListener != null) {
            interactionListener.onDismiss();
        }

        if (adListener != null) {
            adListener.onAdDismiss();
        }
    }

    private void dispatchError(ErrorInfo error) {
        if (rewardListener != null) {
            rewardListener.onError(error);
        }

        if (interactionListener != null) {
            interactionListener.onError(error);
        }

        if (adListener != null) {
            adListener.onAdError(error);
        }
    }

    @Override
    public final void onCustomEvent(AdEventListener listener) {
        this.adListener = listener;
    }

    private void dispatchClick() {
        // The loss check runs before any listener is notified.
        checkLossAndReport();

        if (rewardListener != null) {
            rewardListener.onClick();
        }

        if (interactionListener != null) {
            interactionListener.onInterstitialAdClick();
        }

        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    @Override
    public final void setInteractionListener(InteractionListener listener) {

        this.interactionListener = listener;
    }

    private void dispatchShow() {
        reportShowEvent();

        if (rewardListener != null) {
            rewardListener.onShow();
        }

        if (interactionListener != null) {
            interactionListener.onShow();
        }

        if (adListener != null) {
            adListener.onAdShow();
        }
    }

    @Override
    public final void onShown() {
        postToMainThread(this::dispatchShow);
    }

    @Override
    public abstract void showAd();

    public final void registerContainerListener() {
        ViewLoader.getInstance().requestCallback(config.getSlotKey(), this::setContainerView);
    }

    @Override
    public final void setRewardListener(RewardListener listener) {
        this.rewardListener = listener;
    }

    public final void handleRewardVerified(boolean verified, RewardInfo info) {
        postToMainThread(() -> notifyRewardVerify(verified, info));
    }

    private void notifyRewardVerify(boolean verified, RewardInfo info) {
        if (rewardListener != null) {
            rewardListener.onReward(verified, info);
        }
    }

    public final void handleVideoCompleted() {
        postToMainThread(this::dispatchVideoComplete);
    }

    private void dispatchVideoComplete() {
        if (rewardListener != null) {
            rewardListener.onVideoComplete();
        }
    }

    public final void reportShowEvent() {
        // Passes the current container together with the config's platform, unit, placement, ad
        // format and display name. The container is null if the slot callback has not fired yet.
        ViewLoader.getInstance().showLayerType4(config.getPlatform(), config.getUnitId(), config.getPlacement(), getAdFormat(), getDisplayName(), container);
    }

    private void setContainerView(ViewGroup container) {
        this.container = container;
    }

    @Override
    public final void attachContainer(ViewGroup container) {
        // The given container is ignored and showing is left to the subclass's showAd. The
        // container used for reporting comes only from registerContainerListener.
        showAd();
    }

    public final void releaseContainer() {
        ViewLoader.getInstance().clearGroup(container);
    }

    @Override
    public final void onClose() {
        postToMainThread(this::dispatchDismiss);
    }

    public final void checkLossAndReport() {
        // Sends event 17 with an empty string and 0.0 only when ViewLoader reports the container's
        // shown flag as set. Otherwise nothing is sent.
        if (ViewLoader.getInstance().isGroupShownFlag(container)) {
            Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            reportEvent(17, "", 0.0);
        }
    }
}
