/*
 * Functional supplier narrowing RxJava's Supplier so that get declares no checked Throwable.
 */
package app.queue2;

import io.reactivex.rxjava3.functions.Supplier;

@FunctionalInterface
public interface ValueSupplier<T> extends Supplier<T> {
    @Override // io.reactivex.rxjava3.functions.Supplier
    T get();
}
