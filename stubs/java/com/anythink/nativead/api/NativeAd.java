// Stand-in for the TopOn (Taku) ad SDK, com.anythink: only the members the app calls.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import adstub.AdStub;

/**
 * A loaded native ad: the placeholder (an express box that reports its impression when on screen
 * and its clicks), or the CustomNativeAd a hosted custom adapter handed back.
 */
public class NativeAd {
    private final Context context;
    private final ATAdInfo info;
    private final CustomNativeAd customNativeAd;
    private ATNativeEventListener listener;
    private ATNativeAdView adView;

    public NativeAd(Context context, ATAdInfo info, CustomNativeAd customNativeAd) {
        this.context = context;
        this.info = info;
        this.customNativeAd = customNativeAd;
        if (customNativeAd != null) {
            customNativeAd.setEvents(new CustomNativeAd.Events() {
                @Override
                public void onClicked() {
                    if (listener != null) {
                        listener.onAdClicked(adView, info);
                    }
                }

                @Override
                public void onImpression() {
                    if (listener != null) {
                        listener.onAdImpressed(adView, info);
                    }
                }

                @Override
                public void onVideoStart() {
                    if (listener != null) {
                        listener.onAdVideoStart(adView);
                    }
                }

                @Override
                public void onVideoEnd() {
                    if (listener != null) {
                        listener.onAdVideoEnd(adView);
                    }
                }
            });
        }
    }

    public boolean isNativeExpress() {
        return customNativeAd == null || customNativeAd.isNativeExpress();
    }

    public ATNativeMaterial getAdMaterial() {
        return customNativeAd != null ? customNativeAd : new ATNativeMaterial() {
        };
    }

    /**
     * Does nothing; the SDK mutes the ad's video.
     */
    public void setVideoMute(boolean mute) {
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    /** Puts the self-rendered view, or for an express ad its own view, into the ad view. */
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        adView = view;
        view.removeAllViews();
        View content = selfRenderView;
        if (content == null && customNativeAd != null) {
            content = customNativeAd.getAdMediaView(view);
        }
        if (content == null) {
            content = AdStub.adView(context, false, new AdStub.Events() {
                @Override
                public void onShow() {
                    if (listener != null) {
                        listener.onAdImpressed(adView, info);
                    }
                }

                @Override
                public void onClick() {
                    if (listener != null) {
                        listener.onAdClicked(adView, info);
                    }
                }

                @Override
                public void onClose() {
                }
            });
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        view.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (customNativeAd != null) {
            customNativeAd.setCustomAdContainer(view);
        }
    }

    public void prepare(ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        adView = view;
        if (customNativeAd != null) {
            customNativeAd.prepare(view, prepareInfo);
        }
    }
}
