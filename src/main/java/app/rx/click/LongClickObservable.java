/*
 * Turns long clicks on one view into onNext signals of a fixed marker object, gated by a Callable
 * that is asked on every long click. A main-thread subscription builds one LongClickDisposable
 * that is both the subscriber's handle and the view's long-click listener. Its boolean answer
 * tells the view whether the long press was consumed. A failing Callable ends the stream with
 * onError and removes the listener.
 */
package app.rx.click;

import android.view.View;

import java.util.concurrent.Callable;

import android.os.Looper;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Publish long clicks from a {@link View} to an observable of {@link Object}.
 * <p/>
 * 说明：
 * <ul>
 * <li>事件输出是 {@link Object}：用于标记“发生了长点击”</li>
 * <li>判定函数返回 true 时才发射，并消费该长按事件</li>
 * <li>释放时自动移除监听器</li>
 * <li>只允许主线程订阅，线程不对时通过 onError 报错</li>
 * </ul>
 *
 */
public class LongClickObservable extends Observable<Object> {

    // 关联的控件：用于设置/清理长按监听
    public final View view;
    // 同步判断：是否允许触发长按后续逻辑
    public final Callable<Boolean> callable;

    // 默认判定：总是返回 true
    public static Boolean alwaysTrue() throws Exception {
        return Boolean.TRUE;
    }

    public LongClickObservable(View view, Callable<Boolean> callable) {
        this.view = view;
        this.callable = callable;
    }

    // 不接收判断函数：默认触发时一律放行
    public static LongClickObservable longClicks(@NonNull View view) {
        // The method reference fits Callable because alwaysTrue takes no arguments, returns
        // Boolean and declares Exception, so every long click is emitted and consumed.
        return new LongClickObservable(view, LongClickObservable::alwaysTrue);
    }

    @Override
    public void subscribeActual(@NonNull Observer<? super Object> observer) {
        // 线程约束：只允许在主线程订阅
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(Disposable.empty());
            String msg = "Expected to be called on the main thread but was " + Thread.currentThread().getName();
            observer.onError(new IllegalStateException(msg));
            return;
        }
        LongClickDisposable listener = new LongClickDisposable(view, callable, observer);
        observer.onSubscribe(listener);
        view.setOnLongClickListener(listener);
    }


    public static class LongClickDisposable extends MainThreadDisposable implements View.OnLongClickListener {

        public final View view;
        public final Object token = new Object();
        public final Callable<Boolean> callable;
        public final Observer<? super Object> observer;

        public LongClickDisposable(View view, Callable<Boolean> callable, Observer<? super Object> observer) {
            this.view = view;
            this.callable = callable;
            this.observer = observer;
        }

        @Override
        public boolean onLongClick(View v) {
            // 取消订阅后：长按不再向下游发射事件
            if (!isDisposed()) {
                try {
                    Boolean result = callable.call();
                    // A null answer fails unboxing here with a NullPointerException. The catch
                    // below delivers it as onError like any other exception.
                    if (result) {
                        observer.onNext(token);
                        // 返回 true：已消费该长按事件
                        return true;
                    }
                } catch (Exception e) {
                    // 上游判定函数报错
                    observer.onError(e);
                    // Disposing after the error detaches the listener, so later long presses
                    // neither call the Callable nor signal an observer that has already
                    // terminated.
                    dispose();
                }
            }
            // For a disposed listener, a false answer or an error, the long press is left
            // unconsumed, so the view's own long-press handling can still run.
            return false;
        }

        @Override
        public void onDispose() {
            // 解除监听：清空控件上绑定的长按监听
            view.setOnLongClickListener(null);
        }
    }
}
