/*
 * Implements the history row binding. It finds the views once, records which of its three
 * variables changed in a bit mask, and on each rebind refreshes only the views that depend on
 * those bits. setPoiItem, setIconClickListener and setItemClickListener each set their own bit,
 * notify observers and request a rebind. executeBindings takes and clears the mask, then builds
 * the title and a one-line address from the point item. It then applies the icon listener, the row
 * listener and the two texts, and the full-rebind bit forces all of them.
 */
package com.prisavia.nav.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.amap.api.services.core.PoiItemV2;
import com.prisavia.nav.R;

import app.binding.ViewBindingAdapters;

public class ItemHistoryAddressListBindingImpl extends ItemHistoryAddressListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the action icon is found by id, in slot 4. Slots 0 to 3 hold the root, the title, the
   * address text and the leading icon.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.icon_history_address, 4);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  public final android.widget.TextView mboundView2;

  public ItemHistoryAddressListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots hold the root, title, address text, leading icon and action icon.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public ItemHistoryAddressListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the title, 3 the leading icon and 4 the action icon. Slot 2, the address text, is
    // kept separately as mboundView2.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        );
    // Each view found by tag has its tag cleared once mapping is done.
    this.titleText.setTag(null);
    this.iconView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // The first pass fills every view, even if no variable was set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Full rebind is the single bit 0x8, and every mask checked in executeBindings includes
        // it.
        mDirtyFlags = 0x8L;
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
    // Routes variable ids 18, 3 and 6 to their setters. Any other id returns false and leaves the
    // binding unchanged.
    if (18 == variableId) {
      setPoiItem((PoiItemV2) variable);
    }
    else if (3 == variableId) {
      setIconClickListener((android.view.View.OnClickListener) variable);
    }
    else if (6 == variableId) {
      setItemClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItemClickListener(@Nullable View.OnClickListener ItemClickListener) {
    this.mItemClickListener = ItemClickListener;
    synchronized(this) {
      // Bit 0x4 marks the row listener. Id 6 passed to notifyPropertyChanged matches the id
      // setVariable accepts for this setter.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Override
  public void setIconClickListener(@Nullable View.OnClickListener IconClickListener) {
    this.mIconClickListener = IconClickListener;
    synchronized(this) {
      // Bit 0x2 marks the icon listener.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setPoiItem(@Nullable PoiItemV2 PoiItem) {
    this.mPoiItem = PoiItem;
    synchronized(this) {
      // Bit 0x1 marks the point item, which drives both texts.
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and clears the mask in one locked step. Changes made during this pass then set new
      // bits and request another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String poiItemProvinceName = null;
    java.lang.String poiItemProvinceNameCityNameJavaLangString = null;
    android.view.View.OnClickListener iconClickListener = mIconClickListener;
    android.view.View.OnClickListener itemClickListener = mItemClickListener;
    com.amap.api.services.core.PoiItemV2 poiItem = mPoiItem;
    java.lang.String poiItemProvinceNameCityNameJavaLangStringPoiItemItsAdNameJavaLangString = null;
    java.lang.String poiItemCityName = null;
    java.lang.String poiItemSnippetJavaLangString = null;
    java.lang.String poiItemAdName = null;
    java.lang.String poiItemProvinceNameCityNameJavaLangStringPoiItem = null;
    java.lang.String poiItemTitle = null;

    // 0x9 is the item bit 0x1 plus the full-rebind bit 0x8. The strings are rebuilt only when the
    // item changed or everything is refreshed.
    if ((dirtyFlags & 0x9L) != 0) {
      // With a null item, all five parts stay null. Java string concatenation writes each null as
      // the text "null", so the address line reads "nullnullnullnull". The same happens for any
      // single null part of a non-null item.
      if (poiItem != null) {
        // read poiItem.provinceName
        poiItemProvinceName = poiItem.getProvinceName();
        // read poiItem.cityName
        poiItemCityName = poiItem.getCityName();
        // read poiItem.snippet
        poiItemSnippetJavaLangString = poiItem.getSnippet();
        // read poiItem.title
        poiItemTitle = poiItem.getTitle();
        // read poiItem.adName
        poiItemAdName = poiItem.getAdName();
      }


      // read poiItem.provinceName + poiItem.cityName
      poiItemProvinceNameCityNameJavaLangString = (poiItemProvinceName) + (poiItemCityName);


      // read (poiItem.provinceName + poiItem.cityName) + poiItem.adName
      poiItemProvinceNameCityNameJavaLangStringPoiItem = (poiItemProvinceNameCityNameJavaLangString) + (poiItemAdName);


      // read ((poiItem.provinceName + poiItem.cityName) + poiItem.adName) + poiItem.snippet
      poiItemProvinceNameCityNameJavaLangStringPoiItemItsAdNameJavaLangString = (poiItemProvinceNameCityNameJavaLangStringPoiItem) + (poiItemSnippetJavaLangString);
    }
    // 0xa is the icon-listener bit 0x2 plus 0x8. For example, after only setItemClickListener the
    // mask is 0x4, and 0x4 & 0xa is zero, so the icon's listener is left as it was.
    if ((dirtyFlags & 0xaL) != 0) {
      ViewBindingAdapters.setClickListenerWithAnim(this.iconView, iconClickListener, false);
    }
    // 0xc is the row-listener bit 0x4 plus 0x8. This listener goes on the root layout, not on a
    // child view.
    if ((dirtyFlags & 0xcL) != 0) {
      ViewBindingAdapters.setClickListenerWithAnim(this.mboundView0, itemClickListener, false);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // The title is the item's title alone. The second text joins provinceName, cityName, adName
      // and snippet with no separator; for example, "A", "B", "C" and "D" give "ABCD".
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, poiItemTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, poiItemProvinceNameCityNameJavaLangStringPoiItemItsAdNameJavaLangString);
    }
  }
  /**
   * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x8 before the
   * first pass.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
      /* flag mapping
          0x1L: poiItem
          0x2L: iconClickListener
          0x4L: itemClickListener
          0x8L: full rebind
      flag mapping end*/
}
