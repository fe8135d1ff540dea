/*
 * Base for splash ads shown inside a SplashAdDialog. Platform callbacks go to a custom event
 * listener, a reward listener and an interaction listener in that order, and each is skipped when
 * null. showAd checks readiness, then builds the dialog on the main thread and attaches this ad to
 * it. The dialog is dismissed on error or close if it is still showing. Containers pass through
 * ViewLoader: attachContainer stores the container, lets ViewLoader replace it through a callback,
 * then hands the container to the subclass through bindContainer. Show reports and click checks
 * use the current container, and closing hides it.
 */
package com.prisavia.mediation.core.ad;

import android.content.Context;
import android.view.ViewGroup;

import dialog.SplashAdDialog;

import payload.EmptyRewardInfo;

import app.core.Logger2;

import app.oaid.ErrorInfo;

import ad.AdEventListener;

import com.prisavia.mediation.view.ViewLoader;

import interaction.InteractionListener;

import reward.RewardListener;

import config.SplashAdConfig;

import codec.StringDecoder;

public abstract class ViewContainerAd extends BaseAd<SplashAdConfig> {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public AdEventListener adListener;
    public RewardListener rewardListener;
    public InteractionListener interactionListener;
    public ViewGroup container;
    /**
     * Null until showDialog runs. The error and dismiss paths only call dismiss on it while it is
     * still showing.
     */
    public SplashAdDialog dialog;

    public ViewContainerAd(Context context, SplashAdConfig config) {
        super(context, config);
    }

    /**
     * Callback target for attachContainer2. Like updateContainer, it only replaces the field.
     */
    private void setContainer(ViewGroup container) {
        this.container = container;
    }

    /**
     * Callback target for attachContainer, letting ViewLoader swap in the container it actually
     * used.
     */
    private void updateContainer(ViewGroup container) {
        this.container = container;
    }

    private void dispatchShow() {
        reportShowEvent();

        if (adListener != null) {
            adListener.onAdShow();
        }

        if (rewardListener != null) {
            rewardListener.onShow();
            // A splash ad grants its reward at show time. Right after onShow, the reward listener
            // gets onReward(true) with an empty reward info, and there is no separate verification
            // step.
            rewardListener.onReward(true, new EmptyRewardInfo());
        }

        if (interactionListener != null) {
            interactionListener.onShow();
        }
    }

    private void dispatchClick() {
        checkLossAndReport();

        if (adListener != null) {
            adListener.onAdClicked();
        }

        if (rewardListener != null) {
            rewardListener.onClick();
        }

        if (interactionListener != null) {
            interactionListener.onInterstitialAdClick();
        }
    }

    private void showDialog() {
        // Runs on the main thread because showAd posts it. A new dialog is created on every call.
        dialog = new SplashAdDialog(getActivity());
        dialog.attachAd(this);
    }

    private void dispatchError(ErrorInfo error) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (adListener != null) {
            adListener.onAdError(error);
        }

        if (rewardListener != null) {
            rewardListener.onError(error);
        }

        if (interactionListener != null) {
            interactionListener.onError(error);
        }
    }

    private void dispatchDismiss() {
        // The container is hidden through ViewLoader before the dialog is closed and before
        // listeners are told.
        reportDismissEvent();

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (adListener != null) {
            adListener.onAdDismiss();
        }

        if (rewardListener != null) {
            rewardListener.onDismiss();
        }

        if (interactionListener != null) {
            interactionListener.onDismiss();
        }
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
    public final void onCustomEvent(AdEventListener listener) {
        this.adListener = listener;
    }

    /**
     * Nothing is done here, unlike the express variant, because the container arrives through
     * attachContainer.
     */
    @Override
    public final void onFinish() {
        // do nothing
    }

    @Override
    public final void showAd() {
        // If the ad is not ready, it fails with code 1000014 and returns, so no dialog is built.
        if (!isReady()) {
            onShowFailed(ErrorInfo.fromCode(1000014).appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }

        // An exception thrown while posting is turned into code 1000019, with the exception
        // message appended.
        try {
            postToMainThread(this::showDialog);
        } catch (Exception e) {
            onShowFailed(ErrorInfo.fromCode(1000019).appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage()));
        }
    }

    @Override
    public final void setInteractionListener(InteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public final void setRewardListener(RewardListener listener) {
        this.rewardListener = listener;
    }

    @Override
    public final void onShown() {
        postToMainThread(this::dispatchShow);
    }

    public final void reportShowEvent() {

        ViewLoader.getInstance().showLayerType1(config.getPlatform(), config.getUnitId(), config.getPlacement() , getAdFormat(), getDisplayName(), container);
    }

    public abstract void bindContainer(ViewGroup container);

    public void attachContainer2(ViewGroup container) {
        // A null container is ignored and the current one kept. Otherwise this acts like
        // attachContainer but never calls bindContainer.
        if (container != null) {
            this.container = container;
            ViewLoader.getInstance().showWithCallback(config.getSlotKey(), container, this::setContainer);
        }

    }

    @Override
    public final void attachContainer(ViewGroup container) {
        // The field is set before showWithCallback so ViewLoader receives the new container; its
        // callback may then replace the field. bindContainer still gets the original argument.
        this.container = container;
        ViewLoader.getInstance().showWithCallback(config.getSlotKey(), this.container, this::updateContainer);
        bindContainer(container);
    }

    public final void reportDismissEvent() {
        ViewLoader.getInstance().hideGroup(container);
    }

    @Override
    public final void onClose() {
        postToMainThread(this::dispatchDismiss);
    }

    public final void checkLossAndReport() {
        // Event 17 is reported only while ViewLoader says the container is visible.
        if (ViewLoader.getInstance().isGroupVisible(container)) {
            Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            reportEvent(17, "", 0.0);
        }
    }
}
