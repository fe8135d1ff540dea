/*
 * Covers the RxSchedulers helpers: click and long-click streams from a view, two retry handlers
 * for retryWhen, and a timed poll. The tests run on Robolectric views and use Backend.await to
 * wait for background work.
 */
package app.rx.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.subscribers.TestSubscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class RxClickTest {

    @Test
    public void viewClicksBecomeThrottledEvents() throws Exception {
        View view = new View(RuntimeEnvironment.getApplication());
        // Both clicks land inside the 600 ms window, so throttleFirst passes only the first.
        TestObserver<Object> clicks = RxSchedulers.clicks(view).throttleFirst(600, TimeUnit.MILLISECONDS).test();
        view.performClick();
        view.performClick();
        clicks.assertValueCount(1);
        clicks.dispose();
        // Disposing the subscription takes its click listener off the view.
        assertFalse(view.hasOnClickListeners());

        TestObserver<Object> longClicks = RxSchedulers.longClicks(view).test();
        // performLongClick returns true, so the stream's listener consumed the long click.
        assertTrue(view.performLongClick());
        longClicks.assertValueCount(1);

        TestObserver<Object> offMain = new TestObserver<>();
        // Subscribing from a thread other than the main one ends the stream with
        // IllegalStateException instead of attaching a listener.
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
        // A budget of 2 retries gives three subscriptions in all, and then the error passes
        // through to the subscriber.
        TestSubscriber<Object> fixed = failing.retryWhen(RxSchedulers.retryFixedDelay(null, 2, 1, TimeUnit.MILLISECONDS)).test();
        fixed.awaitDone(5, TimeUnit.SECONDS).assertError(IllegalStateException.class);
        assertEquals(3, attempts.get());

        attempts.set(0);
        TestSubscriber<Object> backoff = failing.retryWhen(RxSchedulers.retryExponentialBackoff(
                t -> t instanceof IllegalStateException, 1, TimeUnit.MILLISECONDS)).test();
        backoff.awaitDone(5, TimeUnit.SECONDS).assertError(IllegalStateException.class);
        assertEquals(2, attempts.get());
    }

    /** The poll hands on the tick that reaches the timeout, then ends with its completion. */
    @Test
    public void pollEndsAtItsTimeout() throws Exception {
        List<Long> ticks = new CopyOnWriteArrayList<>();
        AtomicBoolean done = new AtomicBoolean();
        RxSchedulers.pollWithTimeout(0, 10, 30, TimeUnit.MILLISECONDS, ticks::add, () -> done.set(true));
        Backend.await(done::get);
        // done is awaited before the check, so the single tick 3 was handed on before completion
        // ran.
        assertEquals(List.of(3L), ticks);
    }
}
