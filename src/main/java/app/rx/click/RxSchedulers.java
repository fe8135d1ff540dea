package app.rx.click;

import android.view.View;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Publisher;

import u1002.u197_2;

import u166.u135_2;
import u166.u29f_2;
import u166.u3d2_2;
import u166.u490_2;
import u166.u5dc_2;
import u166.u673_2;
import u166.u9bd_2;
import u166.uf4c_2;
import u166.uf55_2;

import u493.u1ad_2;
import u493.u279_2;
import u493.u570_2;
import u493.u585_2;

import uf4b.u84b_2;
import uf4b.ueb3_2;

/**
 * Static helpers around the reactive types: view click streams, retry handlers, polling, delayed
 * or background runs, and scheduler pairings.
 */
public class RxSchedulers {
    // ============================================================
    // ✅ 点击监听：输出 Object(token)
    // ============================================================

    public static ClickObservable clicks(View view) {
        return ClickObservable.clicks(view);
    }

    public static LongClickObservable longClicks(View view) {
        return LongClickObservable.longClicks(view);
    }

    // ============================================================
    // ✅ retry / poll / timer
    // ============================================================

    /**
     * 固定间隔重试：判定通过且未超过 maxRetries 次时，等待 delay 后重试
     */
    public static u585_2<u673_2<Throwable>, Publisher<?>> retryFixedDelay(
            final u1ad_2<? super Throwable> predicate,
            final int maxRetries,
            final long delay,
            final TimeUnit timeUnit) {

        // The counter lives in this handler instance and never resets. A handler built once and
        // reused across chains shares one retry budget, so build a new one per chain.
        return new u585_2<u673_2<Throwable>, Publisher<?>>() {
            public final AtomicInteger retryCounter = new AtomicInteger();

            private boolean shouldRetry(u1ad_2<? super Throwable> predicate,
                                        int maxRetries,
                                        Throwable throwable) throws Throwable {
                // A null predicate retries every error. With getAndIncrement, maxRetries = 3 lets
                // errors through at counts 0, 1 and 2, and the fourth error is rethrown;
                // maxRetries <= 0 never retries. The error is thrown back rather than false being
                // returned, so this method only ever returns true.
                if ((predicate != null && !predicate.test(throwable))
                        || retryCounter.getAndIncrement() >= maxRetries) {
                    throw throwable;
                }
                return true;
            }

            @Override
            public Publisher<?> apply(u673_2<Throwable> throwableStream) {
                // Every admitted error waits the same fixed delay before the next attempt.
                return throwableStream
                        .ডঠ(throwable -> shouldRetry(predicate, maxRetries, throwable))
                        .ঝফ(ignored -> u673_2.ষস(delay, timeUnit));
            }
        };
    }

    /**
     * 指数退避重试：等待时长为 2 的已重试次数次幂
     */
    public static u585_2<u673_2<Throwable>, Publisher<?>> retryExponentialBackoff(
            final u1ad_2<? super Throwable> predicate,
            final int maxRetries,
            final TimeUnit timeUnit) {

        // The counter has the same per-instance, never-reset rule as in retryFixedDelay.
        return new u585_2<u673_2<Throwable>, Publisher<?>>() {
            public final AtomicInteger retryCounter = new AtomicInteger();

            private boolean shouldRetry(u1ad_2<? super Throwable> predicate,
                                        int maxRetries,
                                        Throwable throwable) throws Throwable {
                if ((predicate != null && !predicate.test(throwable))
                        || retryCounter.getAndIncrement() >= maxRetries) {
                    throw throwable;
                }
                return true;
            }

            // The counter was already advanced by shouldRetry in the step before. The first retry
            // therefore waits 2 units, then 4, then 8; with maxRetries 5 the longest wait is 2^5 =
            // 32 units.
            private Publisher exponentialDelay(TimeUnit timeUnit, Throwable t) throws Throwable {
                // There is no base delay, so the unit alone sets the scale: 2 seconds or 2
                // milliseconds.
                long delay = (long) Math.pow(2, retryCounter.get());
                return u673_2.ষস(delay, timeUnit);
            }

            @Override
            public Publisher<?> apply(u673_2<Throwable> throwableStream) {
                return throwableStream
                        .ডঠ(throwable -> shouldRetry(predicate, maxRetries, throwable))
                        .ঝফ(t -> exponentialDelay(timeUnit, t));
            }
        };
    }

    /**
     * 轮询：按 period 计数，累计时长达到 timeout 后才发射给 onNext（timeout 为 0 时不发射）
     */
    public static ueb3_2 pollWithTimeout(final long initialDelay,
                                         final long period,
                                         final long timeout,
                                         final TimeUnit timeUnit,
                                         final u279_2<Long> onNext,
                                         final u570_2 onComplete) {

        // Ticks are only counted, and onNext receives the tick number, not elapsed time. Errors
        // are only printed, never passed to the caller.
        return uf55_2.ভদ(initialDelay, period, timeUnit)
                .ধঞ(aLong -> isIntervalElapsed(timeout, period, aLong))
                .ডথ(ObservableTransforms.asyncComputationTransformer())
                .ঙর(aLong -> acceptLong(onNext, aLong), Throwable::printStackTrace,
                        () -> runIfNotNull(onComplete));
    }

    // ----------------------------
    // helpers
    // ----------------------------
    public static boolean isIntervalElapsed(long timeout, long period, Long aLong) throws Throwable {
        // A timeout of 0 means never: no tick passes and onNext is never called.
        if (timeout == 0) return false;
        // Example: period 500 and timeout 2000 let ticks 4, 5, 6 and onward pass. Once reached,
        // every later tick passes too, not only the first.
        return ((aLong * period) >= timeout);
    }

    /**
     * A null callback is skipped, so onNext and onComplete are both optional.
     */
    public static void acceptLong(u279_2 c, Long v) throws Throwable {
        if (c != null) c.accept(v);
    }

    public static void runIfNotNull(u570_2 a) throws Throwable {
        if (a != null) a.run();
    }

    public static void acceptValue(u279_2 consumer, Object value) throws Throwable {
        if (consumer != null) consumer.accept(value);
    }

    /**
     * The trace is always printed first, even when a consumer is given.
     */
    public static void acceptError(u279_2 consumer, Throwable throwable) throws Throwable {
        throwable.printStackTrace();
        if (consumer != null) {
            consumer.accept(throwable);
        }
    }

    public static void runAction(u570_2 action) throws Throwable {
        if (action != null) action.run();
    }

    public static ueb3_2 timerThenRun(long delay, TimeUnit timeUnit, u570_2 action) {
        // With a null action this returns at once without starting a timer.
        if (null == action) return u84b_2.ঙ();
        return u490_2.সথ(delay, timeUnit)
                .ন(CompletableTransforms.asyncComputationTransformer()).জপ(action, Throwable::printStackTrace);
    }

    public static ueb3_2 runAsyncThenRun(Runnable runnable, u570_2 action) {
        // With a null runnable nothing runs and action is skipped as well. A null action alone is
        // allowed, because runAction skips it.
        if (null == runnable) return u84b_2.ঙ();
        return u490_2.ধশ(runnable)
                .ন(CompletableTransforms.asyncNewThreadTransformer())
                .জপ(() -> runAction(action), Throwable::printStackTrace);
    }

    public static <T> ueb3_2 callAsync(Callable<T> callable, u279_2<T> onSuccess, u279_2<Throwable> onError) {
        // onSuccess and onError may each be null; the error is printed either way.
        return u9bd_2.ভ৭(callable)
                .ক(SingleTransforms.asyncNewThreadTransformer())
                .গঢ(value -> acceptValue(onSuccess, value),
                        throwable -> acceptError(onError, throwable));
    }
    // ============================================================
    // ✅ 调度器组合：
    //  - async*：在指定调度器订阅，并切回主线程观察
    //  - 其余：只指定订阅所在的调度器
    // ============================================================

    public static class CompletableTransforms {
        /**
         * These five pairings are repeated in ObservableTransforms and SingleTransforms, so change
         * all three together.
         */
        public static u166.u279_2 asyncIoTransformer() {
            return CompletableTransforms::ioSubscribeMain;
        }
        public static u166.u279_2 newThreadTransformer() {
            return CompletableTransforms::newThreadSubscribe;
        }
        public static u166.u279_2 asyncComputationTransformer() {
            return CompletableTransforms::computationSubscribeMain;
        }
        public static u166.u279_2 asyncNewThreadTransformer() {
            return CompletableTransforms::newThreadSubscribeMain;
        }
        public static u166.u279_2 ioTransformer() {
            return CompletableTransforms::ioSubscribe;
        }

        /**
         * u197_2 is imported from u1002. The main-thread side is a different class with the same
         * simple name, so it needs the full name u550.u197_2.
         */
        public static u29f_2 ioSubscribeMain(u490_2 upstream) {
            return upstream.মঠ(u197_2.ঝ()).ভষ(u550.u197_2.খ());
        }
        public static u29f_2 newThreadSubscribe(u490_2 upstream) {
            return upstream.মঠ(u197_2.দ());
        }
        public static u29f_2 computationSubscribeMain(u490_2 upstream) {
            return upstream.মঠ(u197_2.ঙ()).ভষ(u550.u197_2.খ());
        }
        public static u29f_2 newThreadSubscribeMain(u490_2 upstream) {
            return upstream.মঠ(u197_2.দ()).ভষ(u550.u197_2.খ());
        }
        public static u29f_2 ioSubscribe(u490_2 upstream) {
            return upstream.মঠ(u197_2.ঝ());
        }
    }

    public static class ObservableTransforms {
        public static <T> u5dc_2<T, T> asyncIoTransformer() {
            return ObservableTransforms::ioSubscribeMain;
        }
        public static <T> u5dc_2<T, T> newThreadTransformer() {
            return ObservableTransforms::newThreadSubscribe;
        }
        public static <T> u5dc_2<T, T> asyncComputationTransformer() {
            return ObservableTransforms::computationSubscribeMain;
        }
        public static <T> u5dc_2<T, T> asyncNewThreadTransformer() {
            return ObservableTransforms::newThreadSubscribeMain;
        }
        public static <T> u5dc_2<T, T> ioTransformer() {
            return ObservableTransforms::ioSubscribe;
        }

        public static uf4c_2 ioSubscribeMain(uf55_2 upstream) {
            return upstream.টফ(u197_2.ঝ()).ফছ(u550.u197_2.খ());
        }
        public static uf4c_2 newThreadSubscribe(uf55_2 upstream) {
            return upstream.টফ(u197_2.দ());
        }
        public static uf4c_2 computationSubscribeMain(uf55_2 upstream) {
            return upstream.টফ(u197_2.ঙ()).ফছ(u550.u197_2.খ());
        }
        public static uf4c_2 newThreadSubscribeMain(uf55_2 upstream) {
            return upstream.টফ(u197_2.দ()).ফছ(u550.u197_2.খ());
        }
        public static uf4c_2 ioSubscribe(uf55_2 upstream) {
            return upstream.টফ(u197_2.ঝ());
        }
    }

    public static class SingleTransforms {
        public static <T> u3d2_2<T, T> asyncIoTransformer() {
            return SingleTransforms::ioSubscribeMain;
        }
        public static <T> u3d2_2<T, T> newThreadTransformer() {
            return SingleTransforms::newThreadSubscribe;
        }
        public static <T> u3d2_2<T, T> asyncComputationTransformer() {
            return SingleTransforms::computationSubscribeMain;
        }
        public static <T> u3d2_2<T, T> asyncNewThreadTransformer() {
            return SingleTransforms::newThreadSubscribeMain;
        }
        public static <T> u3d2_2<T, T> ioTransformer() {
            return SingleTransforms::ioSubscribe;
        }

        public static u135_2 ioSubscribeMain(u9bd_2 upstream) {
            return upstream.খজ(u197_2.ঝ()).থন(u550.u197_2.খ());
        }
        public static u135_2 newThreadSubscribe(u9bd_2 upstream) {
            return upstream.খজ(u197_2.দ());
        }
        public static u135_2 computationSubscribeMain(u9bd_2 upstream) {
            return upstream.খজ(u197_2.ঙ()).থন(u550.u197_2.খ());
        }
        public static u135_2 newThreadSubscribeMain(u9bd_2 upstream) {
            return upstream.খজ(u197_2.দ()).থন(u550.u197_2.খ());
        }
        public static u135_2 ioSubscribe(u9bd_2 upstream) {
            return upstream.খজ(u197_2.ঝ());
        }
    }
}
