/*
 * Declares the typed binding for the navigation plan ways item. It holds two bindable values, a
 * selected flag and a navigation path, and has no view fields. The abstract setters leave
 * rebinding to the subclass. The static inflate and bind methods fill in the default component
 * when none is given, and they reach the item_navi_plan_ways layout through the library's
 * inflateInternal or bind.
 */
package com.prisavia.nav.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.navi.model.AMapNaviPath;
import com.prisavia.nav.R;

public abstract class ItemNaviPlanWaysBinding extends ViewDataBinding {
  /**
   * Boxed and nullable; the subclass binds null as not selected.
   */
  @Bindable
  public Boolean mSelected;

  /**
   * The route whose labels, time, length and toll the item shows; the subclass binds null as all
   * zeros.
   */
  @Bindable
  public AMapNaviPath mPath;

  public ItemNaviPlanWaysBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value and schedule a rebind of the tag's background and color.
   */
  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  /**
   * Implementations store the path and schedule a rebind of all three texts.
   */
  public abstract void setPath(@Nullable AMapNaviPath path);

  @Nullable
  public AMapNaviPath getPath() {
    return mPath;
  }

  @NonNull
  public static ItemNaviPlanWaysBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form fills in the default component, then inflates with a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNaviPlanWaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNaviPlanWaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is valid only because this layout id maps to this binding type.
    return (ItemNaviPlanWaysBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_navi_plan_ways, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemNaviPlanWaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemNaviPlanWaysBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_navi_plan_ways, null, false, component);
  }

  public static ItemNaviPlanWaysBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNaviPlanWaysBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing item_navi_plan_ways view, for example one recycled by a list holder.
    return (ItemNaviPlanWaysBinding)bind(component, view, R.layout.item_navi_plan_ways);
  }
}
