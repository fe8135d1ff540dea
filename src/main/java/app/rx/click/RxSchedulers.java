/*
 * Gathers reactive helpers: click and long-click streams for views, retry policies shaped for
 * retryWhen, a counted poll, timer and background-call shortcuts, and transformers that pick the
 * subscription and observation schedulers. The poll, timer and background helpers all pass through
 * the async transformers below. Their work therefore starts on a computation or new thread, while
 * results, completion and error callbacks run on the main thread. Null callbacks are skipped, and
 * errors reaching these helpers are printed rather than rethrown to the caller.
 */
package app.rx.click;

import android.view.View;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Publisher;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.CompletableTransformer;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxSchedulers {
    // ============================================================
    // ✅ 点击监听：输出 Object(token)
    // ============================================================

    public static ClickObservable clicks(View view) {
        return ClickObservable.clicks(view);
    }

    /**
     * Without a predicate, every long click is emitted and reported to the view as consumed.
     */
    public static LongClickObservable longClicks(View view) {
        return LongClickObservable.longClicks(view);
    }

    // ============================================================
    // ✅ retry / poll / timer
    // ============================================================

    /**
     * 固定间隔重试：判定通过且未超过 maxRetries 次时，等待 delay 后重试
     */
    public static Function<Flowable<Throwable>, Publisher<?>> retryFixedDelay(
            final Predicate<? super Throwable> predicate,
            final int maxRetries,
            final long delay,
            final TimeUnit timeUnit) {

        // The returned function fits retryWhen on a Flowable. Each upstream error arrives on
        // throwableStream, each item the returned Publisher emits triggers a resubscription, and
        // an error from it ends the retried stream with that error.
        return new Function<Flowable<Throwable>, Publisher<?>>() {
            // The count lives in this function instance and is never reset. Reusing one instance
            // across several retryWhen calls or subscriptions therefore shares a single retry
            // budget.
            public final AtomicInteger retryCounter = new AtomicInteger();

            private boolean shouldRetry(Predicate<? super Throwable> predicate,
                                        int maxRetries,
                                        Throwable throwable) throws Throwable {
                // A null predicate accepts every error. The predicate runs first, so an error it
                // rejects is rethrown without spending a retry. Example with maxRetries 2:
                // getAndIncrement returns 0 and 1 for the first two errors, which pass, and 2 for
                // the third, which is rethrown.
                if ((predicate != null && !predicate.test(throwable))
                        || retryCounter.getAndIncrement() >= maxRetries) {
                    // Throwing inside filter errors the throwable stream, and retryWhen passes
                    // that error downstream as the final result.
                    throw throwable;
                }
                return true;
            }

            @Override
            public Publisher<?> apply(Flowable<Throwable> throwableStream) {
                // Each accepted error maps to one timer that emits once after delay, and that
                // single emission is the resubscribe signal. With maxRetries 0 the first error
                // fails at once.
                return throwableStream
                        .filter(throwable -> shouldRetry(predicate, maxRetries, throwable))
                        .flatMap(ignored -> Flowable.timer(delay, timeUnit));
            }
        };
    }

    /**
     * 指数退避重试：等待时长为 2 的已重试次数次幂
     */
    public static Function<Flowable<Throwable>, Publisher<?>> retryExponentialBackoff(
            final Predicate<? super Throwable> predicate,
            final int maxRetries,
            final TimeUnit timeUnit) {

        return new Function<Flowable<Throwable>, Publisher<?>>() {
            // Holds a retry budget shared across uses of this instance, as in retryFixedDelay, and
            // also sets the wait computed below.
            public final AtomicInteger retryCounter = new AtomicInteger();

            private boolean shouldRetry(Predicate<? super Throwable> predicate,
                                        int maxRetries,
                                        Throwable throwable) throws Throwable {
                if ((predicate != null && !predicate.test(throwable))
                        || retryCounter.getAndIncrement() >= maxRetries) {
                    throw throwable;
                }
                return true;
            }

            private Publisher exponentialDelay(TimeUnit timeUnit, Throwable t) throws Throwable {
                // The counter is read after shouldRetry has already incremented it, so the first
                // retry waits 2 units, not 1. Example with maxRetries 3: the waits are 2, 4 and 8
                // units, and the fourth error is rethrown.
                long delay = (long) Math.pow(2, retryCounter.get());
                return Flowable.timer(delay, timeUnit);
            }

            @Override
            public Publisher<?> apply(Flowable<Throwable> throwableStream) {
                // For each error, filter runs before flatMap, so the count that exponentialDelay
                // reads already includes the current retry.
                return throwableStream
                        .filter(throwable -> shouldRetry(predicate, maxRetries, throwable))
                        .flatMap(t -> exponentialDelay(timeUnit, t));
            }
        };
    }

    /**
     * 轮询：按 period 计数，累计时长达到 timeout 后才发射给 onNext（timeout 为 0 时不发射）
     */
    public static Disposable pollWithTimeout(final long initialDelay,
                                         final long period,
                                         final long timeout,
                                         final TimeUnit timeUnit,
                                         final Consumer<Long> onNext,
                                         final Action onComplete) {

        // Ticks are only counted, and onNext receives the tick number, not elapsed time; the first
        // tick at the timeout ends the poll. Errors are only printed, never passed to the caller.
        return Observable.interval(initialDelay, period, timeUnit)
                .filter(tick -> isIntervalElapsed(timeout, period, tick))
                .take(1)
                .compose(ObservableTransforms.asyncComputationTransformer())
                .subscribe(tick -> acceptLong(onNext, tick), Throwable::printStackTrace,
                        () -> runIfNotNull(onComplete));
    }

    // ----------------------------
    // helpers
    // ----------------------------
    public static boolean isIntervalElapsed(long timeout, long period, Long tick) throws Throwable {
        // With timeout 0 no tick ever passes. The poll then never calls onNext or onComplete and
        // keeps ticking until the returned handle is disposed.
        if (timeout == 0) return false;
        // The tick number times period leaves out initialDelay. Example with period 2 and timeout
        // 5: ticks 0, 1 and 2 give 0, 2 and 4 and fail, while tick 3 gives 6 and passes, so the
        // poll ends on tick 3.
        return ((tick * period) >= timeout);
    }

    /**
     * The raw Consumer takes the Long tick without a generic check. A null consumer makes the tick
     * a no-op, while onComplete still runs afterwards.
     */
    public static void acceptLong(Consumer c, Long v) throws Throwable {
        if (c != null) c.accept(v);
    }

    /**
     * Runs the poll's completion action; a null action leaves completion with nothing to do.
     */
    public static void runIfNotNull(Action a) throws Throwable {
        if (a != null) a.run();
    }

    /**
     * Feeds callAsync's success value; with a null consumer the result is dropped.
     */
    public static void acceptValue(Consumer consumer, Object value) throws Throwable {
        if (consumer != null) consumer.accept(value);
    }

    /**
     * The stack trace is printed before the consumer runs and whether or not one is given.
     * Anything the consumer throws leaves RxJava's error callback and goes to RxJava's global
     * error handler.
     */
    public static void acceptError(Consumer consumer, Throwable throwable) throws Throwable {
        throwable.printStackTrace();
        if (consumer != null) {
            consumer.accept(throwable);
        }
    }

    /**
     * Lets runAsyncThenRun take a null follow-up action: the runnable still runs, and completion
     * then does nothing.
     */
    public static void runAction(Action action) throws Throwable {
        if (action != null) action.run();
    }

    public static Disposable timerThenRun(long delay, TimeUnit timeUnit, Action action) {
        // A null action returns an already-disposed handle and schedules nothing, so callers can
        // dispose the result without a null check.
        if (null == action) return Disposable.disposed();
        // Completable.timer waits on the computation scheduler, and observeOn then runs the action
        // on the main thread. Disposing the handle before delay ends cancels the action.
        return Completable.timer(delay, timeUnit)
                .compose(CompletableTransforms.asyncComputationTransformer()).subscribe(action, Throwable::printStackTrace);
    }

    public static Disposable runAsyncThenRun(Runnable runnable, Action action) {
        // With a null runnable nothing runs, and the follow-up action is skipped as well.
        if (null == runnable) return Disposable.disposed();
        // Schedulers.newThread gives the runnable a fresh thread on each call. The action runs on
        // the main thread only after the runnable returns normally; if the runnable throws, the
        // action is skipped and the error is printed.
        return Completable.fromRunnable(runnable)
                .compose(CompletableTransforms.asyncNewThreadTransformer())
                .subscribe(() -> runAction(action), Throwable::printStackTrace);
    }

    public static <T> Disposable callAsync(Callable<T> callable, Consumer<T> onSuccess, Consumer<Throwable> onError) {
        // The callable runs on a fresh thread, and both consumers run on the main thread. RxJava's
        // fromCallable rejects a null return, so a null result arrives as a NullPointerException
        // through the error path.
        return Single.fromCallable(callable)
                .compose(SingleTransforms.asyncNewThreadTransformer())
                .subscribe(value -> acceptValue(onSuccess, value),
                        throwable -> acceptError(onError, throwable));
    }
    // ============================================================
    // ✅ 调度器组合：
    //  - async*：在指定调度器订阅，并切回主线程观察
    //  - 其余：只指定订阅所在的调度器
    // ============================================================

    public static class CompletableTransforms {
        /**
         * Each factory returns a method reference to one of the static methods below, which apply
         * the scheduler pair to the upstream.
         */
        public static CompletableTransformer asyncIoTransformer() {
            return CompletableTransforms::ioSubscribeMain;
        }
        public static CompletableTransformer newThreadTransformer() {
            return CompletableTransforms::newThreadSubscribe;
        }
        public static CompletableTransformer asyncComputationTransformer() {
            return CompletableTransforms::computationSubscribeMain;
        }
        public static CompletableTransformer asyncNewThreadTransformer() {
            return CompletableTransforms::newThreadSubscribeMain;
        }
        public static CompletableTransformer ioTransformer() {
            return CompletableTransforms::ioSubscribe;
        }

        public static CompletableSource ioSubscribeMain(Completable upstream) {
            // observeOn hands every downstream signal to the main looper as a posted task, so
            // callbacks run later even when the chain already runs on the main thread.
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        public static CompletableSource newThreadSubscribe(Completable upstream) {
            // With no observeOn, downstream callbacks stay on the thread where upstream signals,
            // here the new thread.
            return upstream.subscribeOn(Schedulers.newThread());
        }
        public static CompletableSource computationSubscribeMain(Completable upstream) {
            return upstream.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        }
        public static CompletableSource newThreadSubscribeMain(Completable upstream) {
            return upstream.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        }
        public static CompletableSource ioSubscribe(Completable upstream) {
            return upstream.subscribeOn(Schedulers.io());
        }
    }

    /**
     * The static methods take raw Observable, so one method reference serves a transformer for any
     * T through an unchecked conversion.
     */
    public static class ObservableTransforms {
        public static <T> ObservableTransformer<T, T> asyncIoTransformer() {
            return ObservableTransforms::ioSubscribeMain;
        }
        public static <T> ObservableTransformer<T, T> newThreadTransformer() {
            return ObservableTransforms::newThreadSubscribe;
        }
        public static <T> ObservableTransformer<T, T> asyncComputationTransformer() {
            // pollWithTimeout uses this. Observable.interval ticks on its own scheduler, so
            // subscribeOn here moves only the subscription step, and observeOn moves the ticks and
            // completion onto the main thread.
            return ObservableTransforms::computationSubscribeMain;
        }
        public static <T> ObservableTransformer<T, T> asyncNewThreadTransformer() {
            return ObservableTransforms::newThreadSubscribeMain;
        }
        public static <T> ObservableTransformer<T, T> ioTransformer() {
            return ObservableTransforms::ioSubscribe;
        }

        public static ObservableSource ioSubscribeMain(Observable upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        public static ObservableSource newThreadSubscribe(Observable upstream) {
            return upstream.subscribeOn(Schedulers.newThread());
        }
        public static ObservableSource computationSubscribeMain(Observable upstream) {
            return upstream.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        }
        public static ObservableSource newThreadSubscribeMain(Observable upstream) {
            return upstream.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        }
        public static ObservableSource ioSubscribe(Observable upstream) {
            return upstream.subscribeOn(Schedulers.io());
        }
    }

    /**
     * This class gives Single the same scheduler pairs; callAsync uses asyncNewThreadTransformer
     * from here.
     */
    public static class SingleTransforms {
        public static <T> SingleTransformer<T, T> asyncIoTransformer() {
            return SingleTransforms::ioSubscribeMain;
        }
        public static <T> SingleTransformer<T, T> newThreadTransformer() {
            return SingleTransforms::newThreadSubscribe;
        }
        public static <T> SingleTransformer<T, T> asyncComputationTransformer() {
            return SingleTransforms::computationSubscribeMain;
        }
        public static <T> SingleTransformer<T, T> asyncNewThreadTransformer() {
            return SingleTransforms::newThreadSubscribeMain;
        }
        public static <T> SingleTransformer<T, T> ioTransformer() {
            return SingleTransforms::ioSubscribe;
        }

        public static SingleSource ioSubscribeMain(Single upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        public static SingleSource newThreadSubscribe(Single upstream) {
            return upstream.subscribeOn(Schedulers.newThread());
        }
        public static SingleSource computationSubscribeMain(Single upstream) {
            return upstream.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        }
        public static SingleSource newThreadSubscribeMain(Single upstream) {
            // Each subscription gets its own new thread for the callable, and the success or error
            // signal is then posted to the main thread.
            return upstream.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        }
        public static SingleSource ioSubscribe(Single upstream) {
            return upstream.subscribeOn(Schedulers.io());
        }
    }
}
