/*
 * Declares the typed view holder for the activity_search layout, with one final field per view
 * that has an id and a bindable SearchViewModel slot. Callers get an instance through the static
 * inflate or bind factories, which pass the layout id to the data binding runtime. The concrete
 * subclass fills these fields once and implements setViewModel. After that, the view references
 * never change, and only the view model can be swapped.
 */
package com.prisavia.nav.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prisavia.nav.R;
import com.prisavia.nav.module.search.SearchViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract so the subclass can keep the dirty-flag bookkeeping and do the writes to views; this
 * class only exposes the views and the factories.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adSplashContainer;

  @NonNull
  public final ConstraintLayout addressContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final RecyclerView commonAddressList;

  @NonNull
  public final TextView commonlyUsePosText;

  @NonNull
  public final View divideLine;

  @NonNull
  public final CoordinatorLayout dramaCoordinator;

  @NonNull
  public final ConstraintLayout editPositionContainer;

  @NonNull
  public final TextView iconAddAddress;

  @NonNull
  public final ImageView iconFinalPositionPoint;

  @NonNull
  public final ImageView iconStartPositionPoint;

  @NonNull
  public final RecyclerView listHistory;

  @NonNull
  public final TabLayout methodTabLayout;

  @NonNull
  public final TextView searchHistoryText;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceTop;

  @Bindable
  public SearchViewModel mViewModel;

  /**
   * Receives every view already located by the subclass and stores each one in its final field.
   * _localFieldCount tells the base class how many observable slots the subclass will register;
   * ActivitySearchBindingImpl passes 3.
   */
  public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, FrameLayout adSplashContainer, ConstraintLayout addressContainer,
      AppBarLayout appBarLayout, TextView cancelText, RecyclerView commonAddressList,
      TextView commonlyUsePosText, View divideLine, CoordinatorLayout dramaCoordinator,
      ConstraintLayout editPositionContainer, TextView iconAddAddress,
      ImageView iconFinalPositionPoint, ImageView iconStartPositionPoint,
      RecyclerView listHistory, TabLayout methodTabLayout, TextView searchHistoryText,
      Space spaceBottom, Space spaceTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.adSplashContainer = adSplashContainer;
    this.addressContainer = addressContainer;
    this.appBarLayout = appBarLayout;
    this.cancelText = cancelText;
    this.commonAddressList = commonAddressList;
    this.commonlyUsePosText = commonlyUsePosText;
    this.divideLine = divideLine;
    this.dramaCoordinator = dramaCoordinator;
    this.editPositionContainer = editPositionContainer;
    this.iconAddAddress = iconAddAddress;
    this.iconFinalPositionPoint = iconFinalPositionPoint;
    this.iconStartPositionPoint = iconStartPositionPoint;
    this.listHistory = listHistory;
    this.methodTabLayout = methodTabLayout;
    this.searchHistoryText = searchHistoryText;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. Under LayoutInflater rules, when attachToRoot is false
   * the parent only supplies layout parameters.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_search and returns the binding created for it,
    // typed by the explicit type argument.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  /**
   * Variant for a top-level tree, such as an activity content view: there is no parent, so nothing
   * is attached.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from activity_search instead of inflating a new
   * one.
   */
  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks the binding up by layout id, so the cast holds only if the view came
    // from activity_search.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
