/*
 * Starts ad loads: it asks the AdListCache singleton for a list of AdConfig entries, then hands
 * that list and the caller's extras to a WaterfallLoader or a MediationLoader. In request, a
 * CancelableGroup gathers the timeout error, the timeout canceller, the loader's cancel and the
 * fetch's cancel, so the returned handle reaches every stage. A SingleShotListener wraps the
 * caller's Callback so that the first outcome wins, whether it is success, load error, fetch error
 * or timeout, and later ones are dropped. The load path has no timeout or group, reports each
 * stage, and passes null to the caller on success.
 */
package com.prisavia.mediation.cache;

import android.content.Context;

import app.ad.report.AdReportHelper;
import app.ad2.AdConfig;
import app.core.BackgroundExecutor;
import app.core.Cancelable;
import app.core.CancelableGroup;
import app.core.Logger2;
import app.core.PendingAction;
import app.oaid.ErrorInfo;
import com.prisavia.mediation.core.ad.AdContract;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import codec.StringDecoder;

/**
 * 广告请求入口。对外提供两条路径：
 * <ul>
 *   <li>{@link #request(Context, RequestParams, Callback)}：通过 AdListCache 拉取配置列表，
 *       按参数走 waterfall 或 mediation 加载，可设置超时。</li>
 *   <li>{@link #load(Context, int, Map, Callback)} ：生成新的 requestId 拉取配置列表，
 *       走 mediation 加载。</li>
 * </ul>
 */
public class AdRequester {

    public static final String TAG = StringDecoder.decode(new byte[]{16, 84, 13, 2, 38, 1, 10, 10, 29, 15, 21, 7, 33, 4, 24, 25, 3}, new byte[]{113, 49, 104, 110, 82, 110, 121, 105, 124, 97, 116, 110, 70, 110, 112, 110, 68});

    public AdRequester() {
    }

    public static AdRequester getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The order of registration matters: the timeout error and the timeout canceller are added
     * first, and the loader's cancel is added only when the list arrives, because no loader exists
     * before then.
     */
    public Cancelable request(Context context, RequestParams param, Callback callback) {
        String placementId = param.placementId;
        int adType = param.adType;
        String requestId = param.requestId;
        Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{9, 37, 9, 41, 56, 0, 0, 39, 27, 28, 51, 12, 15, 35, 30, 4, 16, 4, 4, 33, 22, 29, 36, 22, 56, 23, 24, 29, 53, 22, 22, 40, 27, 9, 55, 47, 9, 12, 20, 55, 5, 17, 63, 35, 19, 24, 24, 38, 52, 34, 25, 74, 33, 8, 22, 54, 7, 39, 58, 19, 57, 30, 23}, new byte[]{115, 64, 123, 94, 107, 83, 82, 80, 117, 120, 93, 120, 98, 84, 65, 84, 114}), placementId, adType, requestId);
        SingleShotListener listener = new SingleShotListener(callback);
        CancelableGroup group = new CancelableGroup();
        group.addCallback(() -> onTimeout(placementId, listener));
        PendingAction timeout = scheduleTimeout(param, listener, group);
        group.addCallback(timeout::runOnce);
        // setPending runs after the timeout is scheduled, so a very short timeout can fire while
        // pending is still null; onDelayExpired then cancels the group, which holds
        // timeout::runOnce anyway.
        listener.setPending(timeout);

        PendingAction fetch = fetchAds(placementId, param.adType, param.requestId, false, new AdListCache.LoadCallback() {
            @Override
            public void onLoaded(List<AdConfig> data) {
                reportEvent(10, placementId, adType, requestId, "");
                // isCached picks the loader: true builds a WaterfallLoader, and false builds a
                // MediationLoader whose last flag is false (load passes true).
                LoadHandler loadHandler = param.isCached
                        ? new WaterfallLoader(context, placementId, adType, requestId, listener)
                        : new MediationLoader(context, placementId, adType, requestId, listener, false);
                // This is added inside the callback because the loader is only created here; a
                // cancel from the group afterwards stops the running load.
                group.addCallback(loadHandler::cancel);
                loadHandler.onResult(data, param.extras);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // The error's string form becomes the report message, and the listener passes the
                // error on only if no other outcome came first.
                reportEvent(11, placementId, adType, requestId, errorInfo.toString());
                listener.onError(errorInfo);
            }
        });
        group.addCallback(fetch::runOnce);
        return group;
    }

    /**
     * 使用新生成的 requestId 拉取广告配置并交给 mediation 加载，成功时回调结果为 null。
     */
    public void load(Context context, int offerSource, Map<String, Object> extras, Callback callback) {
        // Each call gets a fresh random UUID, so the events from two load calls never share a
        // requestId.
        String requestId = java.util.UUID.randomUUID().toString();
        Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{9, 37, 9, 41, 56, 0, 0, 39, 27, 28, 51, 12, 15, 35, 30, 4, 16, 4, 4, 33, 22, 55, 44, 49}, new byte[]{115, 52, 115, 98, 86, 113, 110, 70, 117, 93, 103, 126, 122, 79, 99, 68, 66}), requestId, offerSource);

        String placementId = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Event codes mark the stages of load: 104 at the start, 105 when the list loads, 106 when
        // the fetch fails, 108 when mediation fails and 110 on success.
        reportEvent(104, requestId, offerSource, placementId, "");

        String invocationMedia = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The PendingAction returned here is dropped, and nothing is scheduled, so the caller can
        // neither cancel this load nor have it time out.
        AdListCache.getInstance().fetchList(requestId, offerSource, invocationMedia, true, new AdListCache.LoadCallback() {
            @Override
            public void onLoaded(List<AdConfig> data) {
                reportEvent(105, requestId, offerSource, placementId, "");
                new MediationLoader(context, requestId, offerSource, placementId, new Callback() {
                    @Override
                    public void onSuccess(AdContract result) {
                        reportEvent(110, requestId, offerSource, placementId, "");
                        // The AdContract result is discarded, so the caller learns only that
                        // mediation finished.
                        callback.onSuccess(null);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        reportEvent(108, requestId, offerSource, placementId, errorInfo.toString());
                        callback.onError(errorInfo);
                    }
                }, true).onResult(data, extras);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                reportEvent(106, requestId, offerSource, placementId, errorInfo.toString());
                callback.onError(errorInfo);
            }
        });
    }

    public final void reportEvent(int type, String requestId, int adType, String from, String msg) {
        // Only type, requestId, adType, from and msg vary; every other argument is a fixed empty
        // string, -1, 0.0 or null.
        AdReportHelper.reportAdShow(requestId, "", adType, type, from, -1, "", -1, "", msg, 0.0, null);
    }

    public final PendingAction fetchAds(String placementId, int adType, String requestId, boolean clientKey, AdListCache.LoadCallback callback) {
        return AdListCache.getInstance().fetchList(placementId, adType, requestId, clientKey, callback);
    }

    // timeoutMs <= 0 时不设超时
    public final PendingAction scheduleTimeout(RequestParams param, SingleShotListener listener, Cancelable group) {
        // For example, a timeoutMs of 0 or -5 schedules nothing, while 3000 runs onDelayExpired on
        // the BackgroundExecutor after three seconds unless it is cancelled first.
        if (param.timeoutMs <= 0) {
            return new PendingAction(null);
        }
        ScheduledFuture future = BackgroundExecutor.getInstance().schedule(
                () -> onDelayExpired(param, listener, group),
                param.timeoutMs,
                TimeUnit.MILLISECONDS);
        // This action runs when the listener delivers any outcome or when the group is cancelled,
        // so a finished request does not leave its timer pending.
        return new PendingAction(() -> cancelFuture(future));
    }

    public static void onTimeout(String placementId, SingleShotListener listener) {
        Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{39, 33, 52, 16, 110, 28, 56, 26, 57, 62, 10, 3, 62, 38, 16, 43, 99, 6, 52, 8, 54, 62, 42, 38, 9, 33, 51, 56, 32, 23, 11, 12, 11, 61, 60, 104, 17, 40, 54, 38, 43, 39, 47, 58, 3, 4, 21, 51, 32, 9, 52, 45, 58, 24, 33, 70, 42, 77, 110, 18, 114, 113, 10, 105, 6}, new byte[]{71, 86, 71, 101, 86, 37, 70, 70, 104, 124, 126, 41, 95, 94, 106, 98, 110}), placementId);
        // request registers this as the group's first callback; the error reaches the caller only
        // if no other outcome has been delivered yet.
        listener.onError(ErrorInfo.fromCode(1000025));
    }

    public static void cancelFuture(ScheduledFuture future) {
        // Passing false does not interrupt a timeout task that is already running, so that task
        // completes and the single-shot guard absorbs its error.
        future.cancel(false);
    }

    public static void onDelayExpired(RequestParams param, SingleShotListener listener, Cancelable group) {
        Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{39, 33, 52, 16, 110, 12, 63, 31, 51, 23, 52, 34, 63, 13, 33, 11, 38, 51, 45, 5, 59, 25, 55, 104, 28, 36, 51, 1, 52, 56, 43, 60, 56, 109, 115, 4, 27, 35, 54, 59, 56, 39, 37, 40, 51, 54, 56, 60, 42, 63, 28, 44, 51, 17, 10, 3, 46, 31, 7, 23, 46, 57, 111}, new byte[]{71, 84, 71, 99, 94, 57, 84, 69, 101, 81, 89, 65, 92, 58, 69, 110, 119}), param.placementId);
        // The error is delivered before group.cancel(), so the caller sees this code, and any
        // later error from onTimeout is dropped because called is already set.
        listener.onError(ErrorInfo.fromCode(1000016));
        group.cancel();
    }

    /**
     * 只回调一次结果，回调后执行 pending（取消超时任务）。
     */
    public static class SingleShotListener implements Callback {
        public final Callback callback;
        /**
         * The same object serves as the one-shot flag and as the lock in both callback methods.
         */
        public final AtomicBoolean called = new AtomicBoolean(false);
        /**
         * Set once, through setPending, after the timeout has been scheduled; it stays null until
         * then.
         */
        public PendingAction pending;

        public SingleShotListener(Callback callback) {
            this.callback = callback;
        }

        public void setPending(PendingAction pending) {
            this.pending = pending;
        }

        @Override
        public void onSuccess(AdContract result) {
            // The lock makes a racing second outcome wait until the first callback returns; the
            // compareAndSet then fails for it, so only one result is forwarded.
            synchronized (called) {
                if (called.compareAndSet(false, true)) {
                    Logger2.debug(TAG, StringDecoder.decode(new byte[]{43, 55, 50, 77, 47, 59, 40, 16, 10, 58, 42, 27, 59, 50, 3, 28, 23, 16, 119}, new byte[]{93, 66, 91, 100, 77, 73, 85, 120, 124, 65, 100, 115, 89, 60, 113, 77, 71}) + result);
                    callback.onSuccess(result);
                }
            }
            // This runs outside the lock and after every call, including dropped ones, so the
            // timeout is cancelled however the request ends.
            if (pending != null) {
                pending.runOnce();
            }
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            synchronized (called) {
                if (called.compareAndSet(false, true)) {
                    Logger2.debug(TAG, StringDecoder.decode(new byte[]{43, 55, 50, 77, 47, 63, 52, 49, 53, 45, 42, 56, 40, 106, 38}, new byte[]{93, 66, 91, 100, 77, 93, 95, 65, 57, 12, 100, 75, 65, 107, 85}) + errorInfo);
                    callback.onError(errorInfo);
                }
            }
            if (pending != null) {
                pending.runOnce();
            }
        }
    }

    public interface Callback {
        void onSuccess(AdContract result);

        void onError(ErrorInfo errorInfo);
    }

    public static class RequestParams {

        public final String placementId;
        public final Map<String, Object> extras;
        public final long timeoutMs;
        public final int adType;
        public final boolean isCached;
        public final String requestId;

        public RequestParams(String placementId, int adType, String requestId, Map<String, Object> extras) {
            // The shorter constructors default timeoutMs to 0, which means no timeout, and
            // isCached to false, which selects mediation; for example, passing true alone gives a
            // waterfall load with no timeout.
            this(placementId, adType, requestId, extras, 0);
        }

        public RequestParams(String placementId, int adType, String requestId, Map<String, Object> extras, long timeoutMs) {
            this(placementId, adType, requestId, extras, timeoutMs, false);
        }

        public RequestParams(String placementId, int adType, String requestId, Map<String, Object> extras, boolean isCached) {
            this(placementId, adType, requestId, extras, 0, isCached);
        }

        public RequestParams(String placementId, int adType, String requestId, Map<String, Object> extras, long timeoutMs, boolean isCached) {
            this.placementId = placementId;
            this.adType = adType;
            this.requestId = requestId;
            this.extras = extras;
            this.timeoutMs = timeoutMs;
            this.isCached = isCached;
        }
    }

    public static class SingletonHolder {
        /**
         * Created once, when getInstance first initializes this holder class; the public
         * constructor still allows other instances.
         */
        public static final AdRequester INSTANCE = new AdRequester();
    }
}
