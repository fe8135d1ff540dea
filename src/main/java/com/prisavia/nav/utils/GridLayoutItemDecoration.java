/*
 * Spaces the cells of a RecyclerView grid in proportion to the parent's measured width: every item
 * gets a bottom gap, and horizontal gaps are split so the outer columns touch the edges and inner
 * columns share the space.
 */
package com.prisavia.nav.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutItemDecoration extends RecyclerView.ItemDecoration {
    public final float verticalSpacingRatio;
    public final float horizontalSpacingRatio;
    public final int spanCount;

    public GridLayoutItemDecoration(
            int spanCount, float horizontalSpacingRatio, float verticalSpacingRatio
    ) {
        this.spanCount = spanCount;
        this.horizontalSpacingRatio = horizontalSpacingRatio;
        this.verticalSpacingRatio = verticalSpacingRatio;
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state
    ) {
        super.getItemOffsets(outRect, view, parent, state);

        int horizontalSpacing = (int) (parent.getMeasuredWidth() * horizontalSpacingRatio);
        // Vertical spacing is also taken from the width, so both ratios share one base.
        int verticalSpacing = (int) (parent.getMeasuredWidth() * verticalSpacingRatio);

        // Each column gives up (n-1)/n of one gap: with width 1000, ratio 0.03 and 3 spans, the
        // gap is 30 and spanSpacing 20, so column 0 gets right 20, column 1 gets 10 on each side
        // and column 2 gets left 20.
        int spanSpacing = horizontalSpacing * (spanCount - 1) / spanCount;
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        //每个item间的距离
        outRect.top = 0;
        outRect.bottom = verticalSpacing;

        outRect.left = 0;
        outRect.right = 0;

        if (column == 0) {
            outRect.right = spanSpacing;
        } else if (column == spanCount - 1) {
            outRect.left = spanSpacing;
        } else {
            int spanMiddle = spanSpacing / 2;
            outRect.left = spanMiddle;
            outRect.right = spanMiddle;
        }
    }
}
