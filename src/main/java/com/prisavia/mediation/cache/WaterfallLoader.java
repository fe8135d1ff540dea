/*
 * Runs one waterfall ad load for a placement. onResult copies the given configs into a queue and
 * hands them to a background thread, where processQueue creates one Task per config and keeps at
 * most MAX_CONCURRENT of them active. Each Task tries the cache queues first. Otherwise it
 * schedules its own timeout, initialises the platform SDK and loads through a registry-created
 * loader, and it leaves STATE_IDLE at most once before calling onTaskFinished. Once every config
 * has a Task and none is idle, selectBestAd gives the highest-scoring loaded ad to the listener
 * and offers the others back to the position cache, limited by a static per-ad retry count. The
 * started, cancelled and finished flags are each tested and set under their own monitor, so
 * starting, cancelling and the final delivery each happen once.
 */
package com.prisavia.mediation.cache;

import android.content.Context;

import com.prisavia.mediation.config.SdkInitManager;
import com.prisavia.mediation.core.ad.AdContract;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.ad2.AdConfig;
import codec.StringDecoder;
import central.AppContext;
import app.core.BackgroundExecutor;
import app.core.Logger2;
import app.loader.AdLoadCallback;
import app.loader.AdLoader;
import app.loader.LoaderRegistry;
import app.mediation.InitCallback;
import oaid.CurrencyRate;
import app.oaid.ErrorInfo;
import app.oaid.IdInfo;
import app.queue.AdCacheEntry;
import app.queue.PositionKeyedQueue;
import app.queue.AdTypeKeyedQueue;
import app.ad.report.AdReportHelper;

/**
 * 瀑布流广告加载器
 * <p>
 * 并发请求各广告源（并发上限 5 个），单个任务超时 10s，
 * 全部任务结束后择优回调，落选的广告放回缓存。
 * </p>
 */
public class WaterfallLoader implements LoadHandler {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    // ==================== 配置常量 ====================
    public static final int MAX_CONCURRENT = 5;
    public static final long TIMEOUT_MS = 3000L;
    /**
     * isRetryLimitReached counts a loss before comparing, so an ad is re-cached after its first
     * and second losses and dropped on its third.
     */
    public static final int MAX_RETRY_COUNT = 3;
    /**
     * 单个任务超时（毫秒）
     */
    public static final long TASK_TIMEOUT_MS = 10000;

    // ==================== 状态常量 ====================
    public static final int STATE_IDLE = 0;
    /**
     * A Task can only leave STATE_IDLE, never return to it, and selectBestAd reads an ad only from
     * tasks in STATE_LOADED.
     */
    public static final int STATE_LOADED = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_TIMED_OUT = 3;

    // ==================== 重试计数 ====================
    public static final ConcurrentHashMap<AdContract, Integer> retryCounts = new ConcurrentHashMap<>();

    // ==================== 上下文 ====================
    public final WeakReference<Context> contextRef;
    /**
     * Passed as the placement argument to every log call and to each reportEventRaw report.
     */
    public final String placementId;
    public final int adType;
    public final String requestId;
    /**
     * Receives either onError or onSuccess from this loader, on whichever thread produced the
     * outcome.
     */
    public final AdRequester.Callback listener;

    // ==================== 状态 ====================

    /**
     * 执行锁：配合 slotAvailable 控制并发任务数
     */
    public final Lock lock = new ReentrantLock();

    /**
     * 条件变量：用于 processQueue 等待并发槽位释放
     */
    public final Condition slotAvailable = lock.newCondition();

    /**
     * 当前活跃任务计数
     */
    public final AtomicInteger activeCount = new AtomicInteger(0);

    /**
     * 待处理请求队列
     */
    public LinkedList<AdConfig> pendingRequests;

    /**
     * 请求总数
     */
    public int requestCount;

    /**
     * 已派发的任务
     */
    public final ConcurrentHashMap<AdConfig, Task> tasks = new ConcurrentHashMap<>();

    // ==================== 防抖原子变量 ====================
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    /**
     * 防止重复结束，只有第一个触发的线程能走完
     */
    public final AtomicBoolean finished = new AtomicBoolean(false);

    // ==================== 超时 Future ====================
    public ScheduledFuture<?> timeoutFuture;

    /**
     * 构造函数
     *
     * @param context   上下文（弱引用）
     * @param placementId 广告位 ID
     * @param adType     广告类型
     * @param requestId  请求 ID
     * @param callback   加载回调
     */
    public WaterfallLoader(Context context, String placementId,
                           int adType, String requestId,
                           AdRequester.Callback callback) {
        // Holding the context weakly lets it be collected while tasks run; getContext then falls
        // back to the application context.
        this.contextRef = new WeakReference<>(context);
        this.placementId = placementId;
        this.adType = adType;
        this.requestId = requestId;
        this.listener = callback;
    }

    /**
     * Only the first call gets past the compareAndSet, so repeated results are ignored. An empty
     * list reports error 1000002 at once and creates no tasks. Dispatch moves to
     * BackgroundExecutor because processQueue can block while waiting for a free slot.
     */
    @Override
    public void onResult(List<AdConfig> keywordConfigs, Map<String, Object> addParams) {
        synchronized (started) {
            if (started.compareAndSet(false, true)) {
                reportEventRaw(120, adType, -1, "");
                Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + keywordConfigs.size() + StringDecoder.decode(new byte[]{}, new byte[]{}), placementId);
                if (keywordConfigs.isEmpty()) {
                    deliverError(ErrorInfo.fromCode(1000002));
                    return;
                }
                // The copy is what processQueue polls, so the caller's list is never consumed;
                // requestCount is the total that allTasksDone waits for.
                pendingRequests = new LinkedList<>(keywordConfigs);
                requestCount = keywordConfigs.size();
                BackgroundExecutor.getInstance().execute(() -> runTasks(addParams));
            }
        }
    }

    /**
     * 取消广告加载，终止所有后续 enqueue 操作
     */
    @Override
    public void cancel() {
        // The log line is written on every call, but event 123 is reported only on the first.
        // Running tasks and their timeouts are left alone; processQueue stops before its next
        // dispatch, and later loads are sent to the cache.
        synchronized (cancelled) {
            Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), placementId);
            if (cancelled.compareAndSet(false, true)) {
                reportEventRaw(123, adType, -1, "");
            }
        }
    }

    /**
     * 执行广告加载任务，在线程池中调度所有请求
     *
     * @param addParams 附加参数
     */
    private void runTasks(Map<String, Object> addParams) {
        processQueue(addParams);
    }

    /**
     * 处理待处理请求队列，逐个派发任务，并发数达到上限时等待
     *
     * @param addParams 附加参数
     */
    public final void processQueue(Map<String, Object> addParams) {
        // Apart from an empty queue, the finished and cancelled checks are the only ways this loop
        // ends, and both are re-checked before each config is taken.
        while (!pendingRequests.isEmpty()) {
            synchronized (finished) {
                if (finished.get()) {
                    return;
                }
            }
            synchronized (cancelled) {
                if (cancelled.get()) {
                    return;
                }
            }
            // pendingRequests is touched only by this dispatcher thread after onResult fills it.
            AdConfig ad = pendingRequests.poll();
            if (ad == null) {
                continue;
            }
            // 等待可用槽位，使用 Condition 以释放锁
            lock.lock();
            try {
                // await releases the lock so onTaskFinished can take it, decrement and signal.
                // With 7 configs, five tasks start at once and the sixth waits for the first one
                // to finish.
                while (activeCount.get() >= MAX_CONCURRENT) {
                    slotAvailable.await();
                }
                // The count is raised and the task registered before execute, because a cache hit
                // finishes inside execute and decrements right away.
                activeCount.incrementAndGet();
                Task task = new Task(ad, addParams);
                tasks.put(ad, task);
                // A cache hit calls onTaskFinished on this same thread while the lock is held;
                // ReentrantLock allows the nested lock, and selectBestAd may then run here.
                task.execute();
            } catch (InterruptedException e) {
                // 线程等待时被中断会抛出 InterruptedException 并清空中断状态
                Logger2.errorWithThrowable(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            } finally {
                lock.unlock();
            }
        }
    }

    // ==================== 公共方法 ====================

    /**
     * 任务完成回调（由 Task 在任务结束时调用）
     *
     * @param isSuccess 是否成功
     */
    public final void onTaskFinished(boolean isSuccess) {
        // Decrementing and signalling under the same lock the dispatcher awaits on means the
        // signal cannot fall between its count check and its await.
        lock.lock();
        try {
            activeCount.decrementAndGet();
            // 唤醒等待槽位的调度线程
            slotAvailable.signalAll();
        } finally {
            lock.unlock();
        }
        // Several threads can see all tasks done at the same time; selectBestAd's finished flag
        // lets only the first one continue.
        if (allTasksDone()) {
            Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), placementId);
            synchronized (this) {
                // Cancels a loader-wide timeout if one has been set, without interrupting it.
                if (timeoutFuture != null) {
                    timeoutFuture.cancel(false);
                }
            }
            selectBestAd();
        }
    }

    /**
     * 判断所有已派发的任务是否都已结束
     */
    public final boolean allTasksDone() {
        // Tasks are added one by one, so this returns false until every config has a Task. With 3
        // configs, of which 2 are dispatched and finished, 2 < 3 gives false.
        if (tasks.size() < requestCount) {
            return false;
        }
        for (Task task : tasks.values()) {
            // Loaded, failed and timed-out tasks all count as done; only idle ones hold up the
            // selection.
            if (task.state == STATE_IDLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取 Context，优先使用 contextRef，失败时提供兜底
     *
     * @return Context
     */
    public final Context getContext() {
        Context ctx = contextRef.get();
        // AppContext is used when the weakly held context has been collected.
        return ctx != null ? ctx : AppContext.getContext();
    }

    /**
     * 检查重试次数，返回 true 表示已达上限不应再入缓存
     */
    public final boolean isRetryLimitReached(AdContract ad) {
        // Each call both checks and records a loss, and the map is static, so counts for the same
        // AdContract add up across all loaders.
        Integer count = retryCounts.get(ad);
        if (count == null) {
            count = 0;
        }
        count++;
        retryCounts.put(ad, count);
        return count >= MAX_RETRY_COUNT;
    }

    /**
     * 上报 SDK 层事件
     */
    public final void reportEventRaw(int eventType, int adType, int sourceType, String posId) {
        // Loader-level events pass -1 as sourceType and an empty position; the remaining report
        // fields are fixed empty values, -1 or 0.0.
        AdReportHelper.reportAdShow(placementId, "", adType, eventType,
                requestId, sourceType, posId, -1, "", "", 0.0, null);
    }

    /**
     * 从所有完成的任务中选择分数最高的广告，落选的广告放回缓存
     */
    public final void selectBestAd() {
        // Only the first caller switches finished on; later callers, and late loads that check
        // finished, go no further here.
        synchronized (finished) {
            if (!finished.compareAndSet(false, true)) {
                return;
            }
        }
        Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), placementId);
        AdContract bestAd = null;
        AdConfig bestRequest = null;
        // The first loaded ad is taken whatever its score, through the bestAd == null branch, so a
        // starting score of 0 never rules anything out.
        double bestScore = 0;
        for (Task task : tasks.values()) {
            if (task.state == STATE_LOADED && task.ad != null) {
                AdConfig request = task.request;
                AdContract ad = task.ad;
                double score = 0;
                // An ad without id info scores 0.
                if (ad.getAdInfo() != null) {
                    score = computeScore(ad.getAdInfo());
                }
                Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ad + StringDecoder.decode(new byte[]{}, new byte[]{}) + score, placementId);
                if (bestAd == null) {
                    bestAd = ad;
                    bestScore = score;
                    bestRequest = request;
                    continue;
                }
                AdContract loser;
                AdConfig loserRequest;
                // Only a strictly higher score replaces the leader. With scores 1.5, 2.0, 2.0 in
                // map order, 2.0 takes over and 1.5 loses, then the second 2.0 is not greater and
                // loses too. Tie results follow ConcurrentHashMap iteration order, not dispatch
                // order.
                if (score > bestScore) {
                    loser = bestAd;
                    loserRequest = bestRequest;
                    bestAd = ad;
                    bestScore = score;
                    bestRequest = request;
                } else {
                    loser = ad;
                    loserRequest = request;
                }
                // 落选的广告放回缓存，超过重试上限则不入缓存
                if (isRetryLimitReached(loser)) {
                    Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loser, placementId);
                } else {
                    AdCacheEntry cacheEntry = new AdCacheEntry(loserRequest, loser);
                    PositionKeyedQueue.getInstance().offer(cacheEntry);
                }
            }
        }
        // No task loaded an ad, so error 1000024 is sent with the task-state text appended.
        if (bestAd == null) {
            String taskStateLog = logTaskStates();
            Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), placementId, taskStateLog);
            ErrorInfo error = ErrorInfo.fromCode(1000024).appendMessage(taskStateLog);
            deliverError(error);
        } else {
            Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestAd + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestScore, placementId);
            bestAd.setAdUnitId(requestId);
            bestAd.setRequestId(placementId);
            deliverAd(bestAd);
        }
    }

    /**
     * 遍历各任务状态（结果未汇总，始终返回 null）
     */
    public final String logTaskStates() {
        for (Task task : tasks.values()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            task.describeState();
            if (task.error != null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                Objects.toString(task.error);
            }
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return null;
    }

    /**
     * 将错误信息回调给监听器
     *
     * @param error 错误码
     */
    public final void deliverError(ErrorInfo error) {
        // Runs on the caller of onResult for an empty list, otherwise on the thread that ran
        // selectBestAd.
        listener.onError(error);
    }

    /**
     * 广告加载成功回调
     *
     * @param ad 加载出的广告
     */
    public final void deliverAd(AdContract ad) {
        // Runs on whichever thread finished the last task: an SDK callback, the timeout scheduler
        // or the dispatcher after a cache hit.
        listener.onSuccess(ad);
    }

    // ==================== ScoreCalculator ====================

    /**
     * 分数计算：按广告等级计算（level=2 时乘以 CurrencyRate.RATIO_FACTOR）
     *
     * @param adInfo 广告 ID 信息
     * @return 计算后的分数值
     */
    public final double computeScore(IdInfo adInfo) {
        // Level-2 ads have their ratio multiplied by CurrencyRate.RATIO_FACTOR through BigDecimal;
        // every other level returns the ratio as it is. A ratio of 1.2 at level 1 scores 1.2, and
        // at level 2 it scores 1.2 × RATIO_FACTOR.
        if (adInfo.getLevel() == 2) {
            return BigDecimal.valueOf(adInfo.getRatio())
                    .multiply(CurrencyRate.RATIO_FACTOR)
                    .doubleValue();
        }
        return adInfo.getRatio();
    }

    // ==================== Task 内部类 ====================

    /**
     * 单个广告源的加载任务，管理超时与状态
     */
    public final class Task {

        /**
         * Also serves as this task's key in tasks.
         */
        public final AdConfig request;
        public final Map<String, Object> extras;
        /**
         * Set only on the move to STATE_LOADED.
         */
        public AdContract ad;

        /**
         * Set only on the move to STATE_FAILED; a timeout leaves it null.
         */
        public ErrorInfo error;
        /**
         * volatile lets allTasksDone and selectBestAd read the state without taking this task's
         * monitor.
         */
        public volatile int state = STATE_IDLE;

        public ScheduledFuture<?> timeoutFuture;

        public Task(AdConfig request, Map<String, Object> extras) {
            this.request = request;
            this.extras = extras;
        }

        /**
         * A cache hit finishes at once on the dispatcher thread and skips the timeout, SDK init
         * and loader entirely.
         */
        public final void execute() {
            Logger2.debugFormatted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + request, placementId);
            AdContract cachedAd = loadFromCache();
            if (cachedAd != null) {
                onAdLoaded(request, cachedAd);
                return;
            }

            // The timeout is scheduled before the asynchronous load starts, so an SDK that never
            // calls back still ends the task after TASK_TIMEOUT_MS.
            scheduleTimeout();

            int sourceType = request.getAdPlatformId();
            BackgroundExecutor.getInstance().execute(() -> initSdkAndLoad(sourceType));
        }

        /**
         * Polls the position-keyed queue with this request, then the ad-type-keyed queue, and
         * returns null when neither gives an entry.
         */
        public final AdContract loadFromCache() {

            AdCacheEntry entry = PositionKeyedQueue.getInstance().poll(request);
            if (entry != null) {
                Logger2.debugFormatted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), placementId);
                return entry.getAd();
            }
            entry = AdTypeKeyedQueue.getInstance().poll(request);
            if (entry != null) {
                Logger2.debugFormatted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), placementId);
                return entry.getAd();
            }
            Logger2.debugFormatted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), placementId);
            return null;
        }

        /**
         * 初始化对应广告平台 SDK，成功后加载广告
         *
         * @param sourceType 广告平台ID
         */
        private void initSdkAndLoad(int sourceType) {
            SdkInitManager adInit = SdkInitManager.getSharedInstance();
            // loadAd runs only after a successful init. An init error fails the task directly.
            adInit.initByType(getContext(), sourceType, new InitCallback() {
                @Override
                public void onSuccess() {
                    Logger2.debugFormatted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceType, placementId);
                    try {
                        // An exception thrown by loadAd becomes error 1000008 carrying its
                        // message, or an empty message when there is none.
                        loadAd(request);
                    } catch (Exception e) {
                        Logger2.errorWithThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + request, e);
                        ErrorInfo errorInfo = ErrorInfo.fromCode(1000008)
                                .appendMessage(e.getMessage() == null ? "" : e.getMessage());
                        onAdFailed(errorInfo);
                    }
                }

                @Override
                public void onError(ErrorInfo error) {
                    Logger2.debugFormatted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceType, placementId);
                    onAdFailed(error);
                }
            });
        }

        /**
         * 按平台创建 AdLoader 加载广告
         */
        public final void loadAd(AdConfig request) {
            AdLoader loader = LoaderRegistry.createLoaderFor(request);
            // No loader exists for this platform, so the task fails with 1000003 and no load event
            // is reported.
            if (loader == null) {
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + request.getAdPlatformId());
                onAdFailed(ErrorInfo.fromCode(1000003));
                return;
            }

            // Event 8 carries the config's own ad type, platform and position, unlike the
            // loader-level events.
            reportEventRaw(8, request.getAdType(), request.getAdPlatformId(), request.getPositionId());
            Logger2.debugFormatted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + request, placementId);
            // Both loader outcomes go back into this task's state methods, which ignore any
            // outcome once the task has left idle.
            loader.load(getContext(), buildParams(request), new AdLoadCallback() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    Logger2.debugFormatted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(request) + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo, placementId);
                    onAdFailed(errorInfo);
                }

                @Override
                public void onSuccess(AdContract ad) {
                    Logger2.debugFormatted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(request), placementId);
                    onAdLoaded(request, ad);
                }
            });
        }

        public final Map<String, Object> buildParams(AdConfig request) {
            // A new map is built for each call, so the extras shared by all tasks are never
            // changed. The request is put in after them and replaces any extra stored under the
            // same key.
            Map<String, Object> params = new HashMap<>();
            if (extras != null) {
                params.putAll(extras);
            }
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request);
            return params;
        }

        public final void scheduleTimeout() {
            timeoutFuture = BackgroundExecutor.getInstance().schedule(this::onTimeout, TASK_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        }

        // ==================== 状态转移 ====================

        /**
         * 取消超时调度
         */
        public final void cancelTimeout() {
            if (timeoutFuture != null) {
                // The task's monitor is held at this point, so an onTimeout already waiting for it
                // will find the state no longer idle and do nothing.
                timeoutFuture.cancel(true);
            }
        }

        /**
         * The order matters. After a cancel or after the selection has finished, the ad goes to
         * the position cache and the task state is left unchanged. Otherwise only an idle task
         * records it.
         */
        public void onAdLoaded(AdConfig request, AdContract ad) {
            synchronized (cancelled) {
                if (cancelled.get()) {
                    Logger2.debugFormatted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + request, placementId);
                    PositionKeyedQueue.getInstance().offer(new AdCacheEntry(request, ad));
                    return;
                }
            }
            synchronized (finished) {
                if (finished.get()) {
                    Logger2.debugFormatted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + request, placementId);
                    PositionKeyedQueue.getInstance().offer(new AdCacheEntry(request, ad));
                    return;
                }
            }
            synchronized (this) {
                if (state == STATE_IDLE) {
                    cancelTimeout();
                    state = STATE_LOADED;
                    this.ad = ad;
                    onTaskFinished(true);
                } else {
                    Logger2.debugFormatted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + state + StringDecoder.decode(new byte[]{}, new byte[]{}) + request, placementId);
                    PositionKeyedQueue.getInstance().offer(new AdCacheEntry(request, ad));
                }
            }
        }

        /**
         * A failure reported after a load, another failure or a timeout is ignored, and nothing is
         * cached.
         */
        public void onAdFailed(ErrorInfo error) {
            synchronized (this) {
                if (state == STATE_IDLE) {
                    cancelTimeout();
                    state = STATE_FAILED;
                    this.error = error;
                    onTaskFinished(false);
                }
            }
        }

        /**
         * 超时处理，将任务状态标记为超时，由 onTaskFinished 推动后续流程
         */
        public final void onTimeout() {
            synchronized (this) {
                // A timeout does not stop the load itself. If that load succeeds later, onAdLoaded
                // sees the task is no longer idle and caches the ad.
                if (state == STATE_IDLE) {
                    Logger2.debugFormatted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + request, placementId);
                    state = STATE_TIMED_OUT;
                    onTaskFinished(false);
                }
            }
        }

        /**
         * 任务状态描述，用于日志输出
         */
        public String describeState() {
            // Used only by logTaskStates.
            switch (state) {
                case STATE_IDLE:
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                case STATE_LOADED:
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                case STATE_FAILED:
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                case STATE_TIMED_OUT:
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                default:
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
    }

}
