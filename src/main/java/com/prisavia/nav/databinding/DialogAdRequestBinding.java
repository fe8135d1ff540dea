/*
 * Declares the data-binding type for the ad request dialog, with two fixed views and three
 * bindable values: two click listeners and a text. Getters read the fields here, while the
 * subclass setters store them and schedule a rebind. Inflate and bind overloads all route through
 * the dialog_ad_request layout and, unless one is given, the default binding component.
 */
package com.prisavia.nav.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prisavia.nav.R;

public abstract class DialogAdRequestBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final Space spaceTip;

  /**
   * Bindable fields are written only through the abstract setters, and the getters below read them
   * back.
   */
  @Bindable
  public View.OnClickListener firstClickListener;

  @Bindable
  public String text;

  @Bindable
  public View.OnClickListener secondClickListener;

  /**
   * Only the views without data bindings are passed here, and the bound views are held by the
   * subclass.
   */
  public DialogAdRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, Space spaceTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.spaceTip = spaceTip;
  }

  /**
   * Implementations must store the listener and request a rebind so executeBindings applies it.
   */
  public abstract void setFirstClickListener(@Nullable View.OnClickListener firstClickListener);

  @Nullable
  public View.OnClickListener getFirstClickListener() {
    return firstClickListener;
  }

  @NonNull
  public static DialogAdRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAdRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAdRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Supplying attachToRoot true attaches the inflated view to root during inflation.
    return ViewDataBinding.<DialogAdRequestBinding>inflateInternal(inflater, R.layout.dialog_ad_request, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogAdRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAdRequestBinding>inflateInternal(inflater, R.layout.dialog_ad_request, null, false, component);
  }

  public static DialogAdRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAdRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_ad_request.
    return (DialogAdRequestBinding)bind(component, view, R.layout.dialog_ad_request);
  }

  public abstract void setSecondClickListener(@Nullable View.OnClickListener secondClickListener);

  public abstract void setText(@Nullable String text);

  @Nullable
  public View.OnClickListener getSecondClickListener() {
    return secondClickListener;
  }

  @Nullable
  public String getText() {
    return text;
  }
}
