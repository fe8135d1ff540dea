/*
 * Declares the icon and label views and four bindable values of the layout_homepage_button layout:
 * a color string, a click listener, an icon drawable and a title. It also provides static inflate
 * and bind factories. The setters are abstract, and the subclass implements them to flag each
 * change and schedule a rebind. The getters return the stored fields. Factories without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.prisavia.nav.databinding;

import android.graphics.drawable.Drawable;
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

public abstract class LayoutHomepageButtonBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelView;

  /**
   * A color string that the subclass passes to Color.parseColor, so it must be in a form that
   * method accepts, such as #RRGGBB.
   */
  @Bindable
  public String mColor;

  @Bindable
  public View.OnClickListener mClickListener;

  @Bindable
  public Drawable mIcon;

  @Bindable
  public String mTitle;

  /**
   * Assigns the two views once; both fields are final.
   */
  public LayoutHomepageButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.labelView = labelView;
  }

  public abstract void setColor(@Nullable String color);

  @Nullable
  public String getColor() {
    return mColor;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  @Nullable
  public Drawable getIcon() {
    return mIcon;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * root supplies the layout params, and with attachToRoot true the button is also added to root.
   */
  @NonNull
  public static LayoutHomepageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHomepageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomepageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_homepage_button and casts the binding mapped to that layout to this type.
    return (LayoutHomepageButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_homepage_button, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutHomepageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutHomepageButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_homepage_button, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_homepage_button.
   */
  public static LayoutHomepageButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomepageButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomepageButtonBinding) ViewDataBinding.bind(component, view, R.layout.layout_homepage_button);
  }
}
