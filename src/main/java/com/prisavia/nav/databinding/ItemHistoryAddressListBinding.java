/*
 * Gives typed access to the title text, the leading icon and the action icon of the
 * item_history_address_list row. It keeps three bound values: a listener for the icon, a listener
 * for the whole row and a point-of-interest item. Instances come from an inflate overload, which
 * builds the layout, or from bind, which wraps an existing view; both target that single layout
 * id. The setters are abstract, so the subclass decides which views refresh when each value
 * changes.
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

import com.amap.api.services.core.PoiItemV2;
import com.prisavia.nav.R;

public abstract class ItemHistoryAddressListBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView iconAction;

  /**
   * The subclass attaches this listener to the leading icon and mItemClickListener to the row
   * root. That keeps the two taps handled apart.
   */
  @Bindable
  public View.OnClickListener mIconClickListener;

  @Bindable
  public View.OnClickListener mItemClickListener;

  /**
   * Source of both the title and the one-line address that the subclass displays.
   */
  @Bindable
  public PoiItemV2 mPoiItem;

  /**
   * The three views are final and non-null, so they must be found before construction.
   */
  public ItemHistoryAddressListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, ImageView iconView, ImageView iconAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconView = iconView;
    this.iconAction = iconAction;
  }

  public abstract void setIconClickListener(@Nullable View.OnClickListener iconClickListener);

  public abstract void setItemClickListener(@Nullable View.OnClickListener itemClickListener);

  public abstract void setPoiItem(@Nullable PoiItemV2 poiItem);

  @Nullable
  public View.OnClickListener getIconClickListener() {
    return mIconClickListener;
  }

  @Nullable
  public View.OnClickListener getItemClickListener() {
    return mItemClickListener;
  }

  @Nullable
  public PoiItemV2 getPoiItem() {
    return mPoiItem;
  }

  @NonNull
  public static ItemHistoryAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the row is added to root immediately; with false, root is used only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHistoryAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHistoryAddressListBinding>inflateInternal(inflater, R.layout.item_history_address_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHistoryAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHistoryAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters are applied.
    return ViewDataBinding.<ItemHistoryAddressListBinding>inflateInternal(inflater, R.layout.item_history_address_list, null, false, component);
  }

  public static ItemHistoryAddressListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryAddressListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding to build. The cast assumes the view was inflated from
    // item_history_address_list.
    return (ItemHistoryAddressListBinding)bind(component, view, R.layout.item_history_address_list);
  }
}
