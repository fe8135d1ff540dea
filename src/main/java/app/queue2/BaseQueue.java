package app.queue2;

import app.annotations.AppSection;
import app.annotations.NonNull2;

public interface BaseQueue<T> {
    @AppSection
    T poll() throws Throwable;

    boolean offer(@NonNull2 T t);

    void clear();

    boolean isEmpty();

    boolean offerPair(@NonNull2 T t, @NonNull2 T t2);
}
