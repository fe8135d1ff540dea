// Stand-in for the CSJ / GroMore ad SDK, com.bytedance.sdk.openadsdk: only the members the app calls.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoaderBase;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

/** Base of a custom ADN reward video loader, hosted by the stand-in's TTRewardVideoAd. */
public abstract class MediationCustomRewardVideoLoader extends MediationCustomLoaderBase {

    /** Where the shown ad's events go (set by the hosting TTRewardVideoAd). */
    public interface Events {
        void onShow();

        void onClick();

        void onClosed();

        void onComplete();

        void onError();

        void onRewardVerify(MediationRewardItem item);
    }

    private Events events;

    public final void setEvents(Events events) {
        this.events = events;
    }

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public abstract void showAd(Activity activity);

    public final void callRewardVideoAdShow() {
        if (events != null) {
            events.onShow();
        }
    }

    public final void callRewardVideoAdClick() {
        if (events != null) {
            events.onClick();
        }
    }

    public final void callRewardVideoAdClosed() {
        if (events != null) {
            events.onClosed();
        }
    }

    public final void callRewardVideoComplete() {
        if (events != null) {
            events.onComplete();
        }
    }

    public final void callRewardVideoError() {
        if (events != null) {
            events.onError();
        }
    }

    public final void callRewardVideoRewardVerify(MediationRewardItem item) {
        if (events != null) {
            events.onRewardVerify(item);
        }
    }
}
