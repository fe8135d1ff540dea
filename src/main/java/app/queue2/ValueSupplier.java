package app.queue2;

import app.function.ValueSource;

@FunctionalInterface
public interface ValueSupplier<T> extends ValueSource<T> {
    @Override // app.function.ValueSource
    T get();
}
