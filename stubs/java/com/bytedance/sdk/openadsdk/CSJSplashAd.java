// Stand-in for the CSJ / GroMore ad SDK, com.bytedance.sdk.openadsdk: only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import adstub.AdStub;

/** A loaded splash: the placeholder, or the hosted custom ADN loader; shown into a container once. */
public class CSJSplashAd {
    public static final int CLOSE_SKIP = 1;
    public static final int CLOSE_TIME_OVER = 2;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final Context context;
    private final MediationAdEcpmInfo ecpmInfo;
    private final MediationCustomSplashLoader loader;
    private SplashAdListener listener;
    private boolean shown;

    CSJSplashAd(Context context, MediationAdEcpmInfo ecpmInfo, MediationCustomSplashLoader loader) {
        this.context = context;
        this.ecpmInfo = ecpmInfo;
        this.loader = loader;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return new MediationBaseManager(() -> !shown && (loader == null
                || loader.isReadyCondition() == MediationConstant.AdIsReadyStatus.AD_IS_READY
                || loader.isReadyCondition() == MediationConstant.AdIsReadyStatus.ADN_NO_READY_API), ecpmInfo);
    }

    /** A second show is refused: nothing is put into the container. */
    public void showSplashView(ViewGroup container) {
        if (shown) {
            return;
        }
        shown = true;
        if (loader != null) {
            loader.setEvents(new MediationCustomSplashLoader.Events() {
                @Override
                public void onShow() {
                    listener.onSplashAdShow(CSJSplashAd.this);
                }

                @Override
                public void onClick() {
                    listener.onSplashAdClick(CSJSplashAd.this);
                }

                @Override
                public void onSkip() {
                    listener.onSplashAdClose(CSJSplashAd.this, CLOSE_SKIP);
                }

                @Override
                public void onDismiss() {
                    listener.onSplashAdClose(CSJSplashAd.this, CLOSE_TIME_OVER);
                }
            });
            loader.showAd(container);
            return;
        }
        container.addView(AdStub.adView(context, true, new AdStub.Events() {
            @Override
            public void onShow() {
                listener.onSplashAdShow(CSJSplashAd.this);
            }

            @Override
            public void onClick() {
                listener.onSplashAdClick(CSJSplashAd.this);
            }

            @Override
            public void onClose() {
                listener.onSplashAdClose(CSJSplashAd.this, CLOSE_SKIP);
            }
        }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
