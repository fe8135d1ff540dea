/*
 * Adapts a banner-configured ad so it can be shown in a dialog, and passes each ad lifecycle event
 * on to up to five optional listener fields. Showing goes through tryShow, which checks isReady
 * and then posts the creation of a CustomDialog that receives this object through attachAd;
 * dismissing that dialog leads back to onClose. Show, click, close and failure events are each
 * posted to the main thread and then delivered to whichever of the relevant listener fields are
 * non-null at the time the task runs. Subclasses supply the content through createView, which
 * getAdView wraps in a reusable FrameLayout.
 */
package com.prisavia.mediation.core.ad;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import app.ad3.AdListener;

import app.ad3.ExtendedAdListener;

import app.ads.banner.BannerAdListener;

import payload.EmptyRewardInfo;

import app.oaid.ErrorInfo;

import ad.AdEventListener;

import interaction.InteractionListener;

import dialog.CustomDialog;

import reward.RewardListener;

import config.BannerAdConfig;

import codec.StringDecoder;

public abstract class CustomDialogAd extends BaseAd<BannerAdConfig> {
    /**
     * Built on the first getAdView call that gets non-null content, then reused; later calls never
     * add new content to it.
     */
    public FrameLayout containerView;
    /**
     * Assigned only in createDialog, so each show replaces the previous reference.
     */
    public CustomDialog dialog;
    /**
     * Every listener field is optional; each notify method checks for null before calling it, so
     * an unset listener is skipped.
     */
    public InteractionListener interactionListener;
    public RewardListener rewardListener;
    public AdEventListener adListener;
    /**
     * Only this listener gets the extended callbacks, and only when it is an ExtendedAdListener.
     */
    public AdListener thirdPartyListener;
    public BannerAdListener displayListener;

    public CustomDialogAd(Context context, BannerAdConfig adFormat) {
        super(context, adFormat);
    }

    @Override
    public final View getAdView() {
        // createView runs on every call, even after the container exists, but its result is only
        // added the first time; a null result returns null at once, even if a container was built
        // earlier.
        View content = createView();
        if (content == null) {
            return null;
        }

        // The content is added with match-parent width and wrap-content height.
        if (containerView == null) {
            containerView = new FrameLayout(content.getContext());
            containerView.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Detaching from the current parent lets the caller add the returned container to a new
        // ViewGroup, since an Android view can have only one parent.
        ViewParent parent = containerView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(containerView);
        }

        return containerView;
    }

    @Override
    public final void showAd() {
        // showAd passes false as the landscape flag and attachContainer passes true; the container
        // argument is not used.
        tryShow(false);
    }

    /**
     * Supplies the ad content; returning null makes getAdView return null.
     */
    public abstract View createView();

    @Override
    public final void attachContainer(ViewGroup container) {
        tryShow(true);
    }

    @Override
    public final void setInteractionListener(InteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public final void onShowFailed(final ErrorInfo error) {
        // Order is third-party, interaction, reward, then ad-event listener; displayListener gets
        // no failure callback.
        postToMainThread(() -> {
            if (thirdPartyListener != null) {
                thirdPartyListener.onAdFailed(error);
            }

            if (interactionListener != null) {
                interactionListener.onError(error);
            }

            if (rewardListener != null) {
                rewardListener.onError(error);
            }

            if (adListener != null) {
                adListener.onAdError(error);
            }
        });
    }

    @Override
    public final void onShown() {
        postToMainThread(this::notifyShown);
    }

    private void notifyError(ErrorInfo adError) {
        // Only an ExtendedAdListener hears this, through onAdLoaded with the error; the other
        // listeners are not called.
        if (thirdPartyListener instanceof ExtendedAdListener) {
            ExtendedAdListener listener = (ExtendedAdListener) thirdPartyListener;
            listener.onAdLoaded(adError);
        }
    }

    // Reports event 115 and forwards it to an extended listener.
    public final void notifyReward(int rewardType, double realPrice) {
        // rewardType is not used; realPrice is passed as the report value.
        reportEvent(
                115,
                "",
                realPrice
        );
        // The extended listener's onAdImpression runs later, in a task posted to the main thread.
        postToMainThread(this::notifyComplete);
    }

    private void notifyShown() {
        if (thirdPartyListener != null) {
            thirdPartyListener.onAdShow();
        }

        if (interactionListener != null) {
            interactionListener.onShow();
        }

        if (rewardListener != null) {
            rewardListener.onShow();
            // Every show also fires onReward with true and an empty reward payload, so reward
            // listeners are granted at display time.
            rewardListener.onReward(true, new EmptyRewardInfo());
        }

        if (displayListener != null) {
            displayListener.onAdShow();
        }

        if (adListener != null) {
            adListener.onAdShow();
        }
    }

    private void notifyClosed() {
        if (thirdPartyListener != null) {
            thirdPartyListener.onAdClosed();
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
    }

    private void createDialog(boolean landscape) {
        // The landscape flag from tryShow goes straight to the dialog, which is built for the
        // activity from getActivity.
        dialog = new CustomDialog(getActivity(), landscape);
        // Any dismissal of the dialog ends in onClose, so the close callbacks reach the listeners.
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

    // Reports event 117 with the given value, then runs the show notification.
    public final void dismissWithValue(int rewardType, double value) {
        // rewardType is not used; value is passed as the report value.
        reportEvent(
                117,
                "",
                value
        );
        // This runs the full show path, so every show listener, including the reward grant in
        // notifyShown, fires after the report.
        onShown();
    }

    private void notifyComplete() {
        // Reached through notifyReward; non-extended listeners get nothing.
        if (thirdPartyListener instanceof ExtendedAdListener) {
            ExtendedAdListener listener = (ExtendedAdListener) thirdPartyListener;
            listener.onAdImpression();
        }
    }

    private void notifySkipped() {
        // Reached only through prepareShow.
        if (thirdPartyListener instanceof ExtendedAdListener) {
            ExtendedAdListener listener = (ExtendedAdListener) thirdPartyListener;
            listener.onAdSkipped();
        }
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void setRewardListener(RewardListener listener) {
        this.rewardListener = listener;
    }

    @Override
    public final void onClose() {
        postToMainThread(this::notifyClosed);
    }

    private void notifyClicked() {
        // Order is third-party, interaction, reward, display, then ad-event listener.
        if (thirdPartyListener != null) {
            thirdPartyListener.onAdClicked();
        }

        if (interactionListener != null) {
            interactionListener.onInterstitialAdClick();
        }
        if (rewardListener != null) {
            rewardListener.onClick();
        }
        if (displayListener != null) {
            displayListener.onAdClick();
        }
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    // Reports event 116 with the error text and forwards it to an extended listener.
    public final void reportError(ErrorInfo error) {
        // error must be non-null, because toString runs before anything is posted; the report
        // value is 0.
        reportEvent(
                116,
                error.toString(),
                0
        );
        postToMainThread(() -> notifyError(error));
    }


    @Override
    public final void onClicked() {
        postToMainThread(this::notifyClicked);
    }

    public final void tryShow(boolean landscape) {
        ErrorInfo error;
        // When not ready, no dialog is built and the failure uses code 1000014.
        if (isReady()) {
            try {
                // Only exceptions that escape postToMainThread reach the catch, which reports code
                // 1000019 with the exception message appended.
                postToMainThread(() -> createDialog(landscape));
                return;
            } catch (Exception e) {
                error = ErrorInfo.fromCode(1000019).appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        } else {
            error = ErrorInfo.fromCode(1000014).appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Both failure paths end here, and onShowFailed posts the listener calls to the main
        // thread.
        onShowFailed(error);
    }

    // Reports event 114 and forwards it to an extended listener.
    public final void prepareShow() {
        // reportEvent is called directly, while the skip callback is posted to the main thread.
        reportEvent(
                114,
                "",
                0
        );
        postToMainThread(this::notifySkipped);
    }
}
