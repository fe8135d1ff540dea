package app.ads.banner;

import callback.AdLoadCallback;

/**
 * @description: Banner广告回调
 */
public interface BannerAdListener extends AdLoadCallback {

    /**
     * 广告点击
     */
    void onAdClick();

    /**
     * 广告展示
     */
    void onAdShow();

}
