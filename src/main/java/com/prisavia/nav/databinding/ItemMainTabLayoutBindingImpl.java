/*
 * Implements the tab binding. On a full rebind it sizes the icon to a share of the screen width.
 * It also reflects the selected flag in the selected state of the icon and label and in the
 * label's bold style. setSelected sets bit 0x1, notifies observers and requests a rebind.
 * executeBindings takes and clears the mask, applies the width only for the full-rebind bit 0x2,
 * and applies selection for either bit.
 */
package com.prisavia.nav.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.DisplayUtils;

import app.binding.ViewBindingAdapters;
import app.binding.TextBindingAdapters;

public class ItemMainTabLayoutBindingImpl extends ItemMainTabLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because every view in this layout is found by binding tag, not by id.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemMainTabLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots hold the root, the icon and the label.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ItemMainTabLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Each view found by tag has its tag cleared after mapping.
    this.mboundView0.setTag(null);
    this.icon.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Full rebind is the single bit 0x2, and both masks in executeBindings include it.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 36 is accepted, the same id setSelected passes to notifyPropertyChanged.
    // Any other id returns false.
    if (36 == variableId) {
      setSelected((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSelected(@Nullable Boolean Selected) {
    this.mSelected = Selected;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and clears the mask together, so a setSelected call during this pass schedules
      // another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean selected = mSelected;
    boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;

    if ((dirtyFlags & 0x3L) != 0) {
      // safeUnbox turns a null selection into false, so a tab whose flag was never set is drawn
      // unselected.
      androidxDatabindingViewDataBindingSafeUnboxSelected = androidx.databinding.ViewDataBinding.safeUnbox(selected);
    }
    // The width depends only on the screen, so it is set for the full-rebind bit alone. For
    // example, a screen 1080 pixels wide gives about 84 pixels.
    if ((dirtyFlags & 0x2L) != 0) {
      // icon width is a fixed fraction of the screen width
      ViewBindingAdapters.setLayoutWidth(this.icon, DisplayUtils.getScreenWidth() * 0.07777778F);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.icon.setSelected(androidxDatabindingViewDataBindingSafeUnboxSelected);
      // The same flag sets the selected state of both views and switches the label's bold style on
      // or off.
      TextBindingAdapters.setBold(this.label, androidxDatabindingViewDataBindingSafeUnboxSelected);
      this.label.setSelected(androidxDatabindingViewDataBindingSafeUnboxSelected);
    }
  }
  /**
   * Starts with all bits set, but the constructor replaces it with 0x2 before any pass.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
      /* flag mapping
          0x1L: selected
          0x2L: full rebind
      flag mapping end*/
}
