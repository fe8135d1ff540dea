/*
 * Runs one banner placement whose ad can be replaced on a timer. A manual loadAd creates a
 * ReserveBannerAd and refuses overlapping calls. Its view goes into a VisibilityDetectView
 * container that is created on the first attached view and reused afterwards. startRefresh posts
 * refreshRunnable on that container. Each doLoad builds a fresh ad, swaps it in on success, and
 * reschedules after success or failure while refresh is on and the container is exposed.
 * Visibility changes restart or cancel the countdown, and events from every ad created here go
 * through one forwarding listener to the externally set one.
 */
package app.ads.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.prisavia.mediation.util.VisibilityDetectView;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ad3.AdListener;
import app.ad3.DataWriter;
import app.ad3.ExtendedAdListener;
import app.core.Logger2;
import app.oaid.ErrorInfo;
import app.oaid.IdInfo;
import callback.AdEventListener;
import codec.StringDecoder;

/**
 * @description: Banner广告业务类
 * 支持自动刷新，当且仅当Banner广告可见时，启动刷新
 * 刷新的控制包括下面两项：
 * 1. 当Banner广告只有在曝光了的情况下，倒计时结束后才会去请求广告。
 * 2. 当Banner广告从不可见切换到可见的时候启动倒计时，从可见变成不可见的时候停止倒计时
 */
public final class BannerAdManager implements BannerAdApi {
    // 自动刷新最小的间隔时间：5000ms
    private static final int REFRESH_MIN_INTERVAL_MS = 5000;
    // 默认的广告刷新间隔时间：10000ms
    private static final int DEFAULT_REFRESH_INTERVAL_MS = 10000;

    private static final String TAG = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });


    /**
     * 广告启动的Activity
     */
    private final Activity activity;
    /**
     * 广告位ID
     */
    private final String placementId;

    /**
     * Guards only loadAd, so overlapping manual loads are dropped; the timed doLoad path does not
     * consult it, and each ReserveBannerAd keeps its own separate flag in BaseAd.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * Created on the first non-null ad view and reused for every later ad; refreshRunnable is
     * posted on it, so no refresh can be scheduled before a view has been attached.
     */
    private VisibilityDetectView visibilityView;
    /**
     * The ad whose view is shown, or during a manual load the one being loaded; a successful
     * refresh destroys it before replacing it, and recycle destroys it.
     */
    private ReserveBannerAd currentAd;

    /**
     * 定时刷新变量控制
     */
    private final ExtendedAdListener adListener;
    // 自动刷新启动开关
    private boolean refreshEnabled = false;
    // 广告刷新间隔时间
    private long refreshIntervalMs = DEFAULT_REFRESH_INTERVAL_MS;
    // 定时刷新任务，用于取消上次刷新回调
    private final Runnable refreshRunnable = this::doLoad;
    /**
     * 广告事件回调
     */
    private AdListener externalListener;
    /**
     * Prebidding开关
     */
    private boolean preloadEnabled;

    /**
     * Builds the single forwarding listener handed to every ReserveBannerAd this manager creates;
     * it reads externalListener on each event, so setAdListener may be called before or after
     * loading. Click, close, show and failure reach any AdListener, while loaded, impression and
     * skipped events reach it only if it is also an ExtendedAdListener.
     */
    public BannerAdManager(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
        // 在这里做一下事件转发
        this.adListener = new ExtendedAdListener() {
            @Override
            public void onAdClicked() {
                if (externalListener != null) {
                    externalListener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                if (externalListener != null) {
                    externalListener.onAdClosed();
                }
            }

            @Override
            public void onAdShow() {
                if (externalListener != null) {
                    externalListener.onAdShow();
                }
            }

            @Override
            public void onAdFailed(ErrorInfo error) {
                if (externalListener != null) {
                    externalListener.onAdFailed(error);
                }
            }

            // doLoad calls this with the error of a failed timed refresh.
            @Override
            public void onAdLoaded(ErrorInfo reason) {
                if (externalListener instanceof ExtendedAdListener) {
                    ExtendedAdListener callback = (ExtendedAdListener) externalListener;
                    callback.onAdLoaded(reason);
                }
            }

            // doLoad calls this once a refreshed ad's view has been attached.
            @Override
            public void onAdImpression() {
                if (externalListener instanceof ExtendedAdListener) {
                    ExtendedAdListener callback = (ExtendedAdListener) externalListener;
                    callback.onAdImpression();
                }
            }

            // doLoad calls this at the start of every timed refresh, before the new request is
            // made.
            @Override
            public void onAdSkipped() {
                if (externalListener instanceof ExtendedAdListener) {
                    ExtendedAdListener callback = (ExtendedAdListener) externalListener;
                    callback.onAdSkipped();
                }
            }
        };
    }

    /**
     * 停止广告的刷新，当不可见的时候停止
     */
    private void stopRefresh() {
        // Nothing can be pending without a container, since scheduleRefresh also returns early in
        // that case.
        if (visibilityView == null) {
            return;
        }

        Logger2.debug(TAG, StringDecoder.decode(new byte[] {
        }, new byte[] {
        }));
        // 移除掉所有待执行的任务
        visibilityView.removeCallbacks(refreshRunnable);
    }

    @Override
    public void loadAdDefault(AdEventListener listener) {
        // -1L is the same no-timeout value that BaseAd.loadDefault passes.
        loadAd(null, listener, -1L);
    }

    @Override
    public void loadAdWithRequest(DataWriter request, AdEventListener listener) {
        loadAd(request, listener, -1L);
    }

    @Override
    public void loadAdWithTimeout(AdEventListener listener, long timeout) {
        loadAd(null, listener, timeout);
    }

    /**
     * 定时广告加载
     */
    public final void doLoad() {
        // Runs from the container's message queue when refreshRunnable fires. It builds a new
        // ReserveBannerAd instead of reloading the current one, so the old view stays on screen
        // until the new one loads; unlike loadAd it neither checks nor sets loading and has no
        // caller callback.
        Logger2.debug(TAG, StringDecoder.decode(new byte[] {
        }, new byte[] {
        }));
        this.adListener.onAdSkipped();

        ReserveBannerAd ad = new ReserveBannerAd(
                activity, placementId
        );

        // 预加载开关状态
        ad.setBidding(preloadEnabled);

        ad.setListener(adListener);

        // Refreshes send an empty DataWriter; the parameters given to loadAd are not reused.
        DataWriter params = new DataWriter();

        AdEventListener callback = new AdEventListener() {
            @Override
            public void onAdLoaded() {
                Logger2.debug(
                        StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        }),
                        StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        })
                );
                // 进行广告的展示
                attachView(ad.getAdView());

                adListener.onAdImpression();

                // The previous ad is destroyed only after attachView has removed its view from the
                // container and added the new one, so the banner is never left empty during the
                // swap.
                if (currentAd != null) {
                    currentAd.destroy();
                }

                // 记录最新的广告信息
                currentAd = ad;

                // 启动定时刷新
                if (refreshEnabled && visibilityView.isExposed()) {
                    // Rescheduled only while refresh is on and the container is exposed; otherwise
                    // the next countdown starts from the visibility listener once the container
                    // becomes visible again.
                    scheduleRefresh();
                }
            }

            @Override
            public void onAdFailed(ErrorInfo error) {
                Logger2.debug(
                        StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        }), StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        }) + error
                );
                // 抛出本次请求的结果
                adListener.onAdLoaded(error);
                // 异常的广告，移除
                ad.destroy();

                // 启动定时刷新
                if (refreshEnabled && visibilityView.isExposed()) {
                    // After a failed refresh the previous ad stays displayed, and the next attempt
                    // comes after the same interval.
                    scheduleRefresh();
                }
            }
        };

        ad.setExtras(params);
        // loadDefault goes through BaseAd.load, so an unready facade or an overlapping load still
        // ends in callback.onAdFailed.
        ad.loadDefault(callback);
    }

    /**
     * A null view is ignored and the container keeps its current content. The container is made
     * once, using the first view's Context, and its listener drives refresh: gaining exposure
     * while refresh is on restarts the countdown, and any other change cancels it.
     */
    private void attachView(View view) {
        if (view == null) {
            return;
        }

        if (visibilityView == null) {
            this.visibilityView = new VisibilityDetectView(view.getContext());
            this.visibilityView.setOnVisibilityChangeListener(new VisibilityDetectView.VisibilityListener() {
                @Override
                public void onExposureChanged(boolean visible) {
                    Logger2.debug(
                            StringDecoder.decode(new byte[] {
                            }, new byte[] {
                            }),
                            StringDecoder.decode(new byte[] {
                            }, new byte[] {
                            }) + visible +
                            StringDecoder.decode(new byte[] {
                            }, new byte[] {
                            }) + refreshEnabled
                    );

                    // scheduleRefresh cancels any pending run first, so repeated exposure events
                    // do not stack refreshes.
                    if (visible && refreshEnabled) {
                        // 可见后，自动刷新才可用
                        scheduleRefresh();
                    } else {
                        stopRefresh();
                    }
                }

                @Override
                public void onFirstVisible() {
                    // nothing to do...
                }
            });
        }

        // 清空父层容器所有View
        visibilityView.removeAllViews();

        // 添加广告布局
        this.visibilityView.addView(
                view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }


    /**
     * 广告加载
     *
     * @param request  广告参数
     * @param listener 广告加载回调
     * @param timeout  广告加载超时
     */
    @Override
    public void loadAd(DataWriter request, AdEventListener listener, long timeout) {
        // A listener is required because the result of a manual load is delivered only to it.
        if (listener == null) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[] {
                    }, new byte[] {
                    }));
        }

        // 检查广告是否在加载中
        if (!loading.compareAndSet(false, true)) {
            // A call made while a manual load is pending returns here without invoking any
            // callback.
            return;
        }

        // currentAd is replaced before the request starts, so getAdInfo reports the ad being
        // loaded.
        ReserveBannerAd ad = new ReserveBannerAd(activity, placementId);
        // 记录当前广告
        currentAd = ad;

        // 预加载配置
        ad.setBidding(preloadEnabled);

        // 设置广告事件回调
        ad.setListener(adListener);

        // 设置广告参数
        ad.setExtras(request);

        // 启动广告加载流程
        ad.load(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                // The flag is cleared before the listener runs, so the listener may start another
                // loadAd.
                loading.set(false);
                // 当前展示Banner广告
                attachView(currentAd.getAdView());
                listener.onAdLoaded();
            }

            @Override
            public void onAdFailed(ErrorInfo err) {
                loading.set(false);
                // 回调使用方
                listener.onAdFailed(err);
            }
        }, timeout);
    }

    /**
     * 获取Banner广告容器View
     */
    @Override
    public View getBannerView() {
        // Returns the container, not the ad's own view; null until the first loaded ad view has
        // been attached.
        return this.visibilityView;
    }

    @Override
    public void recycle() {
        // Destroys only the current ad; the container is emptied and its pending refresh
        // cancelled, but the container object is kept and reused by later loads.
        if (currentAd != null) {
            currentAd.destroy();
        }

        if (visibilityView != null) {
            visibilityView.removeAllViews();
            visibilityView.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * 获取当前广告信息
     *
     * @return 当前广告信息
     */
    @Override
    public IdInfo getAdInfo() {
        // null only before any ad has been created; before an ad loads, BaseAd returns an
        // EmptyAdInfo.
        return currentAd != null ? currentAd.getAdInfo() : null;
    }

    @Override
    public void setPreloadEnabled(boolean enabled) {
        // Read when each new ReserveBannerAd is created, so it affects the next load or refresh,
        // not one already in flight.
        this.preloadEnabled = enabled;
    }

    @Override
    public void setAdListener(AdListener params) {
        this.externalListener = params;
    }

    /**
     * 启动广告的自动刷新
     *
     * @param intervals 间隔多少毫秒后，开始执行请求广告的动作
     */
    @Override
    public void startRefresh(long intervals) {
        Logger2.debug(TAG, StringDecoder.decode(new byte[] {
        }, new byte[] {
        }) + intervals);

        this.refreshEnabled = true;
        // Values at or below 5000 ms become 5000: for example 3000 gives 5000 and 12000 stays
        // 12000. If no view has been attached yet, the following scheduleRefresh does nothing and
        // the countdown begins with the first exposure event.
        this.refreshIntervalMs = intervals > REFRESH_MIN_INTERVAL_MS
                ? intervals
                : REFRESH_MIN_INTERVAL_MS;
        // 重启广告刷新
        scheduleRefresh();
    }


    /**
     * 暂停广告刷新
     */
    @Override
    public void pause() {
        Logger2.debug(TAG, StringDecoder.decode(new byte[] {
        }, new byte[] {
        }));

        // 广告暂停刷新轮询
        this.refreshEnabled = false;
        // The flag is cleared first, so neither doLoad's callbacks nor exposure events reschedule
        // afterwards.
        this.stopRefresh();
    }


    /**
     * 启动倒计时，时间到后开启广告的刷新
     */
    private void scheduleRefresh() {
        // Posting needs the container's queue, so calls made before the first attached view do
        // nothing.
        if (visibilityView == null) {
            return;
        }

        Logger2.debug(TAG, StringDecoder.decode(new byte[] {
        }, new byte[] {
        }) + refreshIntervalMs +
                StringDecoder.decode(new byte[] {
                }, new byte[] {
                }));
        // 间隔时间后，执行刷新；先取消上次未执行的刷新
        visibilityView.removeCallbacks(refreshRunnable);
        // Because the pending run is removed just before this, each call restarts the countdown
        // and at most one refresh is ever pending.
        visibilityView.postDelayed(refreshRunnable, refreshIntervalMs);
    }

    // ----------------------------------- 重复加载核心组件 -----------------------------------

    /**
     * Banner广告的加载单元
     */
    public static class ReserveBannerAd extends BaseAd {
        /**
         * Only code in this package can create these units. Each one is a separate BaseAd with its
         * own request id, loading flag and delegate.
         */
        ReserveBannerAd(Activity activity, String placementId) {
            super(activity, 6, placementId);
        }

        /**
         * 带参数加载（无超时）
         */
        public final void loadWithParams(DataWriter params, AdEventListener callback) {
            // Same as BannerAd's helpers but takes a DataWriter, which setExtras accepts as an
            // AdExtras.
            setExtras(params);
            loadDefault(callback);
        }

        /**
         * 带参数和超时加载
         */
        public final void loadWithParamsAndTimeout(DataWriter params, AdEventListener callback, long timeoutMs) {
            setExtras(params);
            load(callback, timeoutMs);
        }
    }
}
