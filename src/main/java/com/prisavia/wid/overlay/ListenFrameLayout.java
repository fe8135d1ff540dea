/*
 * FrameLayout tied to one tracked child and to an AdCallback created over itself. Drawing, touch
 * and detach are passed on to that callback. Each layout pass copies the tracked child's
 * visibility onto this layout, and removing the tracked child removes this layout from its parent.
 * Changes to GONE, or to VISIBLE while shown, are reported through VisibilityHelper. setListenView
 * must be called before any child check can match.
 */
package com.prisavia.wid.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import app.dialog.ProxyHost;
import proxy.AdCallback;
import proxy.VisibilityHelper;
import app.dialog.StringTable;

import app.core.Logger2;

public final class ListenFrameLayout extends FrameLayout implements ProxyHost {

    /**
     * The tracked child is compared by identity; while it is null, no child matches.
     */
    public View mListenView;
    public final AdCallback mProxy = new AdCallback(this);

    public ListenFrameLayout(Context context) {
        super(context);
    }

    public ListenFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListenFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // This runs after the children are drawn, so anything the callback draws sits on top.
        mProxy.draw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger2.log(StringTable.decode(new byte[]{}, new byte[]{}), StringTable.decode(new byte[]{}, new byte[]{}) + ev + "]");
        // The callback sees each event first; when it returns true, the children never receive
        // that event.
        if (mProxy.handleTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Called after super, so the view is fully detached when the callback is told.
        mProxy.detach();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Logger2.log(StringTable.decode(new byte[]{}, new byte[]{}), StringTable.decode(new byte[]{}, new byte[]{}) + changed);
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child == mListenView) {
                // For example, if the tracked child is GONE, this layout becomes GONE too, and the
                // setVisibility override below reports hide.
                setVisibility(child.getVisibility());
            }
        }
    }

    public void setListenView(View listenView) {
        mListenView = listenView;
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Only removing the tracked child triggers this; removing any other child does nothing
        // extra.
        if (child == mListenView) {
            final ViewParent parent = getParent();
            if (parent instanceof ViewGroup
                    ) {
                ((ViewGroup) parent).removeView(this);
                Logger2.log(StringTable.decode(new byte[]{}, new byte[]{}), StringTable.decode(new byte[]{}, new byte[]{}) + mListenView);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        int previous = getVisibility();
        super.setVisibility(visibility);
        // Only real changes are reported. INVISIBLE triggers neither branch, and VISIBLE is
        // reported only when every ancestor is visible too.
        if (visibility == View.GONE && visibility != previous) {
            VisibilityHelper.hide(this);
        }
        if (visibility == View.VISIBLE && isShown() && visibility != previous) {
            VisibilityHelper.show(this);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Logger2.log(StringTable.decode(new byte[]{}, new byte[]{}), StringTable.decode(new byte[]{}, new byte[]{}));
        // Compares the window's visibility with this view's own. For example, own VISIBLE with
        // window GONE reports hide, while the window turning VISIBLE with own VISIBLE reports
        // nothing, since the values are equal.
        if (visibility == GONE && visibility != getVisibility()) {
            VisibilityHelper.hide(this);
        }
        if (visibility == VISIBLE && isShown() && visibility != getVisibility()) {
            VisibilityHelper.show(this);
        }
    }

    @Override
    public AdCallback getProxy() {
        return mProxy;
    }
}
