/*
 * Declares the binding for a POI list item. It holds three views from the layout and five bindable
 * values: a title, label text, an AMap PoiItemV2 and two click listeners. Each value can be read
 * through its getter and is written only by the subclass setters. The static inflate and bind
 * helpers all resolve to the item_add_poi_list resource, and the ones without a component use
 * DataBindingUtil's default component.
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

public abstract class ItemAddPoiListBinding extends ViewDataBinding {
  /**
   * Listener for the icon; the subclass attaches it to iconView.
   */
  @Bindable
  public View.OnClickListener mIconClickListener;

  @Bindable
  public CharSequence mLabelText;

  /**
   * Source of the address text, which the subclass builds from province, city, district and
   * snippet.
   */
  @Bindable
  public PoiItemV2 mPoiItem;

  /**
   * Listener for the whole item, which the subclass attaches to the root layout.
   */
  @Bindable
  public View.OnClickListener mRootClickListener;

  /**
   * Title value; getTitle returns whatever setTitle last stored.
   */
  @Bindable
  public String mTitle;

  @NonNull
  public final ImageView iconAddress;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelView;

  /**
   * Parameter order differs from field order: labelView, iconView, iconAddress, and subclasses
   * must pass their casts in exactly this order.
   */
  public ItemAddPoiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelView, ImageView iconView, ImageView iconAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
    this.iconView = iconView;
    this.iconAddress = iconAddress;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setLabelText(@Nullable CharSequence labelText);

  @Nullable
  public CharSequence getLabelText() {
    return mLabelText;
  }

  public abstract void setPoiItem(@Nullable PoiItemV2 poiItem);

  @Nullable
  public PoiItemV2 getPoiItem() {
    return mPoiItem;
  }

  public abstract void setIconClickListener(@Nullable View.OnClickListener iconClickListener);

  @Nullable
  public View.OnClickListener getIconClickListener() {
    return mIconClickListener;
  }

  public abstract void setRootClickListener(@Nullable View.OnClickListener rootClickListener);

  @Nullable
  public View.OnClickListener getRootClickListener() {
    return mRootClickListener;
  }

  @NonNull
  public static ItemAddPoiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAddPoiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddPoiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_add_poi_list and returns its binding; attachToRoot decides
    // whether the new view is added to root.
    return ViewDataBinding.<ItemAddPoiListBinding>inflateInternal(inflater, R.layout.item_add_poi_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAddPoiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAddPoiListBinding>inflateInternal(inflater, R.layout.item_add_poi_list, null, false, component);
  }

  public static ItemAddPoiListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddPoiListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from item_add_poi_list.
    return (ItemAddPoiListBinding)bind(component, view, R.layout.item_add_poi_list);
  }
}
