/*
 * Shows PoiItemV2 history entries in a RecyclerView, with each row inflated from a data-binding
 * layout. New lists go through submitList into an AsyncListDiffer, which works out the changes and
 * notifies this adapter. getItemCount and onBindViewHolder read the differ's current list, not the
 * list passed in. Each view holder wires two click handlers once. At click time a handler reads
 * the row's bound item and hands it to the shared listener, either as a selection or as a removal
 * request.
 */
package com.prisavia.nav.module.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItemV2;
import com.prisavia.nav.databinding.ItemHistoryAddressListBinding;

import java.util.List;
import java.util.Objects;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {
    public interface OnItemActionListener {
        void onItemClick(PoiItemV2 item);

        void onItemRemove(PoiItemV2 item);
    }

    /**
     * Row identity relies on PoiItemV2.equals. Content equality compares only the area, province
     * and city names, so a change limited to other fields dispatches no update for a row that is
     * already shown.
     */
    public final AsyncListDiffer<PoiItemV2> diff = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<PoiItemV2>() {
        @Override
        public boolean areItemsTheSame(@NonNull PoiItemV2 oldItem, @NonNull PoiItemV2 newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull PoiItemV2 oldItem, @NonNull PoiItemV2 newItem) {
            return Objects.equals(oldItem.getAdName(), newItem.getAdName()) &&
                    Objects.equals(oldItem.getProvinceName(), newItem.getProvinceName()) &&
                    Objects.equals(oldItem.getCityName(), newItem.getCityName());
        }
    });
    /**
     * May be null, for example before setListener is called, and clicks are then silently dropped.
     */
    public OnItemActionListener listener;

    @Override
    public int getItemCount() {
        // Counts the differ's current list, so the count only changes once the differ has applied
        // a submitted list.
        return diff.getCurrentList().size();
    }

    /**
     * The differ keeps the submitted list as its current list, so callers should pass a new list
     * instance rather than mutating one that was already submitted.
     */
    public void submitList(List<PoiItemV2> list) {
        diff.submitList(list);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PoiItemV2 item = diff.getCurrentList().get(position);
        holder.bind(item);
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHistoryAddressListBinding binding = ItemHistoryAddressListBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemHistoryAddressListBinding binding;

        public ViewHolder(@NonNull ItemHistoryAddressListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The handlers read the item bound at the moment of the click, so a recycled holder
            // reports the row it currently shows. A holder that has not been bound yet has a null
            // item and ignores the click.
            binding.setItemClickListener(v -> {
                PoiItemV2 item = binding.getPoiItem();
                if (item == null) return;
                if (listener != null) {
                    listener.onItemClick(item);
                }
            });

            binding.setIconClickListener(v -> {
                PoiItemV2 item = binding.getPoiItem();
                if (item == null) return;
                if (listener != null) {
                    listener.onItemRemove(item);
                }
            });
        }

        /**
         * Only sets the binding variable, and the layout's binding expressions render the fields
         * from it.
         */
        public void bind(PoiItemV2 item) {
            binding.setPoiItem(item);
        }
    }
}
