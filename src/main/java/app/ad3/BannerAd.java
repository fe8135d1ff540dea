/*
 * Wraps a BannerAdManager so callers work with one banner object whose ad events reach a listener
 * they can swap at any time. The constructor creates the delegate and registers a single internal
 * ExtendedAdListener on it. On each event, that bridge reads the current listener field and
 * forwards to it. setAdListener only updates the field, so it may be called before or after
 * loading. Load calls hand their own AdEventListener to the delegate, apart from the stored
 * listener.
 */
package app.ad3;

import android.app.Activity;
import android.view.View;

import callback.AdEventListener;
import app.ads.core.BannerAdApi;
import app.ads.core.BannerAdManager;
import app.oaid.ErrorInfo;
import app.oaid.IdInfo;

public final class BannerAd implements BannerAdApi {

    // -------------------------------------------------------------------------
    // 核心委托对象（原始通用广告接口实例）
    // 所有广告操作（加载、刷新、暂停、回收等）均转发至该委托对象执行
    // -------------------------------------------------------------------------
    public final BannerAdApi adDelegate;

    // -------------------------------------------------------------------------
    // 广告生命周期监听器
    // -------------------------------------------------------------------------
    public AdListener listener;

    // -------------------------------------------------------------------------
    // 构造函数
    // 内部完成：初始化广告委托 → 绑定生命周期回调
    // -------------------------------------------------------------------------
    public BannerAd(Activity activity, String adUnitId) {
        // 初始化原始广告实例，传入上下文与广告位参数
        BannerAdApi adDelegate = new BannerAdManager(activity, adUnitId);
        // The delegate is final and the bridge below is registered only in this constructor, so
        // the wrapper never re-registers; changing listeners goes through the field instead.
        this.adDelegate = adDelegate;

        // 注入广告事件监听回调
        adDelegate.setAdListener(new ExtendedAdListener() {

            // 广告点击回调转发
            @Override
            public void onAdClicked() {
                // 安全判空后转发给外部监听器
                if (getListener(BannerAd.this) != null) {
                    // With no listener set, the click is simply dropped; nothing is kept for a
                    // listener attached later.
                    AdListener listener = getListener(BannerAd.this);
                    listener.onAdClicked();
                }
            }

            // 广告关闭回调转发
            @Override
            public void onAdClosed() {
                if (getListener(BannerAd.this) != null) {
                    // Same pattern as the click: the field is read at event time, so a listener
                    // swapped in between events receives the next close.
                    AdListener listener = getListener(BannerAd.this);
                    listener.onAdClosed();
                }
            }

            // 广告失败回调转发
            @Override
            public void onAdFailed(ErrorInfo errorInfo) {
                if (getListener(BannerAd.this) != null) {
                    AdListener listener = getListener(BannerAd.this);
                    listener.onAdFailed(errorInfo);
                }
            }

            // 广告展示回调转发
            @Override
            public void onAdShow() {
                if (getListener(BannerAd.this) != null) {
                    AdListener listener = getListener(BannerAd.this);
                    listener.onAdShow();
                }
            }

            // 扩展监听：仅当外部监听器为扩展类型时转发
            @Override
            public void onAdLoaded(ErrorInfo errorInfo) {
                // instanceof is false for null, so this one test covers both a missing listener
                // and a plain AdListener; in either case the load result is dropped without error.
                if (getListener(BannerAd.this) instanceof ExtendedAdListener) {
                    ExtendedAdListener extListener = (ExtendedAdListener) getListener(BannerAd.this);
                    extListener.onAdLoaded(errorInfo);
                }
            }

            // 广告曝光回调
            @Override
            public void onAdImpression() {
                // Impressions reach only listeners that implement ExtendedAdListener; a plain
                // AdListener still gets onAdShow but never this event.
                if (getListener(BannerAd.this) instanceof ExtendedAdListener) {
                    ExtendedAdListener extListener = (ExtendedAdListener) getListener(BannerAd.this);
                    extListener.onAdImpression();
                }
            }

            // 广告跳过回调
            @Override
            public void onAdSkipped() {
                if (getListener(BannerAd.this) instanceof ExtendedAdListener) {
                    ExtendedAdListener extListener = (ExtendedAdListener) getListener(BannerAd.this);
                    extListener.onAdSkipped();
                }
            }
        });
    }

    // -------------------------------------------------------------------------
    // 工具方法：获取当前监听器缓存值
    // -------------------------------------------------------------------------
    public static AdListener getListener(BannerAd bannerAd) {
        // Static accessor used by the bridge; it returns whatever the field holds at call time, so
        // events always follow the latest setAdListener call.
        return bannerAd.listener;
    }

    // -------------------------------------------------------------------------
    // 以下方法均为接口实现；除 setAdListener 仅保存监听器外，其余直接透传给核心 adDelegate 执行
    // -------------------------------------------------------------------------
    @Override
    public View getBannerView() {
        return this.adDelegate.getBannerView();
    }

    @Override
    public void recycle() {
        // Only the delegate is told to recycle; this wrapper's listener field is left as it is.
        this.adDelegate.recycle();
    }

    @Override
    public void pause() {
        this.adDelegate.pause();
    }

    @Override
    public IdInfo getAdInfo() {
        return this.adDelegate.getAdInfo();
    }

    @Override
    public void setPreloadEnabled(boolean enabled) {
        this.adDelegate.setPreloadEnabled(enabled);
    }

    @Override
    public void setAdListener(AdListener listener) {
        // The delegate keeps the bridge registered in the constructor, so passing null here mutes
        // forwarding instead of detaching anything from the delegate.
        this.listener = listener;
    }

    @Override
    public void startRefresh(long interval) {
        this.adDelegate.startRefresh(interval);
    }

    @Override
    public void loadAd(DataWriter params, AdEventListener listener, long timeout) {
        // The AdEventListener given here goes to the delegate directly and is independent of the
        // listener stored by setAdListener.
        this.adDelegate.loadAd(params, listener, timeout);
    }

    @Override
    public void loadAdDefault(AdEventListener listener) {
        this.adDelegate.loadAdDefault(listener);
    }

    @Override
    public void loadAdWithTimeout(AdEventListener listener, long timeout) {
        this.adDelegate.loadAdWithTimeout(listener, timeout);
    }

    @Override
    public void loadAdWithRequest(DataWriter params, AdEventListener listener) {
        this.adDelegate.loadAdWithRequest(params, listener);
    }
}
