// Stand-in for the CSJ / GroMore ad SDK, com.bytedance.sdk.openadsdk: only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import adstub.AdStub;

/** A loaded full-screen video (the placeholder): shown full screen once; a second show is refused. */
public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final MediationAdEcpmInfo ecpmInfo;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    TTFullScreenVideoAd(MediationAdEcpmInfo ecpmInfo) {
        this.ecpmInfo = ecpmInfo;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return new MediationBaseManager(() -> !shown, ecpmInfo);
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (shown) {
            Log.w("TTAdSdk", "full screen video already shown");
            return;
        }
        shown = true;
        AdStub.showFullScreen(activity, new AdStub.Events() {
            @Override
            public void onShow() {
                listener.onAdShow();
                // Completes right after show in this stub; the CSJ SDK reports completion when
                // playback ends.
                AdStub.post(listener::onVideoComplete);
            }

            @Override
            public void onClick() {
                listener.onAdVideoBarClick();
            }

            @Override
            public void onClose() {
                listener.onAdClose();
            }
        });
    }
}
