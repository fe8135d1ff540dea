package com.prisavia.nav.module.search;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisavia.nav.databinding.ItemCommonAddressListBinding;

import java.util.ArrayList;
import java.util.List;

import model.AddressItem;

/**
 * The common addresses of the search page (home, school, company, other saved places); a tapped
 * one is handed to the listener.
 */
public class CommonAddressAdapter extends RecyclerView.Adapter<CommonAddressAdapter.ViewHolder> {
    public interface OnAddressClickListener {
        void onAddressClick(AddressItem item);
    }

    /**
     * setItems copies the given list's entries into this list, so later changes to the caller's
     * list do not show until setItems is called again.
     */
    public final List<AddressItem> items = new ArrayList<>();
    public OnAddressClickListener listener;

    public void setListener(OnAddressClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<AddressItem> list) {
        items.clear();
        // A null list leaves the adapter empty.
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
        return new ViewHolder(ItemCommonAddressListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.setAddress(items.get(position));
        holder.binding.executePendingBindings();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemCommonAddressListBinding binding;

        public ViewHolder(@NonNull ItemCommonAddressListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The address and the listener are read at click time. A recycled holder therefore
            // reports its current item, and clicks before binding or before setListener do
            // nothing.
            binding.setClickListener(v -> {
                if (binding.getAddress() != null && listener != null) listener.onAddressClick(binding.getAddress());
            });
        }
    }
}
