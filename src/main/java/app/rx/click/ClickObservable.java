/*
 * Turns each click on one view into an onNext carrying a fixed marker object, so subscribers learn
 * only that a click happened. A main-thread subscription builds one ClickDisposable that is both
 * the subscriber's handle and the view's click listener, and disposing it clears that listener. A
 * view holds a single click listener, so a later subscription replaces the listener of an earlier
 * one.
 */
package app.rx.click;

import android.view.View;

import android.os.Looper;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Publish clicks from a {@link View} to an observable of {@link Object}.
 * <p/>
 * 说明：
 * <ul>
 * <li>事件输出是 {@link Object}：用于标记“发生了点击”</li>
 * <li>释放时自动移除监听器</li>
 * <li>只允许主线程订阅，线程不对时通过 onError 报错</li>
 * </ul>
 *
 */
public class ClickObservable extends Observable<Object> {

    // 关联的控件：用于设置/清理点击监听
    public final View view;

    public ClickObservable(View view) {
        this.view = view;
    }

    // 对外工厂方法：建立可订阅的 Observable
    public static ClickObservable clicks(View view) {
        return new ClickObservable(view);
    }

    @Override
    public void subscribeActual(@NonNull Observer<? super Object> observer) {
        // 线程约束：只允许在主线程订阅
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The Observable contract requires onSubscribe before any other signal, so an empty
            // handle is passed first and only then the error.
            observer.onSubscribe(Disposable.empty());
            String msg = "Expected to be called on the main thread but was " + Thread.currentThread().getName();
            observer.onError(new IllegalStateException(msg));
            return;
        }
        ClickDisposable listener = new ClickDisposable(view, observer);
        // 回调下游通道已订阅（Disposable已传递）
        observer.onSubscribe(listener);
        // 注册点击监听
        view.setOnClickListener(listener);
    }


    /**
     * Through the RxAndroid base class, dispose sets isDisposed at once and runs onDispose on the
     * main thread, so clicks arriving after disposal are dropped.
     */
    public static class ClickDisposable extends MainThreadDisposable implements View.OnClickListener {

        public final View view;
        // 共享 token：同一控件点击事件复用同一个对象，减少分配
        public final Object token = new Object();
        public final Observer<? super Object> observer;

        public ClickDisposable(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onClick(View v) {
            // 取消订阅后：点击不再向下游发射事件
            if (!isDisposed()) {
                observer.onNext(token);
            }
        }

        @Override
        public void onDispose() {
            // 解除监听：清空控件上绑定的点击监听
            view.setOnClickListener(null);
        }
    }
}
