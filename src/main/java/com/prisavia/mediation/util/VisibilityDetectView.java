/*
 * A FrameLayout that tracks whether more than 30% of its area is on screen and reports changes to
 * a VisibilityListener. While it is attached and visible, a main-looper handler runs
 * checkVisibility once a second. Visibility events, child changes and screen on/off broadcasts
 * start, stop or trigger checks. The exposed flag makes callbacks fire only when the state flips,
 * and firstExposure lets onFirstVisible fire once per instance.
 */
package com.prisavia.mediation.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicBoolean;

import codec.StringDecoder;

/**
 * - 当父布局的visibility发生变化时
 * 当前view是否显示了30%以上
 * - 如果显示了30%以上那么就是处于曝光之中
 * 1. 第一次出现30%的时候回调 onFirstVisible；
 * 2. 每一次曝光的时候都回调 onExposureChanged(true);
 * 3. 曝光结束的时候回调 onExposureChanged(false);
 */
public class VisibilityDetectView extends FrameLayout {

    /**
     * onFirstVisible fires at most once per instance, just before the first
     * onExposureChanged(true); onExposureChanged fires only when the exposed state flips.
     */
    public interface VisibilityListener {
        void onFirstVisible();

        void onExposureChanged(boolean visible);
    }

    public VisibilityListener listener;
    /**
     * Runs the polling loop; stopPolling clears every message on this handler, not just the
     * pending repost.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // 复用对象，减少 GC
    public final Rect visibleRect = new Rect();

    // 轮询状态
    public final AtomicBoolean pollingActive = new AtomicBoolean(false);

    // 是否处于曝光状态
    public final AtomicBoolean exposed = new AtomicBoolean(false);

    // 是否首次曝光
    public final AtomicBoolean firstExposure = new AtomicBoolean(true);

    // 亮屏标志（粗粒度）
    public boolean screenInteractive;

    // 状态广播接收器与过滤器
    public final BroadcastReceiver screenReceiver;
    public final IntentFilter screenFilter;

    public VisibilityDetectView(Context context) {
        this(context, null);
    }

    public VisibilityDetectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisibilityDetectView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);

        // ---------- 初始化亮屏状态 ----------
        PowerManager pm = (PowerManager) context.getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Initial screen state comes from PowerManager; after that, only the broadcast receiver
        // changes it.
        screenInteractive = pm.isInteractive();

        // ---------- 注册广播 ----------
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The first action marks the screen off, stops polling and ends an active
                // exposure. The second resumes polling but leaves firstExposure false, so
                // onFirstVisible is not repeated.
                if (StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(intent.getAction())) {
                    // 停止轮询
                    screenInteractive = false;
                    stopPolling();
                    notifyHidden();
                } else if (StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(intent.getAction())) {
                    // 不重置曝光状态，仅恢复轮询
                    screenInteractive = true;
                    startPolling();
                }
            }
        };

        screenFilter = new IntentFilter();
        screenFilter.addAction(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        screenFilter.addAction(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here must stay paired with unregistration on detach, because unregistering
        // a receiver that was never registered throws.
        getContext().registerReceiver(screenReceiver, screenFilter);
        startPolling();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(screenReceiver);
        stopPolling();
    }

    @Override
    public void onViewAdded(View child) {
        // The check is posted, not run now, so it happens on a later main-loop turn. It runs
        // outside the polling loop, and stopPolling does not cancel it.
        super.onViewAdded(child);
        // 视图新增，强制下一轮立即检查
        child.post(this::checkVisibility);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // 视图移除，立即检查
        post(this::checkVisibility);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        // changedView may be this view or an ancestor. Any value other than VISIBLE stops polling
        // and ends exposure right away.
        super.onVisibilityChanged(changedView, visibility);
        // 只会在 VISIBLE/INVISIBLE 状态切换时触发，无需立即检查
        if (visibility == View.VISIBLE) {
            startPolling();
        } else {
            stopPolling();
            notifyHidden();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // 窗口可见性变化，下一轮检查即可
        if (visibility == View.VISIBLE) {
            startPolling();
        } else {
            stopPolling();
            notifyHidden();
        }
    }

    public final void startPolling() {
        // compareAndSet keeps a single self-reposting loop, so a second start while active posts
        // nothing. The first check runs on the next main-loop turn and then every 1000 ms.
        if (pollingActive.compareAndSet(false, true)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    checkVisibility();
                    handler.postDelayed(this, 1_000); // 1秒检查一次
                }
            });
        }
    }

    public final void stopPolling() {
        // Removing all messages drops the pending repost, which ends the loop until startPolling
        // is called again.
        if (pollingActive.compareAndSet(true, false)) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public final void checkVisibility() {
        // Each guard below ends exposure through notifyHidden, which does nothing if the view was
        // not exposed.
        if (!screenInteractive) {
            notifyHidden();
            return;
        }

        if (getVisibility() != VISIBLE) {
            notifyHidden();
            return;
        }

        if (!isShown()) {
            notifyHidden();
            return;
        }

        final int width = getWidth();
        final int height = getHeight();
        if (width == 0 || height == 0) {
            notifyHidden();
            return;
        }

        // 复用 Rect 对象，避免频繁创建
        if (!getGlobalVisibleRect(visibleRect)) {
            notifyHidden();
            return;
        }

        final int visibleW = visibleRect.width();
        final int visibleH = visibleRect.height();

        if (visibleW <= 0 || visibleH <= 0) {
            notifyHidden();
            return;
        }

        // Example: for a 100x200 view with a 100x70 visible rect, 7000/20000 is 0.35, so the view
        // counts as exposed. A 100x60 rect gives exactly 0.30, which does not pass the strict >
        // test, so it counts as hidden.
        float ratio = (visibleW * visibleH * 1f) / (width * height);

        if (ratio > 0.3f) {
            markExposed();
        } else {
            notifyHidden();
        }
    }

    public final void markExposed() {
        // Checks that run every second while the view is visible find the flag already set and
        // fire nothing until notifyHidden clears it.
        if (exposed.compareAndSet(false, true)) {
            // 首次曝光 与 曝光事件的逻辑解耦
            if (firstExposure.compareAndSet(true, false)) {
                if (listener != null) {
                    listener.onFirstVisible();
                }
            }

            if (listener != null) {
                listener.onExposureChanged(true);
            }
        }
    }

    public final void notifyHidden() {
        // Only an exposed-to-hidden change reports false, so repeated hidden checks stay silent.
        if (exposed.compareAndSet(true, false)) {
            if (listener != null) {
                listener.onExposureChanged(false);
            }
        }
    }

    /**
     * Setting a listener after exposure has begun does not replay callbacks that were already
     * missed.
     */
    public void setOnVisibilityChangeListener(VisibilityListener listener) {
        this.listener = listener;
    }

    public boolean isExposed() {
        return exposed.get();
    }
}
