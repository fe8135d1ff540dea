/*
 * ViewModel base that collects RxJava subscriptions and disposes all of them when the ViewModel is
 * cleared.
 */
package com.prisavia.nav.base;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class BaseViewModel extends ViewModel {

    public final CompositeDisposable disposables = new CompositeDisposable();

    @CallSuper
    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    public void addDisposable(Disposable disposable) {
        // After onCleared the composite is disposed, so an added disposable is disposed at once.
        disposables.add(disposable);
    }

}
