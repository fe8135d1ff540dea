// Stand-in for the TopOn (Taku) ad SDK, com.anythink: only the members the app calls.
package com.anythink.banner.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.banner.unitgroup.api.CustomBannerEventListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATCustomAdapter;
import com.anythink.core.api.ATStubLoader;
import com.anythink.core.api.AdError;
import com.anythink.core.api.BaseAd;

import java.util.Map;

import adstub.AdStub;

/** The banner view: a load puts the placeholder (or the hosted adapter's view) in it; it shows when on screen. */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private Map<String, Object> localExtra;
    private ATBannerListener listener;
    private ATAdSourceStatusListener sourceListener;
    private ATAdInfo info;

    public ATBannerView(Context context) {
        super(context);
    }

    public ATBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(info);
    }

    public void loadAd() {
        ATStubLoader.load(getContext(), placementId, localExtra, sourceListener, new ATStubLoader.Result() {
            @Override
            public void loaded(ATAdInfo loaded, ATCustomAdapter custom, BaseAd ad) {
                info = loaded;
                removeAllViews();
                if (custom != null) {
                    CustomBannerAdapter adapter = (CustomBannerAdapter) custom;
                    adapter.setImpressionListener(new CustomBannerEventListener() {
                        @Override
                        public void onBannerAdShow() {
                            listener.onBannerShow(info);
                        }

                        @Override
                        public void onBannerAdClicked() {
                            listener.onBannerClicked(info);
                        }

                        @Override
                        public void onBannerAdClose() {
                            listener.onBannerClose(info);
                        }
                    });
                    addView(adapter.getBannerView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    addView(AdStub.adView(getContext(), true, new AdStub.Events() {
                        @Override
                        public void onShow() {
                            listener.onBannerShow(info);
                        }

                        @Override
                        public void onClick() {
                            listener.onBannerClicked(info);
                        }

                        @Override
                        public void onClose() {
                            listener.onBannerClose(info);
                        }
                    }), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                listener.onBannerLoaded();
            }

            @Override
            public void failed(AdError error) {
                listener.onBannerFailed(error);
            }
        });
    }
}
