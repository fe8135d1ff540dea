// Stand-in for the TopOn (Taku) ad SDK, com.anythink: only the members the app calls.
package com.anythink.nativead.unitgroup.api;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.BaseAd;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativePrepareInfo;

/** A custom network's native ad: its material, and the events it reports to the hosting NativeAd. */
public abstract class CustomNativeAd extends BaseAd implements ATNativeMaterial {

    /** Where the events go (set by the hosting NativeAd). */
    public interface Events {
        void onClicked();

        void onImpression();

        void onVideoStart();

        void onVideoEnd();
    }

    private Events events;
    private ViewGroup customAdContainer;

    public final void setEvents(Events events) {
        this.events = events;
    }

    public final void setCustomAdContainer(ViewGroup container) {
        customAdContainer = container;
    }

    public ViewGroup getCustomAdContainer() {
        return customAdContainer;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public void prepare(View view, ATNativePrepareInfo info) {
    }

    public void destroy() {
        events = null;
    }

    protected final void notifyAdClicked() {
        if (events != null) {
            events.onClicked();
        }
    }

    protected final void notifyAdImpression() {
        if (events != null) {
            events.onImpression();
        }
    }

    protected final void notifyAdVideoStart() {
        if (events != null) {
            events.onVideoStart();
        }
    }

    protected final void notifyAdVideoEnd() {
        if (events != null) {
            events.onVideoEnd();
        }
    }

    /**
     * Drops the failure, unlike the SDK, which reports it onward.
     */
    protected final void notifyAdVideoVideoPlayFail(String code, String message) {
    }
}
