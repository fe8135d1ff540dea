/*
 * Holds one ad request and the delegate it produces. load checks the callback, then reports on the
 * main thread if the facade is not ready or a load is already running; otherwise doLoad builds
 * request parameters from the extras and hands them to AdRequester. On success the delegate is
 * stored, the saved listener is bound to it and onAdLoaded is posted to the main thread. View,
 * show and info calls go to that delegate, with null, no-op or placeholder results before a load
 * succeeds or after destroy.
 */
package app.ads.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.prisavia.mediation.core.ad.AdContract;
import com.prisavia.mediation.cache.AdRequester;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ad.report.AdReportHelper;
import app.core.BackgroundExecutor;
import app.core.Cancelable;
import app.oaid.ErrorInfo;
import app.oaid.IdInfo;
import app.oaid.AdFacade;
import callback.AdEventListener;
import callback.AdLoadCallback;
import codec.StringDecoder;
import app.adinfo.AdResponse;

/**
 * 广告业务基类
 */
public abstract class BaseAd {
    /**
     * Set by load and cleared only when the request reports success or error.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    private final String placementId;
    /**
     * Random per instance and sent with every request and report, so reloading the same object
     * reuses the id.
     */
    private final String requestId;
    private final int adType;
    /**
     * Weak so the ad does not keep the Activity alive; once the Activity has been collected, get()
     * hands the requester null.
     */
    private final WeakReference<Activity> activityRef;
    private AdContract adDelegate;
    private AdExtras extras;
    private Cancelable loadTask;
    private AdLoadCallback loadListener;
    private boolean isBidding;

    /**
     * @param activity    广告展示需要的Activity实例
     * @param adType      广告类型
     * @param placementId 广告位ID
     */
    public BaseAd(Activity activity, int adType, String placementId) {
        this.activityRef = new WeakReference<>(activity);
        this.adType = adType;
        this.placementId = placementId;
        this.requestId = UUID.randomUUID().toString();
    }

    private static void notifyAlreadyLoading(AdEventListener callback) {
        callback.onAdFailed(ErrorInfo.fromCode(1000001));
    }

    private static void notifyNotReady(AdEventListener callback) {
        callback.onAdFailed(ErrorInfo.fromCode(1000020));
    }

    /**
     * 广告加载<br>
     * <p>
     * 异步加载指定Id的广告。
     *
     * @param callback  回调监听器
     * @param timeoutMs 超时时间
     */
    public final void load(AdEventListener callback, long timeoutMs) {
        // A null callback throws synchronously; every other outcome, including the early failures
        // below, reaches the callback through a post to the main thread.
        if (callback == null) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[] {
                    }, new byte[] {
                    }));
        }

        // 检查是否就绪，未就绪时在主线程回调失败
        if (!AdFacade.isReady()) {
            BackgroundExecutor.getInstance().runOnMainThread(() -> notifyNotReady(callback));
            return;
        }

        // 检查广告是否在加载过程中
        if (!loading.compareAndSet(false, true)) {
            // 在加载的过程中了，不可以继续发起了
            BackgroundExecutor.getInstance().runOnMainThread(() -> notifyAlreadyLoading(callback));
            return;
        }

        doLoad(callback, timeoutMs);
    }


    /**
     * Skips the readiness and loading checks; load calls it only after setting the flag, and a
     * direct call bypasses both checks.
     */
    public final void doLoad(AdEventListener callback, long timeoutMs) {
        // Before any delegate exists getAdInfo yields an EmptyAdInfo, so the first report of a
        // fresh instance carries placeholder values.
        reportEvent(9, "");

        // Extras are read here, so setExtras must come before load; with no extras the request
        // gets null params.
        AdRequester.RequestParams param = new AdRequester.RequestParams(
                requestId,
                adType,
                placementId,
                extras == null ? null : extras.getParams(),
                timeoutMs,
                isBidding
        );

        // 发起广告的请求
        AdRequester.Callback requestCallback = new AdRequester.Callback() {
            @Override
            public void onSuccess(AdContract delegate) {
                // Cleared first so this instance accepts another load.
                loading.set(false);
                // Sent before adDelegate is replaced, so it carries the previous delegate's info,
                // or the placeholder on a first load.
                reportEvent(109, "");

                // 先记录下最新的广告对象
                adDelegate = delegate;

                // Covers a listener set before the delegate arrived; setListener handles one set
                // afterwards.
                if (loadListener != null) {
                    // 绑定监听器
                    delegate.setListener(loadListener);
                }

                // The result is posted to the main thread rather than delivered on the requester's
                // calling thread.
                BackgroundExecutor.getInstance()
                        .runOnMainThread(callback::onAdLoaded);
            }

            @Override
            public void onError(ErrorInfo err) {
                loading.set(false);
                // The error text and the timeout used are joined into the report message.
                reportEvent(107, err.toString() + StringDecoder.decode(new byte[] {
                }, new byte[] {
                }) + timeoutMs);
                BackgroundExecutor.getInstance()
                        .runOnMainThread(() -> callback.onAdFailed(err));
            }
        };

        // The handle is kept so destroy can cancel a pending request.
        loadTask = AdRequester.getInstance()
                .request(
                        activityRef.get(),
                        param,
                        requestCallback
                );
    }

    /**
     * 广告加载（无超时）
     *
     * @param callback 加载回调
     */
    public final void loadDefault(AdEventListener callback) {
        this.load(callback, -1L);
    }

    /**
     * Ad info and source come from the current delegate, falling back to EmptyAdInfo values and a
     * null source when there is none.
     */
    private void reportEvent(int eventId, String message) {
        AdReportHelper.reportAdShow(
                requestId, "", adType,
                eventId, placementId, this.getAdInfo().getType(),
                this.getAdInfo().getName(), this.getAdInfo().getCode(), this.getAdInfo().getLabel(), message,
                this.getAdInfo().getRatio(),
                this.getAdSource()
        );
    }


    /**
     * Both renderIn and show do nothing before a load succeeds or after destroy.
     */
    public final void renderIn(ViewGroup container) {
        if (adDelegate != null) {
            adDelegate.attachContainer(container);
        }
    }

    public final void setExtras(AdExtras extras) {
        this.extras = extras;
    }

    public final void show() {
        if (adDelegate != null) {
            adDelegate.showAd();
        }
    }

    /**
     * 监听广告数据层
     *
     * @param callback 监听器
     */
    public final void setListener(AdLoadCallback callback) {
        // Stored so a delegate that arrives later receives it in onSuccess, and applied at once if
        // a delegate already exists.
        this.loadListener = callback;
        if (adDelegate != null) {
            adDelegate.setListener(this.loadListener);
        }
    }

    /**
     * 设置是否启用预加载功能(client bidding)
     *
     * @param bidding true：启动; false 禁用
     */
    public final void setBidding(boolean bidding) {
        // Read in doLoad, so it applies only to requests started afterwards.
        this.isBidding = bidding;
    }


    /**
     * These getters never see null info: without a delegate they read EmptyAdInfo, so getEcpm
     * gives 0.0 and getAdStatus gives -1.
     */
    public final double getEcpm() {
        return getAdInfo().getRatio();
    }

    public final int getLevel() {
        return this.getAdInfo().getType();
    }

    public final String getAdId() {
        return this.getAdInfo().getLabel();
    }

    public final String getNetworkName() {
        return this.getAdInfo().getName();
    }

    public final int getAdStatus() {
        return this.getAdInfo().getCode();
    }

    /**
     * A new placeholder is created on each call while there is no delegate, including after
     * destroy.
     */
    public final IdInfo getAdInfo() {
        if (adDelegate != null) {
            return this.adDelegate.getAdInfo();
        } else {
            return new EmptyAdInfo();
        }
    }

    public final AdResponse getAdSource() {
        if (adDelegate != null) {
            return this.adDelegate.getAdSpec();
        } else {
            return null;
        }
    }

    /**
     * 销毁广告，资源回收
     */
    public final void destroy() {
        // Cancels any pending request and releases the delegate; afterwards the view, info and
        // show methods behave as they did before a load.
        if (loadTask != null) {
            loadTask.cancel();
        }

        // 销毁广告实例
        if (adDelegate != null) {
            adDelegate.recycle();
            adDelegate = null;
        }
    }

    /**
     * 检查广告是否已就绪
     *
     * @return 广告是否就绪
     */
    public final boolean isReady() {
        // False before a load succeeds, after destroy, or while the delegate itself reports not
        // ready.
        return adDelegate != null && adDelegate.isReady();
    }

    /**
     * 获取广告视图（Banner广告）
     *
     * @return 广告视图
     */
    public final View getAdView() {
        if (adDelegate != null) {
            return adDelegate.getAdView();
        } else {
            return null;
        }
    }
}
