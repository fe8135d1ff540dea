/*
 * Declares the four views and four bindable values of the item_search_list row: title text,
 * address text, a POI item and a click listener. It also provides static inflate and bind
 * factories. Values reach the views only through the abstract setters, which the concrete subclass
 * implements to mark them dirty and request a rebind. The getters return the last stored values.
 * Factories without a component argument forward with DataBindingUtil.getDefaultComponent().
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

public abstract class ItemSearchListBinding extends ViewDataBinding {

  /**
   * The view references are set once by the constructor and never reassigned.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView addressIconView;

  @NonNull
  public final ImageView navIconView;

  @NonNull
  public final TextView addressView;

  /**
   * mAddressText and mPoiItem feed two different text views in the subclass. addressView shows
   * this string, while a separate view shows a line built from the POI's province, city, district
   * and snippet.
   */
  @Bindable
  public String mAddressText;

  @Bindable
  public PoiItemV2 mPoiItem;

  /**
   * The subclass sets this listener on the row's root layout, so a tap anywhere on the row reaches
   * it.
   */
  @Bindable
  public View.OnClickListener mItemClickListener;

  /**
   * Typed as a CharSequence, so styled text with spans can be bound as the title as well as a
   * plain String.
   */
  @Bindable
  public CharSequence mTitleText;

  public ItemSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView addressIconView, ImageView navIconView, TextView addressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.addressIconView = addressIconView;
    this.navIconView = navIconView;
    this.addressView = addressView;
  }

  /**
   * Implemented by the subclass so the change is flagged and scheduled, not just stored.
   */
  public abstract void setAddressText(@Nullable String addressText);

  @Nullable
  public String getAddressText() {
    return mAddressText;
  }

  public abstract void setPoiItem(@Nullable PoiItemV2 poiItem);

  @Nullable
  public PoiItemV2 getPoiItem() {
    return mPoiItem;
  }

  public abstract void setItemClickListener(@Nullable View.OnClickListener itemClickListener);

  @Nullable
  public View.OnClickListener getItemClickListener() {
    return mItemClickListener;
  }

  public abstract void setTitleText(@Nullable CharSequence titleText);

  @Nullable
  public CharSequence getTitleText() {
    return mTitleText;
  }

  /**
   * root supplies the layout params, and attachToRoot true also adds the row to root, as with
   * LayoutInflater.
   */
  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_search_list and returns the binding mapped to that layout,
    // cast to this type.
    return (ItemSearchListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemSearchListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_search_list instead of inflating a new one.
   */
  public static ItemSearchListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSearchListBinding) ViewDataBinding.bind(component, view, R.layout.item_search_list);
  }
}
