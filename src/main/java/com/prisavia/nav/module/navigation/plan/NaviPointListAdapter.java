/*
 * Lists navigation points and styles each row by where it sits. onBindViewHolder passes the row
 * type (first, last or middle) into the data binding together with the point. An item decoration
 * owned by the adapter adds vertical spacing and draws separator lines between rows. The
 * decoration is added when the adapter attaches to a RecyclerView and removed when it detaches.
 * getItemCount, binding and the decoration all read the differ's current list.
 */
package com.prisavia.nav.module.navigation.plan;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.prisavia.nav.data.bean.NaviPoint;
import com.prisavia.nav.databinding.ItemNaviPointListBinding;

import java.util.List;
import java.util.Objects;

import app.util.DisplayUtils;

public class NaviPointListAdapter extends RecyclerView.Adapter<NaviPointListAdapter.ViewHolder> {
    /**
     * These values go to the binding's setIndex. In a one-item list the only row gets TYPE_FIRST,
     * because the position-0 check comes first.
     */
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_LAST = 1;
    public static final int TYPE_MIDDLE = 2;
    public final AsyncListDiffer<NaviPoint> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<NaviPoint>() {
        @Override
        public boolean areItemsTheSame(@NonNull NaviPoint oldItem, @NonNull NaviPoint newItem) {
            // Rows are matched by POI id, so a point that keeps its id but changes other fields is
            // updated in place. Full equals decides whether its content changed.
            return Objects.equals(oldItem.getPoiId(), newItem.getPoiId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull NaviPoint oldItem, @NonNull NaviPoint newItem) {
            return Objects.equals(oldItem, newItem);
        }
    });

    /**
     * The spacing and inset sizes are converted from dp to pixels once, when the decoration is
     * created.
     */
    public final RecyclerView.ItemDecoration dividerDecoration = new RecyclerView.ItemDecoration() {
        public final int thinSpacing = (int) DisplayUtils.dipToPx(1);
        public final int thickSpacing = (int) DisplayUtils.dipToPx(2);
        public final int lineInset = (int) DisplayUtils.dipToPx(18);
        public final Paint linePaint = new Paint();

        {
            linePaint.setColor(Color.parseColor("#E0E0E0"));
            linePaint.setStrokeWidth(DisplayUtils.dipToPx(0.5f));
            linePaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            // A view being removed can report position -1. That falls into the middle branch
            // unless the current list is empty, in which case it takes the last-item branch.
            if (childAdapterPosition == 0) {
                // 第一项，突出显示，如果是只有一个项目，也会是这个大的间隔
                outRect.top = thickSpacing;
                outRect.bottom = thinSpacing;
            } else if (childAdapterPosition == differ.getCurrentList().size() - 1) {
                // 最后一项，突出显示
                outRect.bottom = thickSpacing;
            } else {
                // 中间项目，较细的间隔
                outRect.bottom = thinSpacing;
            }
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(canvas, parent, state);
            // 对每个item绘制分割线，遇到最后一项时停止
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // getItemCount here is the adapter's own method, since the decoration is an inner
                // object of the adapter. The return ends the whole loop, so any child after the
                // last item in child order gets no line.
                if (parent.getChildAdapterPosition(child) == getItemCount() - 1) {
                    return;
                }

                // The line runs along the child's bottom edge, inset 18dp from both sides of the
                // parent's width.
                canvas.drawLine(
                        lineInset,
                        (float) child.getBottom(),
                        (float) (parent.getWidth() - lineInset),
                        (float) child.getBottom(),
                        linePaint
                );
            }
        }
    };

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Tying add and remove to attach and detach keeps the decoration on the RecyclerView that
        // currently shows this adapter.
        recyclerView.addItemDecoration(dividerDecoration);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeItemDecoration(dividerDecoration);
    }

    public void submitList(@NonNull List<NaviPoint> list) {
        // Row styles follow positions, so every row is bound again once the new list is in.
        differ.submitList(list, () -> notifyItemRangeChanged(0, getItemCount()));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // In a list of 3, positions 0, 1 and 2 get FIRST, MIDDLE and LAST. In a list of 2, they
        // get FIRST and LAST.
        holder.binding.setIndex(position == 0 ? TYPE_FIRST : position == differ.getCurrentList().size() - 1 ? TYPE_LAST : TYPE_MIDDLE);
        holder.binding.setPoint(differ.getCurrentList().get(position));
        // This applies the pending binding values at once, so the row has its content and style
        // before it is measured, not on the next frame.
        holder.binding.executePendingBindings();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemNaviPointListBinding binding = ItemNaviPointListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemNaviPointListBinding binding;

        public ViewHolder(@NonNull ItemNaviPointListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
