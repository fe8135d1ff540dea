/*
 * Presents a native-configured ad in an AdDialog and passes its lifecycle events on to optional
 * listeners, with view tracking through the ViewLoader singleton. The view from createView is
 * built once, cached in adView and wrapped in a FrameLayout held in containerView; both fields are
 * volatile, so a write made on one thread is visible to readers on others. onFinish prepares the
 * container and registers the view with ViewLoader. A show posts notifyShown, which binds the view
 * through ViewLoader before any listener is told. A click first asks ViewLoader whether the group
 * was already shown. Dismissing the dialog leads to onClose, which dismisses any dialog still
 * showing and then notifies the listeners.
 */
package com.prisavia.mediation.core.ad;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.prisavia.mediation.view.ViewLoader;

import ad.AdEventListener;

import app.ad3.AdListener;

import app.ads.banner.BannerAdListener;

import payload.EmptyRewardInfo;

import app.core.Logger2;

import app.oaid.ErrorInfo;

import interaction.InteractionListener;

import dialog.AdDialog;

import reward.RewardListener;

import config.NativeAdConfig;

import codec.StringDecoder;

public abstract class DialogAdView extends BaseAd<NativeAdConfig> {
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Stays null until createView returns a view, so createView is only tried again while this is
     * null.
     */
    public volatile View adView;
    /**
     * Wraps adView; built once and handed out by getAdView.
     */
    public volatile FrameLayout containerView;
    /**
     * Replaced on each show; notifyClosed reads it to dismiss a dialog that is still showing.
     */
    public AdDialog dialog;
    /**
     * Every listener field is optional and checked for null before use.
     */
    public InteractionListener interactionListener;
    public RewardListener rewardListener;
    public AdEventListener adListener;
    public AdListener thirdPartyListener;
    public BannerAdListener displayListener;

    public DialogAdView(Context context, NativeAdConfig adFormat) {
        super(context, adFormat);
    }

    @Override
    public final View getAdView() {
        // Builds the view and container lazily if onFinish has not done so; the result may still
        // be null when createView returns null.
        if (containerView == null) {
            ensureContainer();
        }

        if (containerView != null) {
            ViewParent parent = containerView.getParent();
            // Removes the container from its previous parent, so the caller can attach it to
            // another ViewGroup.
            if (parent != null) {
                ((ViewGroup) parent).removeView(containerView);
            }
        }

        return containerView;
    }

    @Override
    public final void showAd() {
        tryShow(false);
    }

    public abstract View createView();

    @Override
    public final void attachContainer(ViewGroup container) {
        // landscape is true here and false from showAd; the container argument is not used.
        tryShow(true);
    }

    @Override
    public final void setInteractionListener(InteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public final void onShowFailed(final ErrorInfo error) {
        // Order is interaction, reward, ad-event, then third-party listener; displayListener gets
        // no failure callback.
        postToMainThread(() -> {
            if (interactionListener != null) {
                interactionListener.onError(error);
            }
            if (rewardListener != null) {
                rewardListener.onError(error);
            }
            if (adListener != null) {
                adListener.onAdError(error);
            }
            if (thirdPartyListener != null) {
                thirdPartyListener.onAdFailed(error);
            }
        });
    }

    // Creates the ad view once and wraps it in a detached container.
    public final void ensureContainer() {
        if (adView == null) {
            adView = createView();
        }
        // A null view leaves both fields unset, so a later call tries again.
        if (adView == null) {
            return;
        }

        if (containerView == null) {
            // The view is detached from any parent first, because it can be added to the new
            // container only while it has no parent.
            ViewParent rawParent = adView.getParent();
            if (rawParent != null) {
                ((ViewGroup) rawParent).removeView(adView);
            }

            containerView = new FrameLayout(adView.getContext());
            containerView.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final void onShown() {
        postToMainThread(this::notifyShown);
    }

    public final void bindView() {
        // Non-ViewGroup views are skipped; otherwise the three config slots, the format and the
        // display name go to ViewLoader with the group.
        if (adView instanceof ViewGroup) {
            ViewLoader.getInstance().showLayerType2(
                    config.getFirstSlot(),
                    config.getSecondSlot(),
                    config.getThirdSlot(),
                    getAdFormat(),
                    getDisplayName(),
                    (ViewGroup) adView
            );
        }
    }

    public final void registerView() {
        // Runs from onFinish right after ensureContainer, so adView is set whenever createView
        // succeeded.
        if (adView instanceof ViewGroup) {
            ViewLoader.getInstance().showIfEnabled(
                    config.getTypeCode(),
                    (ViewGroup) adView
            );
        }
    }

    private void notifyShown() {
        // Binding happens before any listener hears of the show.
        bindView();
        if (displayListener != null) {
            displayListener.onAdShow();
        }
        if (interactionListener != null) {
            interactionListener.onShow();
        }
        if (rewardListener != null) {
            rewardListener.onShow();
            // Each show also grants the reward, with true and an empty payload.
            rewardListener.onReward(true, new EmptyRewardInfo());
        }
        if (adListener != null) {
            adListener.onAdShow();
        }
        if (thirdPartyListener != null) {
            thirdPartyListener.onAdShow();
        }
    }

    private void notifyClosed() {
        // Closes a dialog that is still on screen; if it is already gone this step is skipped.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (interactionListener != null) {
            interactionListener.onDismiss();
        }
        if (rewardListener != null) {
            rewardListener.onDismiss();
        }
        if (adListener != null) {
            adListener.onAdDismiss();
        }
        if (thirdPartyListener != null) {
            thirdPartyListener.onAdClosed();
        }
    }

    private void showDialog(boolean landscape) {
        // The landscape flag from tryShow goes straight to the dialog; any dismissal of it leads
        // to onClose.
        dialog = new AdDialog(getActivity(), landscape);
        dialog.setOnDismissListener(this::handleDismiss);
        dialog.attachAd(this);
    }

    @Override
    public final void setThirdPartyListener(AdListener listener) {
        this.thirdPartyListener = listener;
    }

    @Override
    public final void setDisplayListener(BannerAdListener listener) {
        this.displayListener = listener;
    }

    private void handleDismiss(DialogInterface dialog) {
        onClose();
    }

    private void notifyClicked() {
        // The shown check and its report run before any click listener is called.
        checkViewVisible();
        if (displayListener != null) {
            displayListener.onAdClick();
        }
        if (interactionListener != null) {
            interactionListener.onInterstitialAdClick();
        }
        if (rewardListener != null) {
            rewardListener.onClick();
        }
        if (adListener != null) {
            adListener.onAdClicked();
        }
        if (thirdPartyListener != null) {
            thirdPartyListener.onAdClicked();
        }
    }

    // Logs and reports event 17 when the view group has already been shown.
    public final void checkViewVisible() {
        // Nothing happens when adView is null or not a ViewGroup.
        if (adView instanceof ViewGroup && ViewLoader.getInstance().isGroupShown((ViewGroup) adView)) {
            Logger2.debug(
                    logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            reportEvent(17, "", 0);
        }
    }

    @Override
    public final void onClicked() {
        postToMainThread(this::notifyClicked);
    }

    @Override
    public final void onFinish() {
        // Order matters: the view must exist before registerView, which only acts when adView is a
        // ViewGroup.
        ensureContainer();
        registerView();
    }

    @Override
    public final void setRewardListener(RewardListener listener) {
        this.rewardListener = listener;
    }

    @Override
    public final void onClose() {
        postToMainThread(this::notifyClosed);
    }

    @Override
    public final void onCustomEvent(AdEventListener listener) {
        // Only stores the ad-event listener; it fires no event.
        this.adListener = listener;
    }

    public final void tryShow(boolean landscape) {
        ErrorInfo error;
        // When not ready, the failure uses code 1000014; when posting throws, it uses code 1000019
        // with the exception message appended.
        if (isReady()) {
            try {
                postToMainThread(() -> showDialog(landscape));
                return;
            } catch (Exception e) {
                error = ErrorInfo.fromCode(1000019).appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        } else {
            error = ErrorInfo.fromCode(1000014).appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Both failure paths end here, and the listener calls are posted to the main thread.
        onShowFailed(error);
    }
}
