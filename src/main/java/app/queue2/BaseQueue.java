/*
 * Minimal queue contract: poll may return null when empty and may throw, and offerPair enqueues
 * two elements.
 */
package app.queue2;

import io.reactivex.rxjava3.annotations.Nullable;
import io.reactivex.rxjava3.annotations.NonNull;

public interface BaseQueue<T> {
    @Nullable
    T poll() throws Throwable;

    boolean offer(@NonNull T t);

    void clear();

    boolean isEmpty();

    boolean offerPair(@NonNull T t, @NonNull T t2);
}
