package com.prisavia.nav.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prisavia.nav.R;

import base.RouteCallback;

/**
 * Binding for layout_marker_navigated, the marker of a route that has been worked out: it shows
 * the route's current step.
 */
public abstract class LayoutMarkerNavigatedBinding extends ViewDataBinding {

  @NonNull
  public final TextView stepText;

  /**
   * The route is not observed: a change of its step shows only after setRoute or invalidateAll.
   */
  @Bindable
  public RouteCallback mRoute;

  public LayoutMarkerNavigatedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView stepText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stepText = stepText;
  }

  /**
   * Setting the route only marks it dirty; the text changes at the next rebind.
   */
  public abstract void setRoute(@Nullable RouteCallback route);

  @Nullable
  public RouteCallback getRoute() {
    return mRoute;
  }

  @NonNull
  public static LayoutMarkerNavigatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMarkerNavigatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMarkerNavigatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through the app's mapper, so layout_marker_navigated must stay listed in
    // DataBinderMapperImpl.
    return ViewDataBinding.<LayoutMarkerNavigatedBinding>inflateInternal(inflater, R.layout.layout_marker_navigated, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutMarkerNavigatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMarkerNavigatedBinding>inflateInternal(inflater, R.layout.layout_marker_navigated, null, false, component);
  }

  /**
   * The view's root tag must be "layout/layout_marker_navigated_0", or the mapper throws.
   */
  public static LayoutMarkerNavigatedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMarkerNavigatedBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutMarkerNavigatedBinding) bind(component, view, R.layout.layout_marker_navigated);
  }
}
