package com.prisavia.nav.base;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModel;

import disposable.ApiError;
import disposable.DisposableGroup;

public class BaseViewModel extends ViewModel {

    public final DisposableGroup disposables = new DisposableGroup();

    @CallSuper
    @Override
    public void onCleared() {
        super.onCleared();
        // Pending work is disposed when the view model is cleared, so results do not arrive after
        // the owner is gone.
        disposables.dispose();
    }

    public void addDisposable(ApiError disposable) {
        disposables.add(disposable);
    }

}
