/*
 * Declares the typed binding for the bus plan list item: one final field for each view with an id,
 * plus a bindable bus path. Static inflate and bind methods give callers an instance. The
 * two-argument and three-argument forms fill in the default binding component. All paths end in
 * the library's inflateInternal or bind, with the item_nav_bus_plan_list layout id, and cast the
 * result to this type.
 */
package com.prisavia.nav.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.route.BusPathV2;
import com.prisavia.nav.R;

public abstract class ItemNavBusPlanListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconBusDistance;

  @NonNull
  public final RecyclerView listBusDetail;

  @NonNull
  public final TextView spentTime;

  @NonNull
  public final TextView startStation;

  @NonNull
  public final TextView totalStationValue;

  @NonNull
  public final TextView walkDistance;

  /**
   * Holds the value last passed to setBusPath; getBusPath returns it. It is null until a caller
   * sets it.
   */
  @Bindable
  public BusPathV2 mBusPath;

  /**
   * The subclass constructor passes these views in the order declared here, not in the order of
   * their slot indexes, so both lists must change together.
   */
  public ItemNavBusPlanListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconBusDistance, RecyclerView listBusDetail, TextView spentTime,
      TextView startStation, TextView totalStationValue, TextView walkDistance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconBusDistance = iconBusDistance;
    this.listBusDetail = listBusDetail;
    this.spentTime = spentTime;
    this.startStation = startStation;
    this.totalStationValue = totalStationValue;
    this.walkDistance = walkDistance;
  }

  /**
   * The subclass decides what setting the path does to the dirty flags and to the views.
   */
  public abstract void setBusPath(@Nullable BusPathV2 busPath);

  @Nullable
  public BusPathV2 getBusPath() {
    return mBusPath;
  }

  @NonNull
  public static ItemNavBusPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent ViewGroup, the short form goes through the component overload, which inflates
    // with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNavBusPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNavBusPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has the usual LayoutInflater meaning: when it is true and root is non-null, the
    // inflated tree is added to root.
    return (ItemNavBusPlanListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_nav_bus_plan_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemNavBusPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemNavBusPlanListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_nav_bus_plan_list, null, false, component);
  }

  /**
   * Use this for a view that is already inflated from item_nav_bus_plan_list, for example in a
   * RecyclerView holder. A view from another layout fails the lookup by layout id.
   */
  public static ItemNavBusPlanListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNavBusPlanListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemNavBusPlanListBinding)bind(component, view, R.layout.item_nav_bus_plan_list);
  }
}
