/*
 * Declares the five views and three bindable variables of the item_poi_manage_list row, and offers
 * static ways to obtain a binding for it. Callers get an instance through inflate or bind, then
 * set the address item and two click listeners through the abstract setters. The concrete subclass
 * turns those values into view updates. The getters only return the last value stored in the
 * m-prefixed fields. Each factory without a component argument forwards to the matching one that
 * takes a component, passing DataBindingUtil.getDefaultComponent().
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

import com.prisavia.nav.R;

import model.AddressItem;

public abstract class ItemPoiManageListBinding extends ViewDataBinding {

  /**
   * The view references are final and are filled once by the constructor from the mapped layout,
   * so they never point at a different view later.
   */
  @NonNull
  public final ImageView navIcon;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView labelIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView addressView;

  /**
   * The subclass setters write these fields and also mark them dirty. Assigning a field directly
   * marks nothing, so the rows's views keep their old content until a setter or invalidateAll
   * schedules a pass that covers that value.
   */
  @Bindable
  public View.OnClickListener mActionClickListener;

  @Bindable
  public View.OnClickListener mItemClickListener;

  @Bindable
  public AddressItem mItem;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the concrete subclass
   * passes 0.
   */
  public ItemPoiManageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView navIcon, ImageView actionIcon, ImageView labelIcon, TextView titleView,
      TextView addressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navIcon = navIcon;
    this.actionIcon = actionIcon;
    this.labelIcon = labelIcon;
    this.titleView = titleView;
    this.addressView = addressView;
  }

  /**
   * Abstract so the subclass can record the change in its dirty flags and schedule a rebind along
   * with storing the value.
   */
  public abstract void setActionClickListener(@Nullable View.OnClickListener actionClickListener);

  @Nullable
  public View.OnClickListener getActionClickListener() {
    return mActionClickListener;
  }

  public abstract void setItemClickListener(@Nullable View.OnClickListener itemClickListener);

  @Nullable
  public View.OnClickListener getItemClickListener() {
    return mItemClickListener;
  }

  public abstract void setItem(@Nullable AddressItem item);

  @Nullable
  public AddressItem getItem() {
    return mItem;
  }

  /**
   * root supplies the layout params for the inflated row, and attachToRoot true also adds the row
   * to root, as with LayoutInflater.
   */
  @NonNull
  public static ItemPoiManageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, by way of the component overload below.
   */
  @NonNull
  public static ItemPoiManageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPoiManageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_poi_manage_list and returns the binding mapped to that layout,
    // cast to this type.
    return (ItemPoiManageListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_poi_manage_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPoiManageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemPoiManageListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_poi_manage_list, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from item_poi_manage_list instead of inflating a new
   * one.
   */
  public static ItemPoiManageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPoiManageListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPoiManageListBinding) ViewDataBinding.bind(component, view, R.layout.item_poi_manage_list);
  }
}
