package com.prisavia.nav.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.amap.api.services.core.PoiItemV2;
import com.prisavia.nav.R;

import app.binding.ViewBindingAdapters;

import model.AddressItem;

/**
 * Bits: 0x1 address, 0x2 clickListener, 0x4 invalidateAll. Home, school and company show their
 * label and the saved place's title; other places show their title and address.
 */
public class ItemCommonAddressListBindingImpl extends ItemCommonAddressListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final ConstraintLayout mboundView0;

  public ItemCommonAddressListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four views are mapped: the root and the icon, name and address views passed to the base.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ItemCommonAddressListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.iconView.setTag(null);
    this.nameText.setTag(null);
    this.addressText.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 alone makes both blocks of executeBindings run, because both masks include it.
      mDirtyFlags = 0x4L;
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
    // 18 and 6 are the BR ids of address and clickListener. Any other id returns false and sets
    // nothing.
    if (18 == variableId) {
      setAddress((AddressItem) variable);
    }
    else if (6 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setAddress(@Nullable AddressItem Address) {
    this.mAddress = Address;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AddressItem address = mAddress;
    View.OnClickListener clickListener = mClickListener;
    // Runs when the address changed, or on a full rebind.
    if ((dirtyFlags & 0x5L) != 0) {
      // A null address has type 0 and no place, so both texts are cleared and the address line is
      // gone.
      int type = address != null ? address.getType() : 0;
      PoiItemV2 poiItem = address != null ? address.getPoiItem() : null;
      String poiTitle = poiItem != null ? poiItem.getTitle() : null;
      String name;
      String detail;
      // Types 1, 2 and 3 put a fixed label on the first line and the place's title on the second.
      if (type == 1) {
        name = nameText.getResources().getString(R.string.home_label_name);
        detail = poiTitle;
      } else if (type == 2) {
        name = nameText.getResources().getString(R.string.home_school_name);
        detail = poiTitle;
      } else if (type == 3) {
        name = nameText.getResources().getString(R.string.home_company_name);
        detail = poiTitle;
      } else {
        name = poiTitle;
        detail = poiItem != null ? poiItem.getSnippet() : null;
      }
      TextViewBindingAdapter.setText(this.nameText, name);
      TextViewBindingAdapter.setText(this.addressText, detail);
      // The second line is hidden only when its text is null; an empty string keeps it shown.
      ViewBindingAdapters.setGone(this.addressText, detail == null);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Runs when the listener changed, or on a full rebind; a null listener is passed on as is.
      ViewBindingAdapters.setClickListenerWithAnim(this.mboundView0, clickListener, false);
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
