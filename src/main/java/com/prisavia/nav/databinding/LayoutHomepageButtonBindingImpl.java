/*
 * Binds a homepage button. The icon drawable goes to iconView, and the title and a parsed text
 * color go to labelView. The click listener goes to the root layout. Each setter stores its value,
 * sets a bit in mDirtyFlags under the instance lock and requests a rebind. executeBindings takes
 * and clears the bits and updates only views whose own bit, or the invalidate bit 0x10, is set.
 */
package com.prisavia.nav.databinding;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ViewBindingAdapters;

public class LayoutHomepageButtonBindingImpl extends LayoutHomepageButtonBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No views are looked up by id; all three slots are found through layout tags.
    sViewsWithIds = null;
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  public LayoutHomepageButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots: 0 is the root layout, 1 the icon and 2 the label.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public LayoutHomepageButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.iconView.setTag(null);
    this.labelView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The first pass uses bit 0x10, so every view update, including the color parse, runs once
    // after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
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
    // Id 40 goes to the color, 27 to the listener, 15 to the icon and 39 to the title. Other ids
    // store nothing and return false.
    if (40 == variableId) {
      setColor((String) variable);
    }
    else if (27 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else if (15 == variableId) {
      setIcon((Drawable) variable);
    }
    else if (39 == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setColor(@Nullable String Color) {
    this.mColor = Color;
    // Locked so the bit cannot be lost while executeBindings is reading and zeroing the flags.
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }
  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }
  @Override
  public void setIcon(@Nullable Drawable Icon) {
    this.mIcon = Icon;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(39);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Drawable icon = mIcon;
    View.OnClickListener clickListener = mClickListener;
    String title = mTitle;
    String color = mColor;

    int labelViewColorColor = 0;
    // 0x18 is the color bit plus 0x10. Color.parseColor throws IllegalArgumentException on an
    // unknown string, so color must hold a parseable value by the first pass, e.g. "#FF0000" gives
    // 0xFFFF0000.
    if ((dirtyFlags & 0x18L) != 0) {
        labelViewColorColor = Color.parseColor(color);
    }
    if ((dirtyFlags & 0x11L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        this.labelView.setTextColor(labelViewColorColor);
    }
    // 0x14 is the title bit 0x4 plus 0x10; the title and the color are applied in separate checks,
    // so either can change alone.
    if ((dirtyFlags & 0x14L) != 0) {
        TextViewBindingAdapter.setText(this.labelView, title);
    }
    // 0x12 is the listener bit plus 0x10. The listener is attached to the whole button layout, not
    // just the icon.
    if ((dirtyFlags & 0x12L) != 0) {
        ViewBindingAdapters.setClickListenerWithAnim(this.mboundView0, clickListener, false);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): icon
      flag 1 (0x2L): clickListener
      flag 2 (0x4L): title
      flag 3 (0x8L): color
      flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
