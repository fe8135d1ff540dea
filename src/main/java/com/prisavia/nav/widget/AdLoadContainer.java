/*
 * ViewGroup that measures each child with its own incoming specs, then takes the first child's
 * measured width and height as its own size. It places every child at its top-left corner at that
 * child's measured size. For example, a first child measured at 300 by 250 makes the container 300
 * by 250, whatever size its own spec asked for.
 */
package com.prisavia.nav.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 广告容器，强制赋予 childView 具有确定值的宽高
 */
public class AdLoadContainer extends ViewGroup {

    public AdLoadContainer(Context context) {
        super(context);
    }

    public AdLoadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdLoadContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, getChildAt(i).getMeasuredWidth(), getChildAt(i).getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no children the container collapses to 0 by 0.
        if (getChildCount() == 0) {
            setMeasuredDimension(0, 0);
        } else {
            //测量每一个 childView
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(getChildAt(0).getMeasuredWidth(), getChildAt(0).getMeasuredHeight());
        }
    }
}
