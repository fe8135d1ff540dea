// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk): only the members the app calls.
package com.mcto.sspsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import adstub.AdStub;

/**
 * Loads ads for a code id on the main looper, after the slot's delay (AdStub.slot(codeId)): the
 * placeholder ad, or "no fill"; a splash whose delay passes the slot's timeout reports onTimeout.
 */
public class IQYNative {
    public interface SplashAdListener {
        void onSplashAdLoad(IQySplash ad);

        void onTimeout();

        void onError(int code, String message);
    }

    public interface FullScreenAdListener {
        void onFullScreenAdLoad(IQyFullScreenAd ad);

        void onError(int code, String message);
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoad(IQyRewardVideoAd ad);

        void onError(int code, String message);
    }

    public interface BannerAdListener {
        void onBannerAdLoad(IQyBanner ad);

        void onError(int code, String message);
    }

    public interface QYNativeAdListener {
        void onNativeAdLoad(List<IQyNativeAd> ads);

        void onError(int code, String message);
    }

    private interface Answer {
        void fill(QyPlaceholderAd ad);
    }

    private static final int NO_FILL = 4001;

    private final Context context;

    IQYNative(Context context) {
        this.context = context;
    }

    private void load(QyAdSlot slot, Answer answer, ErrorListener errors) {
        AdStub.Slot settings = AdStub.slot(slot.getCodeId());
        AdStub.post(() -> {
            if (settings.noFill) {
                errors.onError(NO_FILL, "no fill");
            } else {
                answer.fill(new QyPlaceholderAd(context, settings.adExtra));
            }
        }, settings.delayMs);
    }

    private interface ErrorListener {
        void onError(int code, String message);
    }

    public void loadSplashAd(QyAdSlot slot, SplashAdListener listener) {
        if (slot.getTimeout() > 0 && AdStub.slot(slot.getCodeId()).delayMs > slot.getTimeout()) {
            AdStub.post(listener::onTimeout, slot.getTimeout());
            return;
        }
        load(slot, listener::onSplashAdLoad, listener::onError);
    }

    public void loadFullScreenAd(QyAdSlot slot, FullScreenAdListener listener) {
        load(slot, listener::onFullScreenAdLoad, listener::onError);
    }

    public void loadRewardVideoAd(QyAdSlot slot, RewardVideoAdListener listener) {
        load(slot, listener::onRewardVideoAdLoad, listener::onError);
    }

    public void loadBannerAd(QyAdSlot slot, BannerAdListener listener) {
        load(slot, listener::onBannerAdLoad, listener::onError);
    }

    public void loadNativeAd(QyAdSlot slot, QYNativeAdListener listener) {
        load(slot, ad -> listener.onNativeAdLoad(Collections.singletonList(ad)), listener::onError);
    }
}
