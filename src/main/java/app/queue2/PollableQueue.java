/*
 * Narrows BaseQueue so that poll declares no checked Throwable.
 */
package app.queue2;

import io.reactivex.rxjava3.annotations.Nullable;

public interface PollableQueue<T> extends BaseQueue<T> {
    @Override // app.queue2.BaseQueue
    @Nullable
    T poll();
}
