// Stand-in for the WindMill (ToBid) ad SDK, com.velrilio.sdk: only the members the app calls.
package com.velrilio.sdk.natives;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

import java.util.List;

import adstub.AdStub;

/**
 * The placeholder native ad. As an express ad it renders the box, which is exposed when on screen;
 * self-rendered (connectAdToView / bindViewForInteraction) it reports the clicks of the bound views
 * and is exposed when the bound view is on screen.
 */
public class WMNativeAdData {
    public interface NativeAdInteractionListener {
        void onADRenderSuccess(AdInfo info, View view, float width, float height);

        void onADExposed(AdInfo info);

        void onADClicked(AdInfo info);

        void onADError(AdInfo info, WindMillError error);
    }

    private final Context context;
    private final AdInfo info;
    private NativeAdInteractionListener listener;
    private View expressView;

    public WMNativeAdData(Context context, AdInfo info) {
        this.context = context;
        this.info = info;
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
        this.listener = listener;
    }

    public boolean isExpressAd() {
        return true;
    }

    public void render() {
        listener.onADRenderSuccess(info, getExpressAdView(), -1, -2);
    }

    public View getExpressAdView() {
        if (expressView == null) {
            expressView = AdStub.adView(context, false, new AdStub.Events() {
                @Override
                public void onShow() {
                    listener.onADExposed(info);
                }

                @Override
                public void onClick() {
                    listener.onADClicked(info);
                }

                @Override
                public void onClose() {
                }
            });
        }
        return expressView;
    }

    /** Pattern 2: one big image. */
    public int getAdPatternType() {
        return 2;
    }

    public String getTitle() {
        return "AD";
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return null;
    }

    public String getCTAText() {
        return "";
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public View getAdChoice() {
        return null;
    }

    public int getNetworkId() {
        return info.getNetworkId();
    }

    public void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender<WMNativeAdData> render) {
        View view = render.createView(activity, getAdPatternType());
        render.renderAdView(view, this);
        container.removeAllViews();
        container.addView(view);
    }

    public void registerViewBidder(WMViewBinder binder) {
    }

    public void bindViewForInteraction(Context context, View view, List<View> clickViews, List<View> creativeViews, View closeView) {
        for (List<View> views : List.of(clickViews, creativeViews)) {
            for (View v : views) {
                v.setOnClickListener(clicked -> listener.onADClicked(info));
            }
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                view.removeOnAttachStateChangeListener(this);
                listener.onADExposed(info);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void bindImageViews(Context context, List<ImageView> imageViews, int defaultImageRes) {
        for (ImageView image : imageViews) {
            image.setBackgroundColor(Color.LTGRAY);
        }
    }

    public void bindMediaView(Context context, ViewGroup mediaLayout) {
        mediaLayout.removeAllViews();
        mediaLayout.addView(AdStub.box(context));
    }

    public void startVideo() {
    }

    public void pauseVideo() {
    }

    public void stopVideo() {
    }

    public void destroy() {
        expressView = null;
    }
}
