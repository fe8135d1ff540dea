/*
 * Declares the homepage fragment binding: typed references to a title, icons, labels, a map view
 * and three nested button bindings, plus one bindable view model. A concrete subclass created by
 * the data binding runtime implements setViewModel and the view updates. This class holds the
 * fields and the getter, and provides the static inflate and bind entry points. Every entry point
 * resolves R.layout.fragment_homepage through ViewDataBinding.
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

import com.prisavia.nav.R;

public abstract class FragmentHomepageBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvHomeTitle;

  /**
   * The three included layouts share the LayoutHomepageButtonBinding type. Each holds the views of
   * its own included copy.
   */
  @NonNull
  public final LayoutHomepageButtonBinding markButton;

  @NonNull
  public final LayoutHomepageButtonBinding restoreButton;

  @NonNull
  public final LayoutHomepageButtonBinding switchButton;

  @NonNull
  public final ImageView ivIconOne;

  @NonNull
  public final ImageView ivIconTwo;

  @NonNull
  public final ImageView ivIconThree;

  @NonNull
  public final TextView tvLabelOne;

  @NonNull
  public final TextView tvLabelTwo;

  /**
   * The map view is kept only as a reference; nothing in this class calls its lifecycle methods.
   */
  @NonNull
  public final com.amap.api.maps.MapView mapView;

  @NonNull
  public final TextView tvLabelThree;

  @NonNull
  public final TextView tvLabelFour;

  @NonNull
  public final TextView tvLabelFive;

  @NonNull
  public final TextView tvLabelSix;

  /**
   * The subclass setter writes this field. getViewModel returns the last value set, or null before
   * any set.
   */
  @Bindable
  public com.prisavia.nav.module.homepage.HomepageViewModel mViewModel;

  /**
   * The subclass passes the views already resolved from the layout, with each include passed as
   * its own binding.
   */
  public FragmentHomepageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvHomeTitle, LayoutHomepageButtonBinding markButton,
      LayoutHomepageButtonBinding restoreButton, LayoutHomepageButtonBinding switchButton,
      ImageView ivIconOne, ImageView ivIconTwo, ImageView ivIconThree, TextView tvLabelOne,
      TextView tvLabelTwo, com.amap.api.maps.MapView mapView, TextView tvLabelThree,
      TextView tvLabelFour, TextView tvLabelFive, TextView tvLabelSix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHomeTitle = tvHomeTitle;
    this.markButton = markButton;
    this.restoreButton = restoreButton;
    this.switchButton = switchButton;
    this.ivIconOne = ivIconOne;
    this.ivIconTwo = ivIconTwo;
    this.ivIconThree = ivIconThree;
    this.tvLabelOne = tvLabelOne;
    this.tvLabelTwo = tvLabelTwo;
    this.mapView = mapView;
    this.tvLabelThree = tvLabelThree;
    this.tvLabelFour = tvLabelFour;
    this.tvLabelFive = tvLabelFive;
    this.tvLabelSix = tvLabelSix;
  }

  /**
   * The implementation belongs to the concrete binding. This class only stores the field and
   * returns it.
   */
  public abstract void setViewModel(@Nullable com.prisavia.nav.module.homepage.HomepageViewModel viewModel);

  @Nullable
  public com.prisavia.nav.module.homepage.HomepageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This supplies the default binding component and passes the caller's root and attachToRoot
    // through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fragment layout and returns the binding the runtime creates for
    // it, typed as this class.
    return ViewDataBinding.<FragmentHomepageBinding>inflateInternal(inflater, R.layout.fragment_homepage, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the root is inflated detached and gets no layout params
    // from a container.
    return ViewDataBinding.<FragmentHomepageBinding>inflateInternal(inflater, R.layout.fragment_homepage, null, false, component);
  }

  public static FragmentHomepageBinding bind(@NonNull View view) {
    // This wraps a view already inflated from R.layout.fragment_homepage, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomepageBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns the base binding type, so the cast narrows it to this layout's binding.
    return (FragmentHomepageBinding)bind(component, view, R.layout.fragment_homepage);
  }
}
