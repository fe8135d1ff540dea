package com.prisavia.nav.module.manage;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisavia.nav.databinding.ItemPoiManageListBinding;

import java.util.ArrayList;
import java.util.List;

import model.AddressItem;

/**
 * Rows of saved addresses. The action icon edits a row's address; the navigate icon, shown on
 * other saved places, opens the place.
 */
public class PoiManageAdapter extends RecyclerView.Adapter<PoiManageAdapter.ViewHolder> {
    public interface OnAddressListener {
        void onItemClick(AddressItem item);

        void onActionClick(AddressItem item);
    }

    /**
     * The adapter's own list. setItems refills it, so later adds or removals on the list passed in
     * do not show here.
     */
    public final List<AddressItem> items = new ArrayList<>();
    public OnAddressListener listener;

    public void setListener(OnAddressListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<AddressItem> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemPoiManageListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.setItem(items.get(position));
        holder.binding.executePendingBindings();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemPoiManageListBinding binding;

        public ViewHolder(@NonNull ItemPoiManageListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The item is read at click time, so a recycled holder reports the row it shows now. A
            // click before binding, or with no listener set, does nothing.
            binding.setItemClickListener(v -> {
                if (binding.getItem() != null && listener != null) listener.onItemClick(binding.getItem());
            });
            binding.setActionClickListener(v -> {
                if (binding.getItem() != null && listener != null) listener.onActionClick(binding.getItem());
            });
        }
    }
}
