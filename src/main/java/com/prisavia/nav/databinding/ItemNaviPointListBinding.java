/*
 * Declares the typed binding for the navigation point list item. It holds two bindable values, a
 * point and its index, and has no view fields. Both setters are abstract, so a subclass decides
 * how changes reach the layout. The static inflate and bind methods fill in the default component
 * when none is given, and they reach the item_navi_point_list layout through the library's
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

import com.prisavia.nav.R;
import com.prisavia.nav.data.bean.NaviPoint;

public abstract class ItemNaviPointListBinding extends ViewDataBinding {
  /**
   * The point this row shows; it is null until setPoint is called.
   */
  @Bindable
  public NaviPoint mPoint;

  /**
   * Boxed, so it can be null before setIndex is called.
   */
  @Bindable
  public Integer mIndex;

  public ItemNaviPointListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the point and decide which views to rebind.
   */
  public abstract void setPoint(@Nullable NaviPoint point);

  @Nullable
  public NaviPoint getPoint() {
    return mPoint;
  }

  /**
   * Implementations store the index and decide which views to rebind.
   */
  public abstract void setIndex(@Nullable Integer index);

  @Nullable
  public Integer getIndex() {
    return mIndex;
  }

  @NonNull
  public static ItemNaviPointListBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form fills in the default component, then inflates with a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNaviPointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNaviPointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is valid only because this layout id maps to this binding type.
    return (ItemNaviPointListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_navi_point_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemNaviPointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemNaviPointListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_navi_point_list, null, false, component);
  }

  public static ItemNaviPointListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNaviPointListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for a view already inflated from item_navi_point_list, with the given
    // component.
    return (ItemNaviPointListBinding)bind(component, view, R.layout.item_navi_point_list);
  }
}
