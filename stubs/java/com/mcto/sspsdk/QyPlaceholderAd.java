// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk): only the members the app calls.
package com.mcto.sspsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adstub.AdStub;

/**
 * The placeholder ad of every format: a view shows when it is first on screen, a full-screen ad
 * shows once (a reward ad verifies its reward after the show; a second show is refused with an
 * error), and its close and skip buttons close it.
 */
final class QyPlaceholderAd implements IQySplash, IQyFullScreenAd, IQyRewardVideoAd, IQyBanner, IQyNativeAd {
    private final Context context;
    private final Map<String, String> adExtra;
    private IQySplash.IAdInteractionListener splashListener;
    private IQyFullScreenAd.AdInteractionListener fullScreenListener;
    private IQyRewardVideoAd.IAdInteractionListener rewardListener;
    private IQyBanner.IAdInteractionListener bannerListener;
    private View view;
    private boolean shown;

    QyPlaceholderAd(Context context, Map<String, String> adExtra) {
        this.context = context;
        this.adExtra = new HashMap<>(adExtra);
    }

    @Override
    public Map<String, String> getAdExtra() {
        return adExtra;
    }

    @Override
    public void destroy() {
        view = null;
    }

    // splash

    @Override
    public void setSplashInteractionListener(IQySplash.IAdInteractionListener listener) {
        splashListener = listener;
    }

    @Override
    public View getSplashView() {
        if (view == null) {
            view = AdStub.adView(context, true, new AdStub.Events() {
                @Override
                public void onShow() {
                    splashListener.onAdShow();
                }

                @Override
                public void onClick() {
                    splashListener.onAdClick();
                }

                @Override
                public void onClose() {
                    splashListener.onAdSkip();
                }
            });
        }
        return view;
    }

    // full screen

    @Override
    public void setAdInteractionListener(IQyFullScreenAd.AdInteractionListener listener) {
        fullScreenListener = listener;
    }

    @Override
    public void showAd(Activity activity) {
        if (shown) {
            Log.w("QySdk", "full screen ad already shown");
            return;
        }
        shown = true;
        AdStub.showFullScreen(activity, new AdStub.Events() {
            @Override
            public void onShow() {
                fullScreenListener.onAdShow();
                AdStub.post(fullScreenListener::onVideoComplete);
            }

            @Override
            public void onClick() {
                fullScreenListener.onAdClick();
            }

            @Override
            public void onClose() {
                fullScreenListener.onAdClose();
            }
        });
    }

    // reward video

    @Override
    public void setRewardVideoAdInteractionListener(IQyRewardVideoAd.IAdInteractionListener listener) {
        rewardListener = listener;
    }

    @Override
    public boolean isValid() {
        return !shown;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        if (shown) {
            rewardListener.onVideoError(-1, "ad already shown");
            return;
        }
        shown = true;
        AdStub.showFullScreen(activity, new AdStub.Events() {
            @Override
            public void onShow() {
                rewardListener.onAdShow();
                AdStub.post(() -> {
                    rewardListener.onVideoComplete();
                    rewardListener.onRewardVerify(new HashMap<>());
                });
            }

            @Override
            public void onClick() {
                rewardListener.onAdClick();
            }

            @Override
            public void onClose() {
                rewardListener.onAdClose();
            }
        });
    }

    // banner

    @Override
    public void setBannerInteractionListener(IQyBanner.IAdInteractionListener listener) {
        bannerListener = listener;
    }

    @Override
    public View getBannerView() {
        if (view == null) {
            view = AdStub.adView(context, true, new AdStub.Events() {
                @Override
                public void onShow() {
                    bannerListener.onAdShow();
                }

                @Override
                public void onClick() {
                    bannerListener.onAdClick();
                }

                @Override
                public void onClose() {
                    bannerListener.onAdClose();
                }
            });
        }
        return view;
    }

    // native (self-rendered: the app binds title, button and the box as media view)

    @Override
    public void render() {
    }

    @Override
    public String getTitle() {
        return "AD";
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public String getButtonText() {
        return "";
    }

    @Override
    public QyImage getIcon() {
        return null;
    }

    @Override
    public QyImage getCoverImage() {
        return null;
    }

    @Override
    public View getAdView() {
        if (view == null) {
            view = AdStub.box(context);
        }
        return view;
    }

    @Override
    public void setActivityForDownloadApp(Activity activity) {
    }

    /** Clicks on the given views are reported; the ad shows when the container is on screen. */
    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           List<View> buttonViews, View closeView, IQyNativeAdInteractionListener listener) {
        IQyNativeAd ad = this;
        for (List<View> views : List.of(clickViews, creativeViews)) {
            for (View v : views) {
                v.setOnClickListener(clicked -> listener.onAdClicked(clicked, ad));
            }
        }
        for (View v : buttonViews) {
            v.setOnClickListener(clicked -> listener.onAdButtonClick(clicked, ad));
        }
        if (closeView != null) {
            closeView.setOnClickListener(clicked -> listener.onAdClose(ad));
        }
        if (container.isAttachedToWindow()) {
            AdStub.post(() -> listener.onAdShow(ad));
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    container.removeOnAttachStateChangeListener(this);
                    listener.onAdShow(ad);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }
}
