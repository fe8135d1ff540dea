/*
 * A Flowable subscriber that can also test whether an element matches.
 */
package app.queue2;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.FlowableSubscriber;

public interface ElementMatcher<T> extends FlowableSubscriber<T> {
    boolean matches(@NonNull T t);
}
