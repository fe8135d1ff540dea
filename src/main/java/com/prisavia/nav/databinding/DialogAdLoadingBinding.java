/*
 * Declares the data-binding type for the ad-loading dialog layout, exposing its message text view.
 * Every inflate overload ends in inflateInternal with this layout, and both bind overloads resolve
 * through the default DataBindingUtil component when none is given. The concrete subclass is
 * chosen by the data-binding runtime for the layout id.
 */
package com.prisavia.nav.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prisavia.nav.R;

public abstract class DialogAdLoadingBinding extends ViewDataBinding {
  @NonNull
  public final TextView loadingMessage;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and it is passed
   * straight to ViewDataBinding.
   */
  public DialogAdLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loadingMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingMessage = loadingMessage;
  }

  @NonNull
  public static DialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent, so the view is created detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type by the generic call, so the layout id must be the one bound
    // to this class.
    return ViewDataBinding.<DialogAdLoadingBinding>inflateInternal(inflater, R.layout.dialog_ad_loading, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAdLoadingBinding>inflateInternal(inflater, R.layout.dialog_ad_loading, null, false, component);
  }

  public static DialogAdLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAdLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding an existing view checks it against the same layout id that inflate uses.
    return (DialogAdLoadingBinding)bind(component, view, R.layout.dialog_ad_loading);
  }
}
