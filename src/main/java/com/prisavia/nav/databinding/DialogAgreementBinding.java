/*
 * Declares the typed view references and bindable variables of the agreement dialog layout, and
 * leaves every setter abstract so a concrete subclass does the dirty tracking and view updates.
 * Callers get an instance through inflate or bind, which resolve R.layout.dialog_agreement through
 * the data binding runtime. They then set the click listeners and the checked flag. Each getter
 * only returns the m-prefixed field that the subclass setter last wrote.
 */
package com.prisavia.nav.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prisavia.nav.R;

public abstract class DialogAgreementBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final TextView tvCheckBoxContent;

  @NonNull
  public final Space spaceOne1;

  @NonNull
  public final Space spaceOne2;

  @NonNull
  public final Space spaceOne3;

  @NonNull
  public final Space spaceOne4;

  @NonNull
  public final Space spaceOne5;

  @NonNull
  public final Space spaceTwo1;

  @NonNull
  public final Space spaceTwo2;

  @NonNull
  public final Space spaceTwo3;

  @NonNull
  public final Space spaceTwo4;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvOneContent;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvOneTitle;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTwoContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTwoTitle;

  @NonNull
  public final View viewOneBg;

  @NonNull
  public final View viewTwoBg;

  /**
   * The bindable fields are public and are written by the subclass setters. Assigning one directly
   * stores the value but marks nothing dirty, so no rebind follows.
   */
  @Bindable
  public View.OnClickListener mAgreeClickListener;

  /**
   * This is a boxed Boolean, so it may be null. The subclass turns null into false when it binds.
   */
  @Bindable
  public Boolean mChecked;

  @Bindable
  public View.OnClickListener mUserAgreementClickListener;

  @Bindable
  public View.OnClickListener mPrivacyClickListener;

  @Bindable
  public View.OnClickListener mDisagreeClickListener;

  /**
   * The subclass passes every child view already resolved and cast. _localFieldCount is the number
   * of observable fields the binding listens to, and the subclass passes zero.
   */
  public DialogAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox agreementCheckBox, TextView tvCheckBoxContent, Space spaceOne1, Space spaceOne2,
      Space spaceOne3, Space spaceOne4, Space spaceOne5, Space spaceTwo1, Space spaceTwo2,
      Space spaceTwo3, Space spaceTwo4, TextView tvAgree, TextView tvOneContent,
      TextView tvDisagree, TextView tvOneTitle, TextView tvPrivacy, TextView tvTwoContent,
      TextView tvCancel, TextView tvTwoTitle, View viewOneBg, View viewTwoBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCheckBox = agreementCheckBox;
    this.tvCheckBoxContent = tvCheckBoxContent;
    this.spaceOne1 = spaceOne1;
    this.spaceOne2 = spaceOne2;
    this.spaceOne3 = spaceOne3;
    this.spaceOne4 = spaceOne4;
    this.spaceOne5 = spaceOne5;
    this.spaceTwo1 = spaceTwo1;
    this.spaceTwo2 = spaceTwo2;
    this.spaceTwo3 = spaceTwo3;
    this.spaceTwo4 = spaceTwo4;
    this.tvAgree = tvAgree;
    this.tvOneContent = tvOneContent;
    this.tvDisagree = tvDisagree;
    this.tvOneTitle = tvOneTitle;
    this.tvPrivacy = tvPrivacy;
    this.tvTwoContent = tvTwoContent;
    this.tvCancel = tvCancel;
    this.tvTwoTitle = tvTwoTitle;
    this.viewOneBg = viewOneBg;
    this.viewTwoBg = viewTwoBg;
  }

  /**
   * Each abstract setter is implemented by the subclass. Views change only when the bindings later
   * execute, not during the call.
   */
  public abstract void setAgreeClickListener(@Nullable View.OnClickListener agreeClickListener);

  @Nullable
  public View.OnClickListener getAgreeClickListener() {
    return mAgreeClickListener;
  }

  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return mChecked;
  }

  public abstract void setUserAgreementClickListener(@Nullable View.OnClickListener userAgreementClickListener);

  @Nullable
  public View.OnClickListener getUserAgreementClickListener() {
    return mUserAgreementClickListener;
  }

  public abstract void setPrivacyClickListener(@Nullable View.OnClickListener privacyClickListener);

  @Nullable
  public View.OnClickListener getPrivacyClickListener() {
    return mPrivacyClickListener;
  }

  public abstract void setDisagreeClickListener(@Nullable View.OnClickListener disagreeClickListener);

  @Nullable
  public View.OnClickListener getDisagreeClickListener() {
    return mDisagreeClickListener;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload supplies the default DataBindingComponent and passes root and attachToRoot
    // through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_agreement and returns the binding that the runtime
    // creates for that layout, which is a concrete subclass of this type.
    return ViewDataBinding.<DialogAgreementBinding>inflateInternal(inflater, R.layout.dialog_agreement, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the view is inflated detached and gets no layout params
    // from a container.
    return ViewDataBinding.<DialogAgreementBinding>inflateInternal(inflater, R.layout.dialog_agreement, null, false, component);
  }

  /**
   * This wraps a view that was already inflated from R.layout.dialog_agreement, using the default
   * component.
   */
  public static DialogAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns the base binding type, so the cast narrows it to this layout's binding.
    return (DialogAgreementBinding)bind(component, view, R.layout.dialog_agreement);
  }
}
