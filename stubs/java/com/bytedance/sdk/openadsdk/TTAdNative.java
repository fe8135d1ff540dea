// Stand-in for the CSJ / GroMore ad SDK, com.bytedance.sdk.openadsdk: only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoaderBase;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

import java.util.Collections;
import java.util.List;

import adstub.AdStub;

/**
 * Loads ads for a code id on the main looper, after the slot's delay (AdStub.slot(codeId)): the
 * placeholder at the slot's price and network, or "no fill". For a splash or reward video whose slot
 * names a custom ADN loader (adapterClass, with adnSlotId and biddingType), that class is created and
 * driven through load / callLoadSuccess / callLoadFail and, once shown, its call* events. A splash
 * that is not answered within its timeout fails with a timeout.
 */
public class TTAdNative {
    public static final int NO_FILL = 204;
    public static final int TIMEOUT = 408;

    public interface NativeExpressAdListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);

        void onError(int code, String message);
    }

    public interface FeedAdListener {
        void onFeedAdLoad(List<TTFeedAd> ads);

        void onError(int code, String message);
    }

    public interface FullScreenVideoAdListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);

        void onError(int code, String message);
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);

        void onError(int code, String message);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    /** The answer of one load: the price and network of the filled ad (and the hosted loader), or an error. */
    private interface Answer {
        void filled(MediationAdEcpmInfo info, MediationCustomLoaderBase loader);

        void failed(int code, String message);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private void load(AdSlot adSlot, Answer answer) {
        AdStub.Slot slot = AdStub.slot(adSlot.getCodeId());
        AdStub.post(() -> {
            if (slot.adapterClass != null) {
                MediationCustomLoaderBase loader = (MediationCustomLoaderBase) AdStub.newInstance(slot.adapterClass);
                loader.attach(new MediationCustomLoaderBase.LoadHost() {
                    @Override
                    public void loadSuccess(double ecpm) {
                        answer.filled(new MediationAdEcpmInfo("", "", slot.adnSlotId,
                                String.valueOf(ecpm >= 0 ? ecpm : slot.ecpm)), loader);
                    }

                    @Override
                    public void loadFail(int code, String message) {
                        answer.failed(code, message);
                    }
                }, slot.biddingType);
                MediationCustomServiceConfig config = new MediationCustomServiceConfig(slot.adnSlotId);
                if (loader instanceof MediationCustomSplashLoader) {
                    ((MediationCustomSplashLoader) loader).load(context, adSlot, config);
                } else {
                    ((MediationCustomRewardVideoLoader) loader).load(context, adSlot, config);
                }
            } else if (slot.noFill) {
                answer.failed(NO_FILL, "no fill");
            } else {
                answer.filled(new MediationAdEcpmInfo("", "", adSlot.getCodeId(), String.valueOf(slot.ecpm)), null);
            }
        }, slot.delayMs);
    }

    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeoutMs) {
        boolean[] answered = {false};
        if (timeoutMs > 0) {
            AdStub.post(() -> {
                if (!answered[0]) {
                    answered[0] = true;
                    listener.onSplashLoadFail(new CSJAdError(TIMEOUT, "timeout"));
                }
            }, timeoutMs);
        }
        load(adSlot, new Answer() {
            @Override
            public void filled(MediationAdEcpmInfo info, MediationCustomLoaderBase loader) {
                if (!answered[0]) {
                    answered[0] = true;
                    CSJSplashAd ad = new CSJSplashAd(context, info, (MediationCustomSplashLoader) loader);
                    listener.onSplashLoadSuccess(ad);
                    listener.onSplashRenderSuccess(ad);
                }
            }

            @Override
            public void failed(int code, String message) {
                if (!answered[0]) {
                    answered[0] = true;
                    listener.onSplashLoadFail(new CSJAdError(code, message));
                }
            }
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        load(adSlot, new Answer() {
            @Override
            public void filled(MediationAdEcpmInfo info, MediationCustomLoaderBase loader) {
                TTRewardVideoAd ad = new TTRewardVideoAd(info, (MediationCustomRewardVideoLoader) loader);
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }

            @Override
            public void failed(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        load(adSlot, new Answer() {
            @Override
            public void filled(MediationAdEcpmInfo info, MediationCustomLoaderBase loader) {
                TTFullScreenVideoAd ad = new TTFullScreenVideoAd(info);
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            }

            @Override
            public void failed(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        load(adSlot, new Answer() {
            @Override
            public void filled(MediationAdEcpmInfo info, MediationCustomLoaderBase loader) {
                // Always one ad in this stub, whatever setAdCount asked; the CSJ SDK can return
                // several.
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, info)));
            }

            @Override
            public void failed(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        load(adSlot, new Answer() {
            @Override
            public void filled(MediationAdEcpmInfo info, MediationCustomLoaderBase loader) {
                // Likewise one feed ad here, whatever count was asked.
                listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context, info)));
            }

            @Override
            public void failed(int code, String message) {
                listener.onError(code, message);
            }
        });
    }
}
