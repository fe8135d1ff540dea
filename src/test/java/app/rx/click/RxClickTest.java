package app.rx.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.subscribers.TestSubscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RxClickTest {

    @Test
    public void viewClicksBecomeThrottledEvents() throws Exception {
        View view = new View(RuntimeEnvironment.getApplication());
        TestObserver<Object> clicks = RxSchedulers.clicks(view).throttleFirst(600, TimeUnit.MILLISECONDS).test();
        view.performClick();
        view.performClick();
        clicks.assertValueCount(1);
        clicks.dispose();
        assertFalse(view.hasOnClickListeners());

        TestObserver<Object> longClicks = RxSchedulers.longClicks(view).test();
        assertTrue(view.performLongClick());
        longClicks.assertValueCount(1);

        TestObserver<Object> offMain = new TestObserver<>();
        Thread thread = new Thread(() -> RxSchedulers.clicks(view).subscribe(offMain));
        thread.start();
        thread.join();
        offMain.assertError(IllegalStateException.class);
    }

    @Test
    public void retryHandlersStopAfterTheirBudget() {
        AtomicInteger attempts = new AtomicInteger();
        Flowable<Object> failing = Flowable.defer(() -> {
            attempts.incrementAndGet();
            return Flowable.error(new IllegalStateException("down"));
        });
        TestSubscriber<Object> fixed = failing.retryWhen(RxSchedulers.retryFixedDelay(null, 2, 1, TimeUnit.MILLISECONDS)).test();
        fixed.awaitDone(5, TimeUnit.SECONDS).assertError(IllegalStateException.class);
        assertEquals(3, attempts.get());

        attempts.set(0);
        TestSubscriber<Object> backoff = failing.retryWhen(RxSchedulers.retryExponentialBackoff(
                t -> t instanceof IllegalStateException, 1, TimeUnit.MILLISECONDS)).test();
        backoff.awaitDone(5, TimeUnit.SECONDS).assertError(IllegalStateException.class);
        assertEquals(2, attempts.get());
    }

    @Test
    public void backgroundHelpersReportOnTheMainThread() throws Exception {
        List<String> done = new ArrayList<>();
        RxSchedulers.timerThenRun(1, TimeUnit.MILLISECONDS, () -> done.add("timer"));
        RxSchedulers.runAsyncThenRun(() -> { }, () -> done.add("async"));
        RxSchedulers.callAsync(() -> "value", done::add, null);
        RxSchedulers.pollWithTimeout(0, 1, 3, TimeUnit.MILLISECONDS, tick -> done.add("tick" + tick), null).dispose();
        pumpMainLooperUntil(() -> done.size() == 3);
        assertTrue(done.toString(), done.containsAll(List.of("timer", "async", "value")));
    }

    private static void pumpMainLooperUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
