package app.ads.core;

import android.view.View;

import app.ad3.AdListener;
import app.ad3.DataWriter;
import app.oaid.IdInfo;
import callback.AdEventListener;

/**
 * @description: Banner广告API
 */
public interface BannerAdApi {

    /**
     * 加载广告
     *
     * @param adParams 广告参数
     * @param callback 加载回调
     * @param timeout  超时，单位ms
     */
    void loadAd(DataWriter adParams, AdEventListener callback, long timeout);

    /**
     * 无超时加载
     *
     * @param callback 加载回调
     */
    void loadAdDefault(AdEventListener callback);

    /**
     * 直接加载
     *
     * @param adParams 广告参数
     * @param callback 加载回调
     */
    void loadAdWithRequest(DataWriter adParams, AdEventListener callback);

    /**
     * 直接加载
     *
     * @param callback 加载回调
     * @param timeout  超时，单位ms
     */
    void loadAdWithTimeout(AdEventListener callback, long timeout);

    /**
     * 获取广告View
     *
     * @return 广告View
     */
    View getBannerView();

    /**
     * 销毁广告
     */
    void recycle();

    /**
     * 启动自动刷新，刷新间隔最低 5000ms，
     * {@link #pause()}暂停
     *
     * @param interval 刷新间隔，单位ms
     */
    void startRefresh(long interval);

    /**
     * 是否启用预加载功能
     *
     * @param prefetch 是否预加载
     */
    void setPreloadEnabled(boolean prefetch);

    /**
     * 暂停广告刷新
     */
    void pause();

    /**
     * 设置广告事件回调
     */
    void setAdListener(AdListener listener);

    /**
     * 读取广告信息
     */
    IdInfo getAdInfo();
}
