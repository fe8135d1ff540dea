/*
 * Shows bus transit plans (BusPathV2) as rows. Each row gives the total time, the number of
 * stations passed, the walking distance and the boarding station of the first line. Each row also
 * holds a nested flexbox list of the plan's steps, run by that row's own NavBusPlanDetailAdapter.
 * Lists arrive through submitList and are diffed by AsyncListDiffer, which tells the adapter which
 * rows changed. getItemCount and onBindViewHolder both read the differ's current list, so they
 * always agree.
 */
package com.prisavia.nav.module.navigation.plan;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.route.BusPathV2;
import com.amap.api.services.route.BusStepV2;
import com.amap.api.services.route.RouteBusLineItem;
import com.prisavia.nav.databinding.ItemNavBusPlanListBinding;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;
import java.util.Objects;

import central.AppContext;

public class NavBusPlanAdapter extends RecyclerView.Adapter<NavBusPlanAdapter.ViewHolder> {
    public final AsyncListDiffer<BusPathV2> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<BusPathV2>() {
        @Override
        public boolean areItemsTheSame(@NonNull BusPathV2 oldItem, @NonNull BusPathV2 newItem) {
            // A plan's identity is whatever BusPathV2.equals decides. For matched plans, the
            // content check compares bus and walk distance, cost and steps to decide whether the
            // row is bound again.
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull BusPathV2 oldItem, @NonNull BusPathV2 newItem) {
            return oldItem.getBusDistance() == newItem.getBusDistance()
                    && oldItem.getWalkDistance() == newItem.getWalkDistance()
                    && oldItem.getCost() == newItem.getCost()
                    && Objects.equals(oldItem.getSteps(), newItem.getSteps());
        }
    });


    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    public void submitList(@NonNull List<BusPathV2> list) {
        differ.submitList(list);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(differ.getCurrentList().get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemNavBusPlanListBinding binding = ItemNavBusPlanListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final ItemNavBusPlanListBinding binding;
        public final NavBusPlanDetailAdapter detailAdapter;

        public ViewHolder(@NonNull ItemNavBusPlanListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            detailAdapter = new NavBusPlanDetailAdapter();
            // Steps flow left to right and wrap onto new lines, each aligned to the top of its
            // line. The layout manager is built with the context from AppContext, not the parent's
            // context.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(AppContext.getContext());
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
            binding.listBusDetail.setLayoutManager(flexboxLayoutManager);
            binding.listBusDetail.setAdapter(detailAdapter);
        }

        @SuppressLint({"DefaultLocale", "SetTextI18n"})
        public void bind(BusPathV2 busPath) {
            binding.setBusPath(busPath);
            // This adds up the passed stations over every line of every step. It is a float so the
            // "%.0f" format below accepts it. For example, steps with 5 and 3 stations show 8站.
            float stationCount = 0;
            for (BusStepV2 step : busPath.getSteps()) {
                for (RouteBusLineItem busLine : step.getBusLines()) {
                    stationCount += busLine.getPassStationNum();
                }
            }
            // 只取第一个步骤的第一条线路
            String firstBusName = "";
            // Both loops break after their first pass. If the first step has no lines, or its
            // first line is null, the name stays empty and the label shows only 上车.
            for (BusStepV2 step : busPath.getSteps()) {
                for (RouteBusLineItem busLine : step.getBusLines()) {
                    if (null != busLine) {
                        firstBusName = busLine.getDepartureBusStation().getBusStationName();
                    }
                    break;
                }
                break;
            }
            // The duration is treated as seconds and divided into whole minutes, dropping any
            // remainder, then split into hours and minutes. For example, 5430 gives 90 minutes,
            // shown as 1小时30分. Below 60 minutes only the minutes are shown.
            long time = busPath.getDuration() / 60;
            long hours = time / 60;
            long minutes = time % 60;
            if (hours == 0) {
                binding.spentTime.setText(String.format("%d分", minutes));
            } else {
                binding.spentTime.setText(String.format("%d小时%d分", hours, minutes));
            }
            binding.totalStationValue.setText(String.format("%.0f站", stationCount));
            // A walk of 1000 or more is shown in kilometres with one decimal, so 1500 gives 1.5公里.
            // Shorter walks are shown as whole metres, so 850 gives 850米.
            if (busPath.getWalkDistance() >= 1000) {
                binding.walkDistance.setText(String.format("%.1f公里", busPath.getWalkDistance() / 1000));
            } else {
                binding.walkDistance.setText(String.format("%.0f米", busPath.getWalkDistance()));
            }
            binding.startStation.setText(firstBusName + "上车");
            // When a holder is recycled for another plan, the row's own detail adapter diffs the
            // new steps against the old plan's steps.
            detailAdapter.submitList(busPath.getSteps());
        }
    }
}
