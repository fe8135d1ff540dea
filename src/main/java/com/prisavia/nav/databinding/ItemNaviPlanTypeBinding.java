/*
 * Declares the typed binding for the navigation plan type item. It holds two bindable values, a
 * selected flag and a duration in minutes, and has no view fields. Each setter is abstract, so the
 * subclass decides how a change reaches the layout. The static inflate and bind methods fill in
 * the default component when none is given, and they reach the item_navi_plan_type layout through
 * the library's inflateInternal or bind.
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

import com.prisavia.nav.R;

public abstract class ItemNaviPlanTypeBinding extends ViewDataBinding {
  /**
   * Boxed, so it can be null before anything is set; the subclass treats null as false when it
   * binds.
   */
  @Bindable
  public Boolean mSelected;

  /**
   * Also boxed and nullable; null is unboxed to 0 when the label is computed.
   */
  @Bindable
  public Integer mDurationMinutes;

  public ItemNaviPlanTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value and schedule a rebind, so only the views that depend on it are
   * redrawn.
   */
  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  public abstract void setDurationMinutes(@Nullable Integer durationMinutes);

  @Nullable
  public Integer getDurationMinutes() {
    return mDurationMinutes;
  }

  @NonNull
  public static ItemNaviPlanTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form fills in the default component, then inflates with a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNaviPlanTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNaviPlanTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is valid only because this layout id maps to this binding type.
    return (ItemNaviPlanTypeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_navi_plan_type, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemNaviPlanTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemNaviPlanTypeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_navi_plan_type, null, false, component);
  }

  /**
   * Binds an existing view from item_navi_plan_type; the default component is filled in as in
   * inflate.
   */
  public static ItemNaviPlanTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNaviPlanTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemNaviPlanTypeBinding)bind(component, view, R.layout.item_navi_plan_type);
  }
}
