// Stand-in for the CSJ / GroMore ad SDK, com.bytedance.sdk.openadsdk: only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import adstub.AdStub;

/** A loaded express (banner) ad: the placeholder box, shown when on screen. */
public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String message, int code);

        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);
    }

    private final Context context;
    private final MediationAdEcpmInfo ecpmInfo;
    private ExpressAdInteractionListener listener;
    private View view;

    TTNativeExpressAd(Context context, MediationAdEcpmInfo ecpmInfo) {
        this.context = context;
        this.ecpmInfo = ecpmInfo;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return new MediationBaseManager(() -> view != null, ecpmInfo);
    }

    public void render() {
        listener.onRenderSuccess(getExpressAdView(), -1, -2);
    }

    public View getExpressAdView() {
        if (view == null) {
            view = AdStub.adView(context, false, new AdStub.Events() {
                @Override
                public void onShow() {
                    listener.onAdShow(view, 0);
                }

                @Override
                public void onClick() {
                    listener.onAdClicked(view, 0);
                }

                @Override
                public void onClose() {
                }
            });
        }
        return view;
    }
}
