/*
 * Binds one search-result row. Each setter stores its value, sets a bit in mDirtyFlags under the
 * instance lock and requests a rebind, and executeBindings later applies only the changed values.
 * The POI item becomes an address line for one text view. The supplied address string, the title
 * and the click listener go straight to their views. Bit 0x10, set by invalidateAll and by the
 * constructor, makes every view update.
 */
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

public class ItemSearchListBindingImpl extends ItemSearchListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The two icons are found by id into slots 4 and 5; the constructor passes them on as
    // addressIconView and navIconView.
    sViewsWithIds.put(R.id.icon_address, 4);
    sViewsWithIds.put(R.id.icon_nav, 5);
  }

  @NonNull
  public final ConstraintLayout mboundView0;
  @NonNull
  public final TextView mboundView2;

  public ItemSearchListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots: 0 is the root, 1 the title, 2 the POI address line, 3 the address text, and 4 and 5
    // the icons.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public ItemSearchListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[3]
        );
    // Clears the tags mapBindings used to find these views now that they are held in fields.
    this.titleView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.addressView.setTag(null);
    setRootTag(root);
    // The first pass replaces the all-ones initial flags with 0x10, which every check in
    // executeBindings includes.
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
    // Id 12 goes to the address text, 18 to the POI item, 6 to the click listener and 41 to the
    // title. Other ids store nothing and return false.
    if (12 == variableId) {
      setAddressText((String) variable);
    }
    else if (18 == variableId) {
      setPoiItem((PoiItemV2) variable);
    }
    else if (6 == variableId) {
      setItemClickListener((View.OnClickListener) variable);
    }
    else if (41 == variableId) {
      setTitleText((CharSequence) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAddressText(@Nullable String AddressText) {
    this.mAddressText = AddressText;
    // Locked so this bit is not lost if executeBindings is reading and zeroing the flags at the
    // same moment.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    // Schedules a pass rather than updating the view now; back-to-back setter calls end in a
    // single executeBindings.
    super.requestRebind();
  }
  @Override
  public void setPoiItem(@Nullable PoiItemV2 PoiItem) {
    this.mPoiItem = PoiItem;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  @Override
  public void setItemClickListener(@Nullable View.OnClickListener ItemClickListener) {
    this.mItemClickListener = ItemClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Override
  public void setTitleText(@Nullable CharSequence TitleText) {
    this.mTitleText = TitleText;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags in one locked step. A setter that runs after this sets a fresh
    // bit and schedules another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String addressText = mAddressText;
    PoiItemV2 poiItem = mPoiItem;
    View.OnClickListener itemClickListener = mItemClickListener;
    CharSequence titleText = mTitleText;
    String poiItemAddress = null;
    String poiItemProvinceName = null;
    String poiItemCityName = null;
    String poiItemAdName = null;
    String poiItemSnippet = null;

    // 0x12 is the POI bit 0x2 plus the invalidate bit 0x10; the address line is rebuilt only then.
    if ((dirtyFlags & 0x12L) != 0) {

        if((dirtyFlags & 0x12L) != 0) {
            if(poiItem != null) {
                    poiItemProvinceName = poiItem.getProvinceName();
                    poiItemCityName = poiItem.getCityName();
                    poiItemSnippet = poiItem.getSnippet();
                    poiItemAdName = poiItem.getAdName();
            }
            // (((provinceName) + (cityName)) + (adName)) + (snippet)
            poiItemAddress = (((poiItemProvinceName) + (poiItemCityName)) + (poiItemAdName)) + (poiItemSnippet);
        }
    }


    // 0x14 is the listener bit plus 0x10. The listener is set on the whole row rather than on an
    // icon.
    if ((dirtyFlags & 0x14L) != 0) {
        ViewBindingAdapters.setClickListenerWithAnim(this.mboundView0, itemClickListener, false);
    }
    if ((dirtyFlags & 0x12L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView2, poiItemAddress);
    }
    // addressView shows the caller's addressText, which is independent of the POI-derived line in
    // mboundView2.
    if ((dirtyFlags & 0x11L) != 0) {
        TextViewBindingAdapter.setText(this.addressView, addressText);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        TextViewBindingAdapter.setText(this.titleView, titleText);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): addressText
      flag 1 (0x2L): poiItem
      flag 2 (0x4L): itemClickListener
      flag 3 (0x8L): titleText
      flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
