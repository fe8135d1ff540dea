/*
 * Shows the steps of one bus plan as chips in a wrapping row. A chip can show a walk icon with
 * minutes, a line label styled as subway or bus, and an arrow to the next step. Steps come in
 * through submitList and go to an AsyncListDiffer. bind reads the differ's current list both to
 * get the step and to decide whether that step is last.
 */
package com.prisavia.nav.module.navigation.plan;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.route.BusStepV2;
import com.amap.api.services.route.RouteBusLineItem;
import com.prisavia.nav.R;
import com.prisavia.nav.databinding.ItemNavBusDetailBinding;

import java.util.List;
import java.util.Objects;

public class NavBusPlanDetailAdapter extends RecyclerView.Adapter<NavBusPlanDetailAdapter.ViewHolder> {
    public final AsyncListDiffer<BusStepV2> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<BusStepV2>() {
        @Override
        public boolean areItemsTheSame(@NonNull BusStepV2 oldItem, @NonNull BusStepV2 newItem) {
            // Steps are matched by BusStepV2.equals. For matched steps, the content check compares
            // only the bus lines and the walk.
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull BusStepV2 oldItem, @NonNull BusStepV2 newItem) {
            return Objects.equals(oldItem.getBusLines(), newItem.getBusLines())
                    && Objects.equals(oldItem.getWalk(), newItem.getWalk());
        }
    });


    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    public void submitList(@NonNull List<BusStepV2> list) {
        differ.submitList(list);
    }

    @Override
    public void onBindViewHolder(@NonNull NavBusPlanDetailAdapter.ViewHolder holder, int position) {
        holder.bind(differ.getCurrentList().get(position));
    }

    @NonNull
    @Override
    public NavBusPlanDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemNavBusDetailBinding binding = ItemNavBusDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final ItemNavBusDetailBinding binding;

        public ViewHolder(@NonNull ItemNavBusDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @SuppressLint("DefaultLocale")
        public void bind(BusStepV2 busStep) {
            // A recycled holder may come from a step whose walk, line or arrow was hidden, so each
            // branch sets the visibility again.
            if (busStep.getWalk() == null) {
                binding.iconView.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.GONE);
            } else {
                binding.iconView.setVisibility(View.VISIBLE);
                binding.titleText.setVisibility(View.VISIBLE);
                // The walk duration is turned into whole minutes and shown as a bare number, so
                // 150 becomes "2".
                long time = busStep.getWalk().getDuration() / 60;
                binding.titleText.setText(String.format("%d", time));
            }

            if (busStep.getBusLines() != null && !busStep.getBusLines().isEmpty()) {
                binding.tvBusLine.setVisibility(View.VISIBLE);
                // Only the first line of the step sets the label and style. The subway line type
                // gives the subway background and white text. Any other type, including null, gets
                // the bus background and the colour from the other branch.
                if (Objects.equals(busStep.getBusLines().get(0).getBusLineType(), "地铁线路")) {
                    binding.tvBusLine.setBackgroundResource(R.drawable.bg_subway_container);
                    binding.tvBusLine.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    binding.tvBusLine.setBackgroundResource(R.drawable.bg_bus_container);
                    binding.tvBusLine.setTextColor(Color.parseColor("#5A63E1"));
                }
                // The name is cut at its first "(", so "X(Y)" shows as "X". A name without "(" is
                // shown whole.
                binding.tvBusLine.setText(busStep.getBusLines().get(0).getBusLineName().split("\\(")[0]);
            } else {
                binding.tvBusLine.setVisibility(View.GONE);
            }

            // 最后一个步骤不显示指向下一步的箭头
            if (differ.getCurrentList().indexOf(busStep) == differ.getCurrentList().size() - 1) {
                binding.arrowView.setVisibility(View.GONE);
            } else {
                binding.arrowView.setVisibility(View.VISIBLE);
            }
        }
    }
}
