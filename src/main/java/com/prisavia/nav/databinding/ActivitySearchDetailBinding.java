/*
 * Declares the typed view holder for the activity_search_detail layout, with final fields for
 * fourteen views and a bindable SearchDetailViewModel. The static inflate and bind factories pass
 * that layout id to the data binding runtime, which returns a concrete subclass. That subclass
 * fills the fields once through this constructor and implements setViewModel. After that, only the
 * view model reference can change.
 */
package com.prisavia.nav.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prisavia.nav.R;
import com.prisavia.nav.module.search.detail.SearchDetailViewModel;

public abstract class ActivitySearchDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout detailContainer;

  @NonNull
  public final TextView detailTitleText;

  @NonNull
  public final View detailDivider;

  @NonNull
  public final EditText detailFirstInput;

  @NonNull
  public final ConstraintLayout detailInputContainer;

  @NonNull
  public final EditText detailSecondInput;

  @NonNull
  public final TextView detailHintText;

  @NonNull
  public final ImageView detailIconOne;

  @NonNull
  public final ImageView detailIconTwo;

  @NonNull
  public final ImageView detailIconThree;

  @NonNull
  public final RecyclerView detailResultList;

  @NonNull
  public final TextView detailActionText;

  @NonNull
  public final Space detailSpaceTop;

  @NonNull
  public final Space detailSpaceBottom;

  /**
   * Unlike the search binding, this field is named viewModel rather than mViewModel. getViewModel
   * returns it, and it stays null until a model is set.
   */
  @Bindable
  public SearchDetailViewModel viewModel;

  /**
   * Stores the views already located by the subclass, each in its final field. _localFieldCount
   * sets how many observable slots the base class tracks.
   */
  public ActivitySearchDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout detailContainer, TextView detailTitleText, View detailDivider,
      EditText detailFirstInput, ConstraintLayout detailInputContainer, EditText detailSecondInput,
      TextView detailHintText, ImageView detailIconOne, ImageView detailIconTwo,
      ImageView detailIconThree, RecyclerView detailResultList, TextView detailActionText,
      Space detailSpaceTop, Space detailSpaceBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailContainer = detailContainer;
    this.detailTitleText = detailTitleText;
    this.detailDivider = detailDivider;
    this.detailFirstInput = detailFirstInput;
    this.detailInputContainer = detailInputContainer;
    this.detailSecondInput = detailSecondInput;
    this.detailHintText = detailHintText;
    this.detailIconOne = detailIconOne;
    this.detailIconTwo = detailIconTwo;
    this.detailIconThree = detailIconThree;
    this.detailResultList = detailResultList;
    this.detailActionText = detailActionText;
    this.detailSpaceTop = detailSpaceTop;
    this.detailSpaceBottom = detailSpaceBottom;
  }

  public abstract void setViewModel(@Nullable SearchDetailViewModel viewModel);

  @Nullable
  public SearchDetailViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivitySearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent to the four-argument variant, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_search_detail and returns its binding; when attachToRoot is
    // false, root only supplies layout parameters.
    return ViewDataBinding.<ActivitySearchDetailBinding>inflateInternal(inflater, R.layout.activity_search_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Variant for a top-level tree that has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false leaves the new tree detached.
    return ViewDataBinding.<ActivitySearchDetailBinding>inflateInternal(inflater, R.layout.activity_search_detail, null, false, component);
  }

  /**
   * For a tree already inflated from activity_search_detail.
   */
  public static ActivitySearchDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout id.
    return (ActivitySearchDetailBinding)bind(component, view, R.layout.activity_search_detail);
  }
}
