/*
 * Indexed queue that also acts as a Reactive Streams Subscription with request and cancel.
 */
package app.queue2;

import org.reactivestreams.Subscription;

public interface SubscribableQueue<T> extends IndexedQueue<T>, Subscription {
}
