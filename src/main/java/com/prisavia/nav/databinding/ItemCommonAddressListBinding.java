/*
 * Gives typed access to the icon and the two text views of the item_common_address_list row. It
 * also keeps the two values bound into the row, a click listener and an AddressItem. The static
 * inflate and bind overloads all resolve to that one layout id; the shorter forms fill in the
 * default binding component. The setters are abstract. The getters return whatever the last setter
 * stored, or null before any call.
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

public abstract class ItemCommonAddressListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  /**
   * Backing field for the listener. getClickListener returns it, and the subclass applies it.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  @Bindable
  public AddressItem mAddress;

  /**
   * The three views are final and non-null, so they must be found before construction.
   * _localFieldCount goes straight to the base class.
   */
  public ItemCommonAddressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView nameText, TextView addressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.nameText = nameText;
    this.addressText = addressText;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Null is accepted; its effect on the row is left to the implementation.
   */
  public abstract void setAddress(@Nullable AddressItem address);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @Nullable
  public AddressItem getAddress() {
    return mAddress;
  }

  @NonNull
  public static ItemCommonAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters; with true, the row is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonAddressListBinding>inflateInternal(inflater, R.layout.item_common_address_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root carries no parent layout parameters.
    return ViewDataBinding.<ItemCommonAddressListBinding>inflateInternal(inflater, R.layout.item_common_address_list, null, false, component);
  }

  public static ItemCommonAddressListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonAddressListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to create. The cast assumes the view came
    // from item_common_address_list.
    return (ItemCommonAddressListBinding)bind(component, view, R.layout.item_common_address_list);
  }
}
