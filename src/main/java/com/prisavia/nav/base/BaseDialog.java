/*
 * Base dialog that inflates its ViewBinding from the subclass's type argument, acts as its own
 * LifecycleOwner and follows the hosting AppCompatActivity's lifecycle. Construction runs init,
 * which builds the binding, reads the optional WindowConfig annotation and moves the dialog's
 * lifecycle to CREATED. Managed dialogs are handed to DialogQueue on show and report each
 * dismissal through DialogQueue.dismissCurrent, while unmanaged ones open their window directly.
 * Showing drives the lifecycle to RESUMED and dismissal back to CREATED through listeners
 * installed on the platform Dialog. Parent events are forwarded only while showing, and a parent
 * destroy dismisses and destroys the dialog.
 */
package com.prisavia.nav.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.viewbinding.ViewBinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import dialog.DialogQueue;

import app.core.Logger2;

public class BaseDialog<T extends ViewBinding>
        extends Dialog
        implements Comparable<BaseDialog<T>>,
        LifecycleOwner, LifecycleEventObserver {

    public static final String TAG = "BaseDialog";

    // ===== 优先级 =====
    public static final int PRIORITY_LOWEST = 0;
    /**
     * getPriority returns PRIORITY_DEFAULT unless overridden; compareTo orders purely by the
     * returned int, so values outside 0 to 100 still compare.
     */
    public static final int PRIORITY_DEFAULT = 50;
    public static final int PRIORITY_HIGHEST = 100;
    /**
     * gravity, matchWidth and matchHeight come from WindowConfig; without the annotation they stay
     * 0 and false, so the window wraps its content with Gravity.NO_GRAVITY.
     */
    public int gravity;
    public int yOffset;
    public boolean matchHeight;
    public boolean matchWidth;
    // ===== Lifecycle =====
    public LifecycleRegistry lifecycleRegistry;

    public Lifecycle parentLifecycle;
    public T binding;
    // ===== 监听 =====
    public OnShowListener showListener;
    public OnDismissListener dismissListener;

    /**
     * Bound to the main looper so dismiss posts onto the UI thread whatever thread calls it.
     */
    public Handler handler;

    public int getPriority() {
        return PRIORITY_DEFAULT;
    }

    /**
     * Returning false makes show bypass DialogQueue and stops dismissals from calling
     * DialogQueue.dismissCurrent.
     */
    public boolean isManaged() {
        return true;
    }

    public BaseDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public BaseDialog(
            @NonNull Context context,
            boolean cancelable,
            @Nullable OnCancelListener cancelListener
    ) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Runs from every constructor, before any subclass field initializers. The handler and
     * lifecycleRegistry are created first because dismiss needs the handler and setLifecycleOwner
     * in initBinding registers with getLifecycle; ON_CREATE comes last, after the listeners are
     * installed.
     */
    public final void init(Context context) {
        handler = new Handler(Looper.getMainLooper());
        lifecycleRegistry = new LifecycleRegistry(this);
        initBinding();
        applyWindowAnnotation();
        attachLifecycle(context);
        setListeners();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    public final void initBinding() {
        try {

            // Only a direct subclass that fixes T resolves; a further subclass or raw use has a
            // non-parameterized superclass and leaves binding null without logging. A
            // type-variable argument fails the Class cast and is caught by the outer catch.
            ParameterizedType type = getClass().getGenericSuperclass() instanceof ParameterizedType ? ((ParameterizedType) getClass().getGenericSuperclass()) : null;
            if (type == null) {
                return;
            }

            Class<T> vbClass =
                    (Class<T>) type.getActualTypeArguments()[0];
            try {
                Method method =
                        vbClass.getMethod(
                                "inflate",
                                LayoutInflater.class
                        );

                // Calls the binding's static inflate(LayoutInflater) with the dialog's own
                // inflater.
                binding = (T) method.invoke(null, getLayoutInflater());

            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
                Logger2.errorWithThrowable(TAG, "BaseDialog initBinding failed.", e);
            }

            ViewDataBinding dataBinding = binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
            if (dataBinding != null) {
                dataBinding.setLifecycleOwner(this);
            }

            if (binding != null) {
                setContentView(
                        binding.getRoot()
                );
            }
        } catch (Exception e) {
            Logger2.errorWithThrowable(TAG, "BaseDialog initBinding failed.", e);
        }


    }

    private void dismissSafely() {
        // Skips the native dismiss when the dialog is not showing or its decor view is not
        // attached to a window.
        if (isShowing() && isDecorAttached()) {
            super.dismiss();   // ⚠️ 自己调用原生 dismiss
        }
    }

    // ================= Lifecycle 回调 =================

    @Override
    public void onStateChanged(
            @NonNull LifecycleOwner source,
            @NonNull Lifecycle.Event event
    ) {
        // A parent destroy unhooks the observer, closes the window if still attached and moves the
        // registry to DESTROYED; the dismiss listener, which the platform dispatches later, then
        // skips ON_STOP.
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (parentLifecycle != null) {
                parentLifecycle.removeObserver(this);
            }
            dismissSafely();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            return;
        }

        // While hidden, parent start, resume, pause and stop events are ignored, so a dismissed
        // dialog stays at CREATED.
        if (!isShowing()) return;

        // 直通外部 Lifecycle
        if (event == Lifecycle.Event.ON_RESUME) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        } else if (event == Lifecycle.Event.ON_START) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        } else if (event == Lifecycle.Event.ON_STOP) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    // ================= show / dismiss =================

    @Override
    @CallSuper
    public void show() {
        // Managed dialogs are not shown here but handed to DialogQueue.enqueue; showWindow is what
        // actually opens the window.
        if (isManaged()) {
            DialogQueue.enqueue(this);
        } else {
            showWindow();
        }
    }

    @Override
    @CallSuper
    public void dismiss() {
        // Posted instead of run inline, so the dismissal happens on the main thread after the
        // current message, and dismissSafely checks the window state at that moment.
        handler.post(this::dismissSafely);
    }

    /**
     * 是否可以进行show()
     *
     * @return false表示不可以，true表示可以
     */
    public final boolean canShow() {
        // An owner activity, set in attachLifecycle when the context was an Activity, is checked
        // first; a context that is not an Activity is allowed to show.
        if (isShowing()) return false;

        if (getOwnerActivity() != null) {
            return !getOwnerActivity().isDestroyed() && !getOwnerActivity().isFinishing();
        }

        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }

        return true;
    }

    // ================= Listener =================

    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
        // Stored rather than given to the platform Dialog, whose slot setListeners keeps; the
        // dispatch methods call it after updating the lifecycle.
        showListener = listener;
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        dismissListener = listener;
    }

    public void onShown() {
    }

    public void onDismissed() {
    }

    // ================= Comparable =================

    @Override
    public int compareTo(BaseDialog other) {
        if (other == null) return 1;
        // Higher priority sorts first: priority 100 against 50 returns -1, 50 against 100 returns
        // 1, and equal priorities return 0.
        if (this.getPriority() == other.getPriority()) return 0;
        return this.getPriority() >= other.getPriority() ? -1 : 1;
    }


    public final void applyWindowAnnotation() {
        WindowConfig config = getClass().getAnnotation(WindowConfig.class);
        if (config != null) {
            matchWidth = config.width();
            matchHeight = config.height();
            gravity = config.gravity();
        }
    }

    public void showWindow() {
        if (canShow()) {
            // super.show creates and attaches the window before its attributes are changed below.
            super.show();
            Window window = getWindow();
            WindowManager.LayoutParams currentLayoutParams = window.getAttributes();
            currentLayoutParams.height = matchHeight ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            currentLayoutParams.width = matchWidth ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            // 设置重力
            currentLayoutParams.gravity = gravity;
            // yOffset applies only when gravity equals Gravity.TOP exactly; a combined value such
            // as TOP | CENTER_HORIZONTAL leaves y unchanged.
            if (gravity == Gravity.TOP) {
                currentLayoutParams.y = yOffset;
            }
            window.setAttributes(currentLayoutParams);
        } else {
            if (isManaged()) {
                // A managed dialog that cannot show still calls DialogQueue.dismissCurrent, the
                // same call made after a real dismissal.
                DialogQueue.dismissCurrent();
            }
        }
    }

    public final boolean isDecorAttached() {
        Window window = getWindow();
        if (window == null) return false;

        View decor = window.getDecorView();
        return decor != null && decor.isAttachedToWindow();
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    public final void setListeners() {
        // The platform listener slots always point at the dispatch methods; the overridden public
        // setters only replace the user listeners those methods forward to.
        super.setOnDismissListener(dialog -> dispatchOnDismiss(dialog));
        super.setOnShowListener(dialog -> dispatchOnShow(dialog));
    }

    private void dispatchOnShow(DialogInterface dialog) {
        // Moves CREATED straight to RESUMED; LifecycleRegistry passes observers through STARTED on
        // the way.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (showListener != null) {
            showListener.onShow(dialog);
        }
        onShown();
    }


    public final void attachLifecycle(Context context) {
        // 绑定 Lifecycle
        Activity activity = (context instanceof Activity) ? (Activity) context : null;

        if (activity != null) {
            setOwnerActivity(activity);
        }

        // Only an AppCompatActivity supplies a parent Lifecycle here; with any other context the
        // dialog never receives a parent ON_DESTROY.
        var activityCompat = (activity instanceof AppCompatActivity) ? ((AppCompatActivity) activity) : null;
        if (activityCompat != null) {
            parentLifecycle = activityCompat.getLifecycle();
            parentLifecycle.addObserver(this);
        }
    }

    private void dispatchOnDismiss(DialogInterface dialog) {
        // Skipped after a parent destroy, since a DESTROYED registry cannot move back to CREATED.
        if (lifecycleRegistry.getCurrentState() != Lifecycle.State.DESTROYED) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        onDismissed();
        if (isManaged()) {
            DialogQueue.dismissCurrent();
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Priority {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface WindowConfig {
        /**
         * Defaults fill the window in both directions and center it, so an annotated class gets
         * MATCH_PARENT unless it sets width or height to false.
         */
        boolean width() default true;

        boolean height() default true;

        int gravity() default Gravity.CENTER;
    }
}
