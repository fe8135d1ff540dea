/*
 * Runs one ad-unit load through a waterfall of mediation configs. The caller delivers the config
 * list through onResult, which sizes the per-slot state and result arrays and hands off to a
 * background thread. Outside bidding mode, that thread first looks for a cached ad; otherwise
 * loadAll starts each config in turn and blocks on a per-slot Condition until the platform
 * callback signals or the timeout passes. Every callback updates the shared arrays under one
 * ReentrantLock. The reported flag makes sure only the first success or the final combined error
 * reaches the callback on the main thread, and cancel clears that callback.
 */
package com.prisavia.mediation.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ad2.AdConfig;
import central.AppContext;
import app.core.BackgroundExecutor;
import app.core.Logger2;
import app.oaid.ErrorInfo;
import app.mediation.InitCallback;
import app.loader.AdLoadCallback;
import app.loader.AdLoader;
import app.loader.LoaderRegistry;
import app.queue.AdCacheEntry;
import app.queue.PositionKeyedQueue;
import app.queue.AdTypeKeyedQueue;
import app.ad.report.AdReportHelper;

import com.prisavia.mediation.core.ad.AdContract;
import com.prisavia.mediation.config.SdkInitManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import codec.StringDecoder;

/**
 * One instance serves one load. A second onResult is ignored, and a cancelled instance ignores
 * onResult entirely.
 */
public class MediationLoader implements LoadHandler {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Per-slot states stored in states[]. Slots start at STATE_PENDING, because that is the int
     * array default.
     */
    public static final int STATE_PENDING = 0;
    public static final int STATE_FILLED = 1;
    public static final int STATE_FAILED = -1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_SKIPPED = 3;

    /**
     * Upper bound, in milliseconds, that loadAll waits for each slot before moving on. The slot's
     * request keeps running after the wait ends.
     */
    public static final int LOAD_TIMEOUT_MS = 3000;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public final WeakReference<Context> contextRef;
    public final String adUnitId;
    public final int adType;
    public final String requestId;
    public final boolean bidding;
    /**
     * Guards states, results and callback. Each Condition handed to a request is created from this
     * lock.
     */
    public final Lock lock = new ReentrantLock();
    public final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Set exactly once, by whichever path first claims the final outcome. After that, new slots
     * are skipped and later fills are not delivered.
     */
    public final AtomicBoolean reported = new AtomicBoolean(false);
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final AtomicInteger currentIndex = new AtomicInteger(0);

    /**
     * The config list and the two arrays are parallel and indexed by waterfall position. They stay
     * null until onResult accepts a non-empty list.
     */
    public List<AdConfig> requests;
    public Map<String, Object> extras;
    public int[] states;
    public LoadResult[] results;
    public AdRequester.Callback callback;

    /**
     * The context is held weakly; getContext falls back to the application context once it has
     * been collected.
     */
    public MediationLoader(Context context, String adUnitId, int adType, String requestId, AdRequester.Callback callback, boolean bidding) {
        this.contextRef = new WeakReference<>(context);
        this.adUnitId = adUnitId;
        this.adType = adType;
        this.requestId = requestId;
        this.callback = callback;
        this.bidding = bidding;
    }

    /**
     * The static bridges below let the anonymous callbacks reach instance methods; each one only
     * forwards its arguments.
     */
    public static void notifyRequestFailed(MediationLoader loader, int index, AdConfig epom, ErrorInfo errorInfo, Condition condition) {
        loader.onRequestFailed(index, epom, errorInfo, condition);
    }

    public static void launchRequest(MediationLoader loader, int index, AdConfig epom, Condition condition) {
        loader.startRequest(index, epom, condition);
    }

    public static String getAdUnitId(MediationLoader loader) {
        return loader.adUnitId;
    }

    public static void notifyAdLoaded(MediationLoader loader, int index, AdConfig epom, AdContract ad, Condition condition) {
        loader.storeResult(index, epom, ad, condition);
    }

    @Override
    public void onResult(List<AdConfig> adConfigs, Map<String, Object> extras) {
        if (cancelled.get()) {
            Logger2.warnFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitId);
            return;
        }

        // A compare-and-set keeps a repeated onResult from rebuilding the arrays while a load is
        // running.
        if (!started.compareAndSet(false, true)) {
            Logger2.warnFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitId);
            return;
        }

        // Bidding and non-bidding loads report different event codes; the same split is used in
        // cancel and startRequest.
        reportEvent(bidding ? 119 : 118, adType, -1, "");

        // A null or empty list fails at once with code 1000002. The arrays are never allocated in
        // that case, so nothing below runs.
        if (adConfigs == null || adConfigs.isEmpty()) {
            failWith(ErrorInfo.fromCode(1000002));
            return;
        }

        requests = adConfigs;
        this.extras = extras;
        states = new int[requests.size()];
        results = new LoadResult[requests.size()];

        // Cache lookup and the blocking waits run off the caller's thread.
        BackgroundExecutor.getInstance().execute(this::tryCachedRequests);
    }

    @Override
    public void cancel() {
        // Once a result has been claimed, cancelling does nothing, so the delivered ad or error
        // stands.
        if (reported.get()) {
            Logger2.warnFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitId);
            return;
        }

        try {
            lock.lock();
            if (cancelled.compareAndSet(false, true)) {
                reportEvent(bidding ? 122 : 121, adType, -1, "");
                Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitId);
            }
            // Cleared even on a repeated cancel. Any later dispatch then finds no callback: an ad
            // is recycled and an error is dropped.
            callback = null;
        } finally {
            lock.unlock();
        }
    }

    private void tryCachedRequests() {
        Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + requests.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidding, adUnitId);

        if (bidding) {
            Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitId);
        }

        // Holding the lock keeps cancel from interleaving with the cache scan.
        lock.lock();

        try {
            if (cancelled.get()) {
                Logger2.warnFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitId);
                return;
            }

            // Bidding loads skip the cache and always request every config.
            if (!bidding) {
                for (int i = 0; i < requests.size(); i++) {
                    AdConfig epom = requests.get(i);
                    Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + epom.getAdPlatformId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + epom.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + epom.getPositionId(), adUnitId);
                    AdContract ad = findCachedAd(epom);
                    if (ad != null) {
                        // The first cached hit, in list order, wins. The return skips loadAll, and
                        // the finally block still releases the lock.
                        deliverAsync(ad);
                        return;
                    }
                }
            }

        } finally {
            lock.unlock();
        }

        // Runs only after the finally block has released the lock, so request callbacks on other
        // threads can take it.
        loadAll();
    }

    /**
     * Tries the position-keyed queue first and then the type-keyed queue for the same config. It
     * returns null when neither yields an entry.
     */
    public final AdContract findCachedAd(AdConfig epom) {
        AdCacheEntry entry = PositionKeyedQueue.getInstance().poll(epom);
        if (entry != null) {
            Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitId);
            return entry.getAd();
        }
        entry = AdTypeKeyedQueue.getInstance().poll(epom);
        if (entry != null) {
            Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitId);
            return entry.getAd();
        }

        Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitId);

        return null;
    }

    // Requests run one after another; each waits for its result or the timeout.
    public final void loadAll() {
        Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitId);

        // Example with three configs, where slot 0 times out and slot 1 fills: slot 1 claims
        // reported, slot 2 is marked STATE_SKIPPED without a request, and the final
        // compare-and-set fails, so no error follows the ad.
        for (int i = 0; i < requests.size(); i++) {
            // After a cancel, every remaining slot is skipped instead of requested.
            if (cancelled.get()) {
                Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitId);
                states[i] = STATE_SKIPPED;
                continue;
            }

            if (reported.get()) {
                Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitId);
                states[i] = STATE_SKIPPED;
                continue;
            }

            currentIndex.set(i);
            AdConfig config = requests.get(i);
            // A null config is marked failed but leaves results[i] null, so buildCombinedError
            // skips it.
            if (config == null) {
                Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitId);
                states[i] = STATE_FAILED;
                continue;
            }

            // Each slot gets its own Condition, so a late signal from an earlier slot cannot wake
            // the wait for this one.
            final Condition condition = lock.newCondition();

            int finalI = i;
            BackgroundExecutor.getInstance().execute(() -> {
                runRequest(config, finalI, condition);
            });

            try {
                lock.lock();
                // The request may finish before this thread gets the lock. Its result is then
                // already stored, and waiting would only sit out the full timeout.
                if (results[i] == null) {
                    // await releases the lock while waiting, which lets the callback store its
                    // result and signal. On timeout the slot stays STATE_PENDING until its
                    // callback arrives.
                    boolean signalled = condition.await(LOAD_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                    if (!signalled) {
                        Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitId);
                    }
                }
            } catch (Exception e) {
                Logger2.errorFormattedWithThrowable(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage(), e, adUnitId);
            } finally {
                lock.unlock();
            }
        }
        // Every request has answered or timed out: a load that nothing filled fails here.
        if (reported.compareAndSet(false, true)) {
            failWith(buildCombinedError());
        }
    }

    private void runRequest(AdConfig epom, int index, Condition condition) {
        requestAd(epom, index, condition);
    }

    /**
     * Initializes the config's platform SDK before requesting. Both init outcomes end in either a
     * started load or a failure report for this slot.
     */
    public final void requestAd(AdConfig epom, int index, Condition condition) {
        Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + epom.getAdPlatformId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + epom.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + epom.getPositionId(), adUnitId);

        final int platformId = epom.getAdPlatformId();
        SdkInitManager.getSharedInstance().initByType(getContext(), platformId, new InitCallback() {
            @Override
            public void onSuccess() {
                Logger2.debugFormatted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + platformId + StringDecoder.decode(new byte[]{}, new byte[]{}), getAdUnitId(MediationLoader.this));

                try {
                    launchRequest(MediationLoader.this, index, epom, condition);

                } catch (Exception e) {
                    Logger2.errorFormattedWithThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage(), e, getAdUnitId(MediationLoader.this));
                    // An exception while starting the request becomes code 1000008, with the
                    // platform id and the exception message appended.
                    ErrorInfo error = ErrorInfo.fromCode(1000008).appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + platformId + StringDecoder.decode(new byte[]{}, new byte[]{})).appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                    notifyRequestFailed(MediationLoader.this, index, epom, error, condition);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger2.errorFormatted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + platformId + StringDecoder.decode(new byte[]{}, new byte[]{}), getAdUnitId(MediationLoader.this));
                notifyRequestFailed(MediationLoader.this, index, epom, errorInfo, condition);
            }
        });
    }

    /**
     * Records a slot's failure and wakes the waiting loadAll.
     */
    public final void onRequestFailed(int index, AdConfig epom, ErrorInfo errorInfo, Condition condition) {
        Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + epom.getAdPlatformId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + epom.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + epom.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo.code + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo.message, adUnitId);

        try {
            lock.lock();
            // Failures are marked STATE_LOADED, which is not STATE_PENDING, so they count as
            // finished for allStatesDone.
            states[index] = STATE_LOADED;
            results[index] = LoadResult.ofFailure(epom, errorInfo);
            // Slots that loadAll has not reached are still pending, so this fires only when the
            // failing slot is the last one outstanding.
            if (allStatesDone() && reported.compareAndSet(false, true)) {
                failWith(buildCombinedError());
            }

            // Signalled under the lock, after the result is stored, so the waiter sees
            // results[index] set.
            condition.signal();
        } finally {
            lock.unlock();
        }
    }

    public final void startRequest(int index, AdConfig epom, Condition condition) {
        AdLoader loader = LoaderRegistry.createLoaderFor(epom);

        // No loader for the config fails the slot with code 1000003 and reports no load event.
        if (loader == null) {
            onRequestFailed(index, epom, ErrorInfo.fromCode(1000003), condition);
            return;
        }

        reportEvent(8, epom.getAdType(), epom.getAdPlatformId(), epom.getPositionId());

        if (bidding) {
            reportEvent(103, epom.getAdType(), epom.getAdPlatformId(), epom.getPositionId());
        }

        Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + epom, adUnitId);

        // The loader's outcome comes back through the static bridges, on whatever thread the
        // loader chooses.
        loader.load(getContext(), buildExtras(epom), new AdLoadCallback() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                notifyRequestFailed(MediationLoader.this, index, epom, errorInfo, condition);
            }

            @Override
            public void onSuccess(AdContract ad) {
                notifyAdLoaded(MediationLoader.this, index, epom, ad, condition);
            }
        });
    }

    /**
     * Builds a fresh map per request, so per-config entries never leak into the shared extras. The
     * config and the bidding flag are written last and override same-named keys from extras.
     */
    public final Map<String, Object> buildExtras(AdConfig epom) {
        Map<String, Object> merged = new HashMap<>();
        if (extras != null) {
            merged.putAll(extras);
        }
        merged.put(StringDecoder.decode(new byte[]{}, new byte[]{}), epom);
        merged.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
        return merged;
    }

    public final void storeResult(int index, AdConfig epom, AdContract ad, Condition condition) {
        Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + epom.getAdPlatformId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + epom.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + epom.getPositionId(), adUnitId);

        try {
            lock.lock();
            states[index] = STATE_FILLED;
            results[index] = LoadResult.ofSuccess(epom, ad);

            // In bidding mode every fill is queued by ad type, including the one that claims the
            // result.
            if (bidding) {
                AdTypeKeyedQueue.getInstance().offer(new AdCacheEntry(epom, ad));
            }

            // A fill that arrives after a cancel or after another outcome was claimed is not
            // delivered. Outside bidding it is queued by position, where findCachedAd can serve a
            // later load.
            if (cancelled.get() || !reported.compareAndSet(false, true)) {
                if (!bidding) {
                    PositionKeyedQueue.getInstance().offer(new AdCacheEntry(epom, ad));
                }
            } else {
                // In bidding mode the ad stays in the queue and no instance is handed out.
                deliverAsync(bidding ? null : ad);
            }

            // Wakes loadAll for this slot even when the ad was only cached.
            condition.signal();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Hands the ad to the main thread; in bidding mode the value passed is null.
     */
    public final void deliverAsync(AdContract ad) {
        Logger2.debugFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ad, adUnitId);
        runOnMain(() -> dispatchSuccess(ad));
    }

    public final void failWith(ErrorInfo error) {
        Logger2.errorFormatted(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error, adUnitId);
        runOnMain(() -> dispatchError(error));
    }

    /**
     * True when no slot is STATE_PENDING. Failed, filled, skipped and failed-by-error slots all
     * count as done.
     */
    public final boolean allStatesDone() {
        for (int state : states) {
            if (state == STATE_PENDING) {
                return false;
            }
        }
        return true;
    }

    private void dispatchSuccess(AdContract ad) {
        try {
            lock.lock();
            // The callback is null after cancel. An ad that can no longer be delivered is recycled
            // instead.
            if (callback == null) {
                if (ad != null) {
                    ad.recycle();
                }
            } else {
                if (ad != null) {
                    ad.setAdUnitId(requestId);
                    ad.setRequestId(adUnitId);
                }
                // In bidding mode the callback receives null and finds the ad through the
                // type-keyed queue.
                callback.onSuccess(ad);
            }
        } finally {
            lock.unlock();
        }
    }

    private void dispatchError(ErrorInfo error) {
        try {
            lock.lock();
            // Errors that arrive after a cancel are dropped silently.
            if (callback != null) {
                callback.onError(error);
            }
        } finally {
            lock.unlock();
        }
    }

    public final Context getContext() {
        Context context = contextRef.get();
        // Falls back to the application context when the weakly held context is gone.
        return context == null ? AppContext.getContext() : context;
    }

    public final void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs inline and synchronously; from any other thread it
        // is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    /**
     * Folds every stored slot result into one code 1000005 error. Each segment carries the slot's
     * platform, type, position, and error code and message.
     */
    public final ErrorInfo buildCombinedError() {
        ErrorInfo errorInfo = ErrorInfo.fromCode(1000005);
        errorInfo.appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (int i = 0; i < results.length; i++) {
            LoadResult entry = results[i];
            // Skipped or invalid requests leave no result behind.
            if (entry == null) {
                continue;
            }
            AdConfig config = entry.getData();
            ErrorInfo error = entry.getError();
            errorInfo.appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getAdPlatformId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.code + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.message);
            // The separator is skipped only after the last array index, whether or not that slot
            // holds a result.
            if (i != results.length - 1) {
                errorInfo.appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        errorInfo.appendMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return errorInfo;
    }

    public final void reportEvent(int eventType, int adType, int platform, String positionId) {
        // Only the ad unit, request id, event code, ad type, platform and position vary; the
        // remaining arguments are fixed placeholders.
        AdReportHelper.reportAdShow(adUnitId, "", adType, eventType, requestId, platform, positionId, -1, "", "", 0.0, null);
    }
}
