// Stand-in for the TopOn (Taku) ad SDK, com.anythink: only the members the app calls.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATCustomAdapter;
import com.anythink.core.api.ATStubLoader;
import com.anythink.core.api.AdError;
import com.anythink.core.api.BaseAd;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;

import adstub.AdStub;

/** Loads the placeholder (or the hosted custom adapter), shows it full screen once and rewards after the show. */
public class ATRewardVideoAd {
    private final Context context;
    private final String placementId;
    private ATRewardVideoListener listener;
    private ATAdSourceStatusListener sourceListener;
    private ATAdInfo info;
    private CustomRewardVideoAdapter adapter;
    private boolean shown;

    public ATRewardVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public void load() {
        ATStubLoader.load(context, placementId, null, sourceListener, new ATStubLoader.Result() {
            @Override
            public void loaded(ATAdInfo loaded, ATCustomAdapter custom, BaseAd ad) {
                info = loaded;
                adapter = (CustomRewardVideoAdapter) custom;
                shown = false;
                listener.onRewardedVideoAdLoaded();
            }

            @Override
            public void failed(AdError error) {
                listener.onRewardedVideoAdFailed(error);
            }
        });
    }

    public boolean isAdReady() {
        return info != null && !shown && (adapter == null || adapter.isAdReady());
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(isAdReady() ? info : null);
    }

    public void show(Activity activity) {
        if (!isAdReady()) {
            listener.onRewardedVideoAdPlayFailed(ATStubLoader.error("show_fail", shown ? "ad already shown" : "ad not ready"), info);
            return;
        }
        shown = true;
        if (adapter != null) {
            adapter.setImpressionListener(new CustomRewardedVideoEventListener() {
                @Override
                public void onRewardedVideoAdPlayStart() {
                    listener.onRewardedVideoAdPlayStart(info);
                }

                @Override
                public void onRewardedVideoAdPlayEnd() {
                    listener.onRewardedVideoAdPlayEnd(info);
                }

                @Override
                public void onRewardedVideoAdPlayFailed(String code, String message) {
                    listener.onRewardedVideoAdPlayFailed(ATStubLoader.error(code, message), info);
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    listener.onRewardedVideoAdClosed(info);
                }

                @Override
                public void onRewardedVideoAdPlayClicked() {
                    listener.onRewardedVideoAdPlayClicked(info);
                }

                @Override
                public void onReward() {
                    listener.onReward(info);
                }
            });
            adapter.show(activity);
            return;
        }
        AdStub.showFullScreen(activity, new AdStub.Events() {
            @Override
            public void onShow() {
                listener.onRewardedVideoAdPlayStart(info);
                // Play end and reward come with no video played, unlike the SDK, where they follow
                // playback.
                AdStub.post(() -> {
                    listener.onRewardedVideoAdPlayEnd(info);
                    listener.onReward(info);
                });
            }

            @Override
            public void onClick() {
                listener.onRewardedVideoAdPlayClicked(info);
            }

            @Override
            public void onClose() {
                listener.onRewardedVideoAdClosed(info);
            }
        });
    }
}
