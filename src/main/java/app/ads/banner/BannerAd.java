/*
 * Banner wrapper over the shared ad base. Each load stores the given parameters as extras and then
 * goes through the base's load, which refuses overlapping loads. The ad view is read back from the
 * delegate after loading. Click and show events pass through a forwarding listener that the
 * constructor registers once, so the public listener can be replaced or cleared at any time
 * without touching the delegate.
 */
package app.ads.banner;

import android.app.Activity;
import android.view.View;

import app.ads.core.BaseAd;
import callback.AdEventListener;

/**
 * @description: Banner广告业务类
 */
public final class BannerAd extends BaseAd {

    /**
     * Read when each event fires rather than captured at registration; while it is null, click and
     * show events are dropped.
     */
    private BannerAdListener listener;

    /**
     * 广告加载：带参数设置
     *
     * @param adParams Banner广告参数对象
     * @param callback 广告加载回调
     */
    public void loadWithParams(AdParams adParams,
            AdEventListener callback) {
        // Extras must be set before loading because the base reads them when it builds the
        // request; passing null clears any extras set earlier.
        setExtras(adParams);
        loadDefault(callback);
    }

    /**
     * 广告加载：带参数设置和超时设置
     *
     * @param adParams   Banner广告参数对象
     * @param callback 广告加载回调
     * @param timeoutMs  广告加载超时(单位：毫秒)
     */
    public void loadWithParamsAndTimeout(AdParams adParams,
            AdEventListener callback, long timeoutMs) {
        setExtras(adParams);
        load(callback, timeoutMs);
    }

    /**
     * @param activity           广告呈现Activity
     * @param placementId        广告位ID
     */

    public BannerAd(Activity activity, String placementId) {
        super(activity, 2, placementId);
        // 转发广告事件
        setListener(new BannerAdListener() {
            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onAdClick();
                }

            }

            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }

            }
        });
    }

    /**
     * @param listener 广告回调
     */
    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * @return Banner广告加载后对应广告视图
     */
    public View getBannerView() {
        return getAdView();
    }
}
