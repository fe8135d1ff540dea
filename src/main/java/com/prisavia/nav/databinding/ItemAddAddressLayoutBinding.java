/*
 * Declares the binding for the add-address item layout: two views taken from the inflated layout
 * and one bindable click listener whose setter a subclass supplies. The static inflate and bind
 * helpers all resolve to the item_add_address_layout resource, and the overloads without a
 * component use DataBindingUtil's default component.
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

public abstract class ItemAddAddressLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelView;

  /**
   * Held here so getClickListener can return it; only the subclass setter writes it and marks the
   * binding dirty.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * The base class keeps the local field count; the two views arrive already cast from the
   * bindings array built by the subclass.
   */
  public ItemAddAddressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.labelView = labelView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemAddAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAddAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_add_address_layout and returns its binding; the view is added
    // to root only when attachToRoot is true.
    return ViewDataBinding.<ItemAddAddressLayoutBinding>inflateInternal(inflater, R.layout.item_add_address_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAddAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAddAddressLayoutBinding>inflateInternal(inflater, R.layout.item_add_address_layout, null, false, component);
  }

  public static ItemAddAddressLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddAddressLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding created for a view that was already inflated, which is expected to come
    // from item_add_address_layout.
    return (ItemAddAddressLayoutBinding)bind(component, view, R.layout.item_add_address_layout);
  }
}
