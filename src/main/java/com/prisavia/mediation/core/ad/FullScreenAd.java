/*
 * Drives an interstitial-configured ad whose display is handled through a ViewLoader holder
 * handle. onFinish posts loadAd, which asks ViewLoader for a holder keyed by the config type code.
 * On show, notifyShown passes that holder to ViewLoader with the config slots, the format, the
 * display name and the extras before telling the listeners. On close, the holder is cleared first.
 * Subclasses implement showAd, and attachContainer just calls it. Events are posted to the main
 * thread and go to whichever of the interaction, reward and ad-event listeners are set.
 */
package com.prisavia.mediation.core.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.prisavia.mediation.view.ViewLoader;

import ad.AdEventListener;

import codec.StringDecoder;

import config.InterstitialAdConfig;

import app.oaid.ErrorInfo;

import interaction.InteractionListener;

import app.core.Logger2;

import payload.EmptyRewardInfo;

import reward.RewardListener;

public abstract class FullScreenAd extends BaseAd<InterstitialAdConfig> {
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Null until the task posted by onFinish runs; requestAd, releaseAd and checkHolderShown pass
     * it to ViewLoader as it is.
     */
    public ViewLoader.ViewRef adHandle;
    public InteractionListener interactionListener;
    /**
     * Holds the RewardListener given to setRewardListener.
     */
    public RewardListener displayListener;
    public AdEventListener adListener;

    public FullScreenAd(Context context, InterstitialAdConfig adFormat) {
        super(context, adFormat);
    }

    @Override
    public void onFinish() {
        // The holder is created in a posted task, so adHandle is only set once that task has run.
        postToMainThread(this::loadAd);
    }

    @Override
    public void setInteractionListener(InteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public final void onShowFailed(final ErrorInfo error) {
        postToMainThread(() -> {
            if (interactionListener != null) {
                interactionListener.onError(error);
            }
            if (displayListener != null) {
                displayListener.onError(error);
            }
            if (adListener != null) {
                adListener.onAdError(error);
            }
        });
    }

    @Override
    public abstract void showAd();

    @Override
    public final void onShown() {
        postToMainThread(this::notifyShown);
    }

    public final void loadAd() {
        // The holder is keyed by the config type code.
        adHandle = ViewLoader.getInstance().createHolder(config.getTypeCode());
    }

    public final void requestAd() {
        ViewLoader.getInstance().requestShow(
                config.getFirstSlot(),
                config.getSecondSlot(),
                config.getThirdSlot(),
                getAdFormat(),
                getDisplayName(),
                adHandle,
                getExtra()
        );
    }

    private void notifyShown() {
        // The holder is handed to ViewLoader before any listener hears of the show.
        requestAd();
        if (interactionListener != null) {
            interactionListener.onShow();
        }
        if (displayListener != null) {
            displayListener.onShow();
            // Each show also grants the reward, with true and an empty payload.
            displayListener.onReward(true, new EmptyRewardInfo());
        }
        if (adListener != null) {
            adListener.onAdShow();
        }
    }

    public final void releaseAd() {
        // Runs first in notifyDismissed, before the listeners hear of the close.
        ViewLoader.getInstance().clearHolder(adHandle);
    }

    // Logs and reports event 17 when the holder has already been shown.
    public final void checkHolderShown() {
        if (ViewLoader.getInstance().isHolderShown(adHandle)) {
            Logger2.debug(
                    logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            reportEvent(17, "", 0);
        }
    }

    @Override
    public void setRewardListener(RewardListener listener) {
        this.displayListener = listener;
    }

    @Override
    public void attachContainer(ViewGroup container) {
        // The container argument is not used; display is left entirely to the subclass's showAd.
        showAd();
    }

    private void notifyClicked() {
        // The shown check and its event report run before any click listener is called.
        checkHolderShown();
        if (interactionListener != null) {
            interactionListener.onInterstitialAdClick();
        }
        if (displayListener != null) {
            displayListener.onClick();
        }
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    private void notifyDismissed() {
        // The holder is cleared before the dismiss callbacks, in the same posted task.
        releaseAd();
        if (interactionListener != null) {
            interactionListener.onDismiss();
        }
        if (displayListener != null) {
            displayListener.onDismiss();
        }
        if (adListener != null) {
            adListener.onAdDismiss();
        }
    }


    @Override
    public final void onClicked() {
        postToMainThread(this::notifyClicked);
    }

    @Override
    public final void onClose() {
        postToMainThread(this::notifyDismissed);
    }

    @Override
    public void onCustomEvent(AdEventListener listener) {
        this.adListener = listener;
    }
}
