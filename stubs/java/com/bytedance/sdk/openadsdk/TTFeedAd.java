// Stand-in for the CSJ / GroMore ad SDK, com.bytedance.sdk.openadsdk: only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import adstub.AdStub;

/** A loaded feed ad, rendered express: the placeholder box, shown when on screen. */
public class TTFeedAd {
    private final Context context;
    private final MediationAdEcpmInfo ecpmInfo;
    private MediationExpressRenderListener listener;
    private View view;

    TTFeedAd(Context context, MediationAdEcpmInfo ecpmInfo) {
        this.context = context;
        this.ecpmInfo = ecpmInfo;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return new MediationBaseManager(() -> view != null, ecpmInfo);
    }

    public void render() {
        listener.onRenderSuccess(getAdView(), -1, -2, true);
    }

    public View getAdView() {
        if (view == null) {
            view = AdStub.adView(context, false, new AdStub.Events() {
                @Override
                public void onShow() {
                    listener.onAdShow();
                }

                @Override
                public void onClick() {
                    listener.onAdClick();
                }

                @Override
                public void onClose() {
                }
            });
        }
        return view;
    }

    /** Lets go of the ad's view; the ad is no longer ready. */
    public void destroy() {
        view = null;
    }
}
