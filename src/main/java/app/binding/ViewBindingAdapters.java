/*
 * Data binding adapters for general View properties: visibility, layout size, background, tint,
 * animated scaling, enlarged touch areas, and click and long-click handling. Click adapters
 * subscribe to RxSchedulers event streams with throttleFirst and CLICK_DEBOUNCE_MS, so only the
 * first event in each window reaches the bound listener. An optional touch listener scales the
 * view down on press and back up on release through AnimUtil without consuming the event. The
 * touch-area and scale adapters post their work, so it runs later on the UI thread rather than
 * during binding. Two near-identical sets of adapters and helpers serve the android:onClick and
 * android:onClickListener attribute pairs.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.databinding.BindingAdapter;

import com.prisavia.nav.utils.AnimUtil;

import app.rx.click.RxSchedulers;
import app.util.DisplayUtils;

/**
 * DataBinding绑定适配器 - 统一处理视图相关属性绑定
 */
public class ViewBindingAdapters {

    /**
     * Throttle window in milliseconds; for example, taps at 0, 300 and 700 ms fire the listener at
     * 0 and 700 ms only.
     */
    public static final long CLICK_DEBOUNCE_MS = 600L;

    /**
     * 扩展View的点击热区（增大触摸区域）
     *
     * @param dp       扩展大小（dp为单位）
     * @param targetView 需要扩展热区的View
     * @param container  View的父容器（用于设置TouchDelegate）
     */
    public static void expandTouchArea(int dp, View targetView, ViewGroup container) {
        // 转换dp到px
        float marginPx = DisplayUtils.dipToPx(dp);

        // 获取View的原始点击区域
        Rect rootRect = new Rect();
        // getHitRect gives bounds in the parent's coordinates, which is what a TouchDelegate set
        // on that parent expects.
        targetView.getHitRect(rootRect);

        // 四个方向扩展热区（上下左右）
        rootRect.top -= marginPx;
        // Each edge is computed in float and then truncated; with a margin of 10.5, top 100
        // becomes 89 and bottom 200 becomes 210.
        rootRect.bottom += marginPx;
        rootRect.left -= marginPx;
        rootRect.right += marginPx;

        // 设置新的触摸代理区域
        TouchDelegate touchDelegate = new TouchDelegate(rootRect, targetView);
        // A parent holds one TouchDelegate, so this replaces any earlier one; when two children of
        // the same parent are expanded, only the last stays active.
        container.setTouchDelegate(touchDelegate);
    }

    /**
     * 绑定长按事件（带防抖处理）
     *
     * @param listener 长按监听器
     */
    @BindingAdapter(value = {"android:onLongClick", "android:longClickable"}, requireAll = false)
    public static void setLongClickListener(View targetView, View.OnLongClickListener listener, boolean isLongClickable) {
        targetView.setLongClickable(isLongClickable);
        // Only the first long press in each 600 ms window reaches the listener; errors in the
        // stream are printed rather than thrown.
        RxSchedulers.longClicks(targetView)
                .throttleFirst(CLICK_DEBOUNCE_MS, java.util.concurrent.TimeUnit.MILLISECONDS)
                .subscribe(event -> dispatchLongClick(listener, targetView, event),
                        Throwable::printStackTrace);
    }

    /**
     * 设置View的触摸区域扩展
     *
     * @param extendDp 扩展大小（dp为单位）
     */
    @BindingAdapter("expandTouchSize")
    public static void setExpandTouchSize(View targetView, int extendDp) {
        // 获取父容器
        ViewGroup parent = targetView.getParent() instanceof ViewGroup
                ? (ViewGroup) targetView.getParent()
                : null;
        // A view whose parent is not a ViewGroup gets no expansion.
        if (parent == null) {
            return;
        }
        TouchDelegate currentDelegate = parent.getTouchDelegate();
        // Posted so the hit rect is read later instead of during binding, when the view's bounds
        // may still be empty.
        parent.post(() -> expandTouchArea(extendDp, targetView, parent));
    }

    /**
     * 设置View的布局宽度
     *
     * @param width 宽度像素值
     */
    @BindingAdapter("android:layout_width")
    public static void setLayoutWidth(View view, float width) {
        // The float is truncated to an int; this needs existing layout params, since a null from
        // getLayoutParams would throw.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 绑定点击事件（带防抖处理）
     *
     * @param listener      点击监听器
     * @param enableAnimate 是否启用点击动画
     */
    @SuppressLint("ClickableViewAccessibility")
    @BindingAdapter(value = {"android:onClick", "clickAnimation"}, requireAll = false)
    public static void setClickListener(View targetView, View.OnClickListener listener, boolean enableAnimate) {
        // Marks the view clickable so it receives clicks even if the layout did not say so.
        targetView.setClickable(true);
        RxSchedulers.clicks(targetView)
                .throttleFirst(CLICK_DEBOUNCE_MS, java.util.concurrent.TimeUnit.MILLISECONDS)
                .subscribe(event -> performClick(listener, targetView, event),
                        Throwable::printStackTrace);

        // 设置触摸动画
        if (enableAnimate) {
            // This replaces any earlier touch listener on the view; because it returns false,
            // click handling still runs.
            targetView.setOnTouchListener((v, event) -> handleTouchAnimation(v, event));
        }
    }

    /**
     * 设置View的隐藏状态（使用GONE）
     *
     * @param isGone 是否隐藏
     */
    @BindingAdapter("isGone")
    public static void setGone(View view, boolean isGone) {
        // Hidden views are GONE and take no layout space.
        view.setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置View的布局高度
     *
     * @param height 高度像素值
     */
    @BindingAdapter("android:layout_height")
    public static void setLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 执行带动画的缩放
     */
    public static void animatePivotScale(View view,
                                         float pivotXPercent,
                                         float pivotYPercent,
                                         float targetScaleX,
                                         float targetScaleY) {
        // 设置缩放中心点
        view.setPivotX(Math.max(pivotXPercent, 0) * view.getWidth());
        // Pivots are fractions of the current size, with negatives clamped to 0; for example 0.5
        // on a 200 px wide view puts the pivot at 100 px. A negative target scale falls back to 1,
        // and the animation runs for 150 ms.
        view.setPivotY(Math.max(pivotYPercent, 0) * view.getHeight());

        // 执行缩放动画
        view.animate()
                .scaleX(targetScaleX < 0 ? 1F : targetScaleX)
                .scaleY(targetScaleY < 0 ? 1F : targetScaleY)
                .setDuration(150)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    /**
     * 设置背景资源
     *
     * @param resId 背景资源ID
     */
    @BindingAdapter("backgroundRes")
    public static void setBackgroundRes(View targetView, @DrawableRes int resId) {
        targetView.setBackgroundResource(resId);
    }

    /**
     * 处理触摸动画
     */
    public static boolean handleTouchAnimation(View v, MotionEvent event) {
        // Press scales the view down; release or cancel scales it back up. Other actions such as
        // MOVE are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AnimUtil.scaleDown(v);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                AnimUtil.scaleUp(v);
                break;
        }
        return false; // 不消费事件
    }

    /**
     * 绑定缩放动画
     *
     * @param scaleX        X轴缩放比例
     * @param scaleY        Y轴缩放比例
     * @param pivotXPercent 缩放中心点X占比
     * @param pivotYPercent 缩放中心点Y占比
     */
    @BindingAdapter(value = {"scaleX", "scaleY", "pivotXPercent", "pivotYPercent"})
    public static void animateScale(View targetView,
                                    float scaleX,
                                    float scaleY,
                                    float pivotXPercent,
                                    float pivotYPercent) {
        // Posted so width and height are read later, not at bind time, when a view that has not
        // been measured reports 0.
        targetView.post(() -> animatePivotScale(targetView,
                pivotXPercent,
                pivotYPercent,
                scaleX,
                scaleY));
    }

    /**
     * 设置View的隐藏状态（使用INVISIBLE）
     *
     * @param isInvisible 是否隐藏
     */
    @BindingAdapter("isInvisible")
    public static void setInvisible(View view, boolean isInvisible) {
        // INVISIBLE keeps the view's layout space, unlike isGone.
        view.setVisibility(isInvisible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 设置View的背景着色
     *
     * @param color 着色颜色值（ARGB格式）
     */
    @BindingAdapter("backgroundTint")
    public static void setBackgroundTint(View targetView, @ColorInt int color) {
        // The same tint applies in every view state.
        ColorStateList colorStateList = ColorStateList.valueOf(color);
        targetView.setBackgroundTintList(colorStateList);
    }

    // region Helper Methods

    /**
     * 分发长按事件
     */
    public static void dispatchLongClick(View.OnLongClickListener listener,
                                         View view,
                                         Object event) throws Throwable {
        // A null listener turns the throttled event into a no-op, and the event object is not
        // used.
        if (listener != null) {
            listener.onLongClick(view);
        }
    }

    /**
     * 执行点击事件
     */
    public static void performClick(View.OnClickListener listener,
                                    View view,
                                    Object event) throws Throwable {
        // A null listener makes the click a no-op.
        if (listener != null) {
            listener.onClick(view);
        }
    }

    // endregion


    @SuppressLint("ClickableViewAccessibility")
    @BindingAdapter(value = {"android:onClickListener", "clickAnimation"}, requireAll = false)
    public static void setClickListenerWithAnim(View targetView,
                                                View.OnClickListener listener,
                                                boolean enableAnimAttr) {
        // Same throttled wiring as setClickListener, bound to the android:onClickListener
        // attribute pair.
        targetView.setClickable(true);
        RxSchedulers.clicks(targetView)
                .throttleFirst(CLICK_DEBOUNCE_MS, java.util.concurrent.TimeUnit.MILLISECONDS)
                .subscribe(event -> dispatchClick(listener, targetView, event),
                        Throwable::printStackTrace);

        if (enableAnimAttr) {
            targetView.setOnTouchListener((v, event) -> handleTouchFeedback(v, event));
        }
    }

    @BindingAdapter(value = {"android:onLongClickListener", "android:longClickable"}, requireAll = false)
    public static void setLongClickListenerDebounced(View targetView,
                                                     View.OnLongClickListener listener,
                                                     boolean longClickable) {
        targetView.setLongClickable(longClickable);
        // Same throttled long-click wiring as setLongClickListener, for the
        // android:onLongClickListener attribute.
        RxSchedulers.longClicks(targetView)
                .throttleFirst(CLICK_DEBOUNCE_MS, java.util.concurrent.TimeUnit.MILLISECONDS)
                .subscribe(event -> dispatchLongClickOnce(listener, targetView, event),
                        Throwable::printStackTrace);
    }

    @BindingAdapter("backgroundDraw")
    public static void setBackgroundDrawable(View view, Drawable background) {
        // A null background removes the current one.
        view.setBackground(background);
    }

    // region =================== Helper Methods ===================

    public static boolean handleTouchFeedback(View v, MotionEvent event) {
        // Press scales the view down; release or cancel restores it, and the event is not
        // consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AnimUtil.scaleDown(v);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                AnimUtil.scaleUp(v);
                break;
        }
        return false; // 返回false让事件继续分发
    }

    public static void dispatchClick(View.OnClickListener listener,
                                     View view,
                                     Object value) throws Throwable {
        // A null listener ignores the click.
        if (listener != null) {
            listener.onClick(view);
        }
    }

    public static void dispatchLongClickOnce(View.OnLongClickListener listener,
                                             View view,
                                             Object event) throws Throwable {
        // A null listener ignores the long press.
        if (listener != null) {
            listener.onLongClick(view);
        }
    }

}
