/*
 * A LiveData that hands each value set through setValue to at most one observer delivery: setValue
 * raises the pending flag, and every wrapped observer must clear it atomically before it may run.
 */
package com.prisavia.nav.utils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {
    public static final String TAG = "SingleLiveEvent";
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner lifecycleOwner, @NonNull final Observer<? super T> observer) {

        hasActiveObservers();
        super.observe(lifecycleOwner, t -> dispatchToObserver(observer, t));
    }


    // Delivers the value only once per setValue call
    private void dispatchToObserver(Observer observer, Object t) {
        // compareAndSet tests and clears in one step, so with two observers only the first one
        // dispatched receives the value and the second sees false.
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(t);
        }
    }

    @MainThread
    public void call() {
        setValue(null);
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        pending.set(true);
        super.setValue(t);
    }
}
