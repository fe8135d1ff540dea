// Stand-in for the CSJ / GroMore ad SDK, com.bytedance.sdk.openadsdk: only the members the app calls.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoaderBase;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

/** Base of a custom ADN splash loader, hosted by the stand-in's CSJSplashAd. */
public abstract class MediationCustomSplashLoader extends MediationCustomLoaderBase {

    /** Where the shown splash's events go (set by the hosting CSJSplashAd). */
    public interface Events {
        void onShow();

        void onClick();

        void onSkip();

        void onDismiss();
    }

    private Events events;

    public final void setEvents(Events events) {
        this.events = events;
    }

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public abstract void showAd(ViewGroup container);

    public final void callSplashAdShow() {
        if (events != null) {
            events.onShow();
        }
    }

    public final void callSplashAdClicked() {
        if (events != null) {
            events.onClick();
        }
    }

    public final void callSplashAdSkip() {
        if (events != null) {
            events.onSkip();
        }
    }

    public final void callSplashAdDismiss() {
        if (events != null) {
            events.onDismiss();
        }
    }
}
