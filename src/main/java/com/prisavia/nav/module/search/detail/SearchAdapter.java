package com.prisavia.nav.module.search.detail;

import android.graphics.Color;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.prisavia.nav.databinding.ItemSearchListBinding;
import com.prisavia.nav.utils.FormatUtil;
import com.prisavia.nav.utils.TextSpanUtil;

import java.util.List;
import java.util.Objects;

/**
 * Shows POI search results: the title with the keyword highlighted, the address, and the distance
 * from the given location. A tapped row is handed to the listener.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    public interface OnPoiClickListener {
        void onPoiClick(PoiItemV2 poiItem);
    }

    /**
     * The keyword is replaced on each submit and read at bind time. Rows bound by that submit's
     * diff use the new one.
     */
    public String keyword;
    public Location location;
    public OnPoiClickListener listener;

    /**
     * The differ diffs off the main thread and then dispatches the changes to this adapter.
     */
    public final AsyncListDiffer<PoiItemV2> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<PoiItemV2>() {
        @Override
        public boolean areItemsTheSame(@NonNull PoiItemV2 oldItem, @NonNull PoiItemV2 newItem) {
            // Row identity relies on PoiItemV2.equals.
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull PoiItemV2 oldItem, @NonNull PoiItemV2 newItem) {
            // Rows are rebound on every new result list, so a changed keyword is highlighted anew.
            return false;
        }
    });

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setListener(OnPoiClickListener listener) {
        this.listener = listener;
    }

    public void submitResults(List<PoiItemV2> results, String keyword) {
        this.keyword = keyword;
        // getCurrentList changes only once the diff is dispatched. A null list clears the rows.
        differ.submitList(results);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemSearchListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(differ.getCurrentList().get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemSearchListBinding binding;

        public ViewHolder(@NonNull ItemSearchListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Reads the POI bound at click time, so a recycled row reports its current item.
            binding.setItemClickListener(v -> {
                PoiItemV2 poiItem = binding.getPoiItem();
                if (poiItem != null && listener != null) listener.onPoiClick(poiItem);
            });
        }

        public void bind(PoiItemV2 poiItem) {
            binding.setPoiItem(poiItem);
            // A null title shows as empty text and gets no highlight.
            String title = poiItem.getTitle() != null ? poiItem.getTitle() : "";
            binding.setTitleText(keyword != null && !keyword.isEmpty()
                    ? TextSpanUtil.createHighlightSpan(title, keyword, Color.parseColor("#5B66FF"), false)
                    : title);
            LatLonPoint point = poiItem.getLatLonPoint();
            // Without both points, the address text is cleared so that a recycled row does not
            // keep a previous distance.
            if (location != null && point != null) {
                float[] distance = new float[1];
                Location.distanceBetween(location.getLatitude(), location.getLongitude(), point.getLatitude(), point.getLongitude(), distance);
                // distanceBetween writes metres into distance[0]. The cast truncates, so 1234.9 m
                // is shown from 1234.
                binding.setAddressText(FormatUtil.formatDistance((int) distance[0]));
            } else {
                binding.setAddressText(null);
            }
            // Applies the bindings now so the row shows the new values before it is drawn.
            binding.executePendingBindings();
        }
    }
}
