/*
 * Shows map points of interest in a RecyclerView and tints the search keyword in each title.
 * Callers pass a new list and keyword to updateData, which records the prior keyword and hands the
 * list to an AsyncListDiffer. The differ's callback compares both keywords, so a keyword change
 * makes every kept item rebind. Each row's data binding holds its PoiItemV2, and the click
 * handlers read it back from there before calling the optional listener.
 */
package com.prisavia.nav.module.add;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItemV2;
import com.prisavia.nav.databinding.ItemAddPoiListBinding;

import java.util.List;
import java.util.Objects;

public class AddPoiAdapter extends RecyclerView.Adapter<AddPoiAdapter.ViewHolder> {
    /**
     * The keyword from the previous updateData call; the diff callback compares it with keyword.
     */
    public String previousKeyword;
    public String keyword;
    public final AsyncListDiffer<PoiItemV2> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<PoiItemV2>() {
        // Two entries are the same item when PoiItemV2.equals says so. This decides whether a row
        // is kept and updated or removed and inserted.
        @Override
        public boolean areItemsTheSame(@NonNull PoiItemV2 oldItem, @NonNull PoiItemV2 newItem) {
            return Objects.equals(oldItem, newItem);
        }

        // Only the district, province and city names are compared, so other field changes on a
        // kept item do not by themselves trigger a rebind.
        @Override
        public boolean areContentsTheSame(@NonNull PoiItemV2 oldItem, @NonNull PoiItemV2 newItem) {
            // A changed keyword makes every item rebind so the highlight is redrawn.
            return Objects.equals(keyword, previousKeyword)
                    && Objects.equals(oldItem.getAdName(), newItem.getAdName())
                    && Objects.equals(oldItem.getProvinceName(), newItem.getProvinceName())
                    && Objects.equals(oldItem.getCityName(), newItem.getCityName());
        }
    });
    /**
     * onItemClick is for a tap on the whole row and onIconClick for a tap on the icon; both
     * receive the item bound to that row.
     */
    public interface OnPoiItemListener {
        void onItemClick(PoiItemV2 poiItem);

        void onIconClick(PoiItemV2 poiItem);
    }
    /**
     * May stay null; clicks are then ignored.
     */
    public OnPoiItemListener listener;

    @Override
    public int getItemCount() {
        // Reads the differ's current list, which can lag behind the list just passed to updateData
        // while the diff is computed off the main thread.
        return differ.getCurrentList().size();
    }

    /**
     * The keywords are stored before submitList because the diff callback reads them. Example:
     * calls with "cafe" and then "caf" leave previousKeyword "cafe" and keyword "caf", so
     * areContentsTheSame is false for every kept item and each row redraws its highlight. A null
     * list clears the adapter.
     */
    public void updateData(List<PoiItemV2> list, String keyword) {
        this.previousKeyword = this.keyword;
        this.keyword = keyword;
        differ.submitList(list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAddPoiListBinding binding = ItemAddPoiListBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new ViewHolder(binding);
    }

    public void setListener(OnPoiItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions index the same current list that getItemCount measures.
        holder.bind(differ.getCurrentList().get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemAddPoiListBinding binding;

        public ViewHolder(@NonNull ItemAddPoiListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The handlers read the item from the binding at click time, so a recycled holder
            // reports the item it was last bound to.
            binding.setRootClickListener(v -> onItemClicked(binding, v));
            binding.setIconClickListener(v -> onIconClicked(binding, v));
        }

        private void onIconClicked(ItemAddPoiListBinding binding, View v) {
            PoiItemV2 poiItem = binding.getPoiItem();
            // No item is bound yet, so there is nothing to report.
            if (poiItem == null) {
                return;
            }
            if (listener != null) {
                listener.onIconClick(poiItem);
            }
        }

        private void onItemClicked(ItemAddPoiListBinding binding, View v) {
            PoiItemV2 poiItem = binding.getPoiItem();
            if (poiItem == null) {
                return;
            }
            if (listener != null) {
                listener.onItemClick(poiItem);
            }
        }

        /**
         * Colours the first case-sensitive match of keyword in the title. Example: the title
         * "North Park" with the keyword "Park" gives index 6, so the span covers characters 6 to
         * 10. If the keyword or the title is null, the label is set to empty text.
         */
        @SuppressLint("DefaultLocale")
        public void bind(PoiItemV2 poi) {
            binding.setPoiItem(poi);
            SpannableStringBuilder text = new SpannableStringBuilder();
            String title = poi.getTitle();
            if (keyword != null && title != null) {
                int index = title.indexOf(keyword);
                text.append(title);
                if (index != -1) {
                    text.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#5B66FF")),
                            index,
                            index + keyword.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    );
                }
            }
            binding.setLabelText(text);
        }
    }
}
