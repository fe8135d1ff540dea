/*
 * FrameLayout built around a given root ViewGroup; it takes the root's context and creates its
 * AdCallback from both the root and itself. Drawing, touches and detach go to the callback as in
 * ListenFrameLayout. Visibility changes, however, are reported through VisibilityHelper for the
 * root rather than for this layout.
 */
package com.prisavia.wid.overlay;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.dialog.ProxyHost;
import proxy.AdCallback;
import proxy.VisibilityHelper;
import app.dialog.StringTable;

import app.core.Logger2;

/**
 * The only constructor takes a ViewGroup, so this view can't be inflated from XML, and the lint
 * warning for that is suppressed.
 */
@SuppressLint("ViewConstructor")
public final class WrapperFrameLayout extends FrameLayout implements ProxyHost {

    public final ViewGroup mRootView;
    public final AdCallback mProxy;

    public WrapperFrameLayout(ViewGroup rootView) {
        super(rootView.getContext());
        mRootView = rootView;
        mProxy = new AdCallback(rootView, this);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The callback draws over the children.
        mProxy.draw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger2.log(StringTable.decode(new byte[]{}, new byte[]{}), StringTable.decode(new byte[]{}, new byte[]{}) + ev + "]");
        // A true result consumes the event before any child sees it.
        if (mProxy.handleTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mProxy.detach();
    }

    @Override
    public void setVisibility(int visibility) {
        int previous = getVisibility();
        super.setVisibility(visibility);
        if (visibility == View.GONE && visibility != previous) {
            // When the wrapper goes GONE, the root is reported, not the wrapper.
            VisibilityHelper.hide(mRootView);
        }
        if (visibility == View.VISIBLE && isShown() && visibility != previous) {
            VisibilityHelper.show(mRootView);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Logger2.log(StringTable.decode(new byte[]{}, new byte[]{}), StringTable.decode(new byte[]{}, new byte[]{}));
        // The window going GONE reports hide only when this wrapper's own visibility is not
        // already GONE.
        if (visibility == GONE && visibility != getVisibility()) {
            VisibilityHelper.hide(mRootView);
        }
        if (visibility == VISIBLE && isShown() && visibility != getVisibility()) {
            VisibilityHelper.show(mRootView);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public AdCallback getProxy() {
        return mProxy;
    }
}
