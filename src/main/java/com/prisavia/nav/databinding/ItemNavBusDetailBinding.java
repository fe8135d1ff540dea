/*
 * Gives typed access to the two icons and two text views of the item_nav_bus_detail row. It
 * declares no bound variables, so callers set the views' content directly. The static inflate
 * overloads create the layout, and bind wraps a view that already exists. All of them resolve to
 * that single layout id, and the shorter forms fill in the default binding component.
 */
package com.prisavia.nav.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prisavia.nav.R;

public abstract class ItemNavBusDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvBusLine;

  /**
   * The four views are final and non-null, so they must be found before construction.
   * _localFieldCount goes straight to the base class.
   */
  public ItemNavBusDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, ImageView arrowView, TextView titleText, TextView tvBusLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.arrowView = arrowView;
    this.titleText = titleText;
    this.tvBusLine = tvBusLine;
  }

  @NonNull
  public static ItemNavBusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the row is added to root at once; with false, root only produces
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNavBusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNavBusDetailBinding>inflateInternal(inflater, R.layout.item_nav_bus_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNavBusDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNavBusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no parent layout parameters are applied.
    return ViewDataBinding.<ItemNavBusDetailBinding>inflateInternal(inflater, R.layout.item_nav_bus_detail, null, false, component);
  }

  public static ItemNavBusDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNavBusDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to create. The cast assumes the view was
    // inflated from item_nav_bus_detail.
    return (ItemNavBusDetailBinding)bind(component, view, R.layout.item_nav_bus_detail);
  }
}
