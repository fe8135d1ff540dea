/*
 * Binds one managed-address row by mapping the layout's six views and recording which bindable
 * values changed as bits in mDirtyFlags. In executeBindings it writes only the views those bits
 * affect. Setters and invalidateAll set bits under the instance lock and request a rebind.
 * executeBindings takes and clears the bits in one locked step, then derives the title, the
 * address line, the nav icon state and the address visibility from the item's type and its POI.
 * The flag mapping at the end of the class lists each bit.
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

import model.AddressItem;

public class ItemPoiManageListBindingImpl extends ItemPoiManageListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // icon_label is found by its id and placed in slot 5, which the constructor passes on as
    // labelIcon; every other slot is found through a layout tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon_label, 5);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  public ItemPoiManageListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: 0 is the root layout, 1 the title, 2 the address, 3 the action icon, 4 the nav
    // icon and 5 the label icon.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public ItemPoiManageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (ImageView) bindings[3]
        , (ImageView) bindings[5]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    // Clears the tags that mapBindings used to locate these views once they sit in the bindings
    // array.
    this.navIcon.setTag(null);
    this.actionIcon.setTag(null);
    this.titleView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.addressView.setTag(null);
    setRootTag(root);
    // Starts the first pass. It overwrites the all-ones initial value of mDirtyFlags with just the
    // invalidate bit.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 alone is enough to refresh every view, because each check in executeBindings
        // includes it (0x9, 0xa, 0xc).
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
    // Dispatches by variable id: 18 goes to setItem, 3 to the item listener and 5 to the action
    // listener. Any other id stores nothing and returns false.
    if (18 == variableId) {
      setItem((AddressItem) variable);
    }
    else if (3 == variableId) {
      setItemClickListener((View.OnClickListener) variable);
    }
    else if (5 == variableId) {
      setActionClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActionClickListener(@Nullable View.OnClickListener ActionClickListener) {
    this.mActionClickListener = ActionClickListener;
    // The lock keeps this OR from interleaving with executeBindings, which reads and zeroes the
    // flags in one locked step; without it a bit could be lost.
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    // Schedules a pass instead of touching views now, so several setter calls in a row end in a
    // single executeBindings.
    super.requestRebind();
  }
  @Override
  public void setItemClickListener(@Nullable View.OnClickListener ItemClickListener) {
    this.mItemClickListener = ItemClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setItem(@Nullable AddressItem Item) {
    this.mItem = Item;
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
    AddressItem item = mItem;
    View.OnClickListener itemClickListener = mItemClickListener;
    View.OnClickListener actionClickListener = mActionClickListener;
    // Bit 0x1 or 0x8 means the item changed or everything was invalidated. Only then are the
    // title, address and visibility values recomputed.
    long itemDirtyFlags = dirtyFlags & 0x9L;
    PoiItemV2 itemPoiItem;
    int itemType;
    boolean itemPoiItemNull;
    boolean itemTypeHome;
    boolean itemTypeNotInt4;
    String itemAddress;

    if (itemDirtyFlags != 0) {
      if (item != null) {
        itemPoiItem = item.getPoiItem();
        // A null item is treated as type 0, which passes every later type check and ends on the
        // POI title path, where the null POI leaves the title null.
        itemType = item.getType();
      } else {
        itemPoiItem = null;
        itemType = 0;
      }
      String provinceName;
      String snippet;
      String adName;
      String cityName;
      if (itemPoiItem != null) {
        provinceName = itemPoiItem.getProvinceName();
        snippet = itemPoiItem.getSnippet();
        adName = itemPoiItem.getAdName();
        cityName = itemPoiItem.getCityName();
      } else {
        cityName = null;
        snippet = null;
        adName = null;
        provinceName = null;
      }
      itemPoiItemNull = itemPoiItem == null;
      // These bits steer the later steps: 0x20 marks type 1 and 0x10 marks any other type.
      itemTypeHome = itemType == 1;
      itemTypeNotInt4 = itemType != 4;
      if (itemTypeHome) {
        dirtyFlags |= 0x20L;
      } else {
        dirtyFlags |= 0x10L;
      }
      // Joins the province, city, district name and snippet with no separator, e.g. X, Y, Z and W
      // give XYZW. When the POI is null, the address view is hidden further down.
      itemAddress = provinceName + cityName + adName + snippet;
    } else {
      itemAddress = null;
      itemPoiItemNull = false;
      itemPoiItem = null;
      itemType = 0;
      itemTypeNotInt4 = false;
      itemTypeHome = false;
    }

    // not home: check for school
    boolean itemTypeSchool = false;
    // Runs only when 0x10 was set above, so a pass caused by a listener alone never gets here.
    // Type 2 sets 0x200 and any other type sets 0x100.
    if ((dirtyFlags & 0x10L) != 0) {
      if (item != null) {
        itemType = item.getType();
      }
      itemTypeSchool = itemType == 2;
      if (itemTypeSchool) {
        dirtyFlags |= 0x200L;
      } else {
        dirtyFlags |= 0x100L;
      }
    }

    // not school: check for company
    boolean itemTypeCompany = false;
    // Only types other than 1 and 2 reach this step. Type 3 sets 0x80 and anything else sets 0x40.
    if ((dirtyFlags & 0x100L) != 0) {
      itemTypeCompany = itemType == 3;
      if (itemTypeCompany) {
        dirtyFlags |= 0x80L;
      } else {
        dirtyFlags |= 0x40L;
      }
    }

    // any other type falls back to the POI title
    String title = null;
    // Reached only for types other than 1, 2 and 3, such as type 4 or the 0 of a null item; title
    // stays null if the POI is null.
    if ((dirtyFlags & 0x40L) != 0) {
      if (item != null) {
        itemPoiItem = item.getPoiItem();
      }
      if (itemPoiItem != null) {
        title = itemPoiItem.getTitle();
      }
    }
    // A company type replaces the POI title with the company name. If the company test was skipped
    // (type 1 or 2), title is cleared here.
    if ((dirtyFlags & 0x100L) != 0) {
      if (itemTypeCompany) {
        title = this.titleView.getResources().getString(R.string.home_company_name);
      }
    } else {
      title = null;
    }
    // Trace for type 2: 0x100 was never set, so title was cleared above, and this block supplies
    // the school name. Types 3 and 4 keep the title from the earlier steps.
    if ((dirtyFlags & 0x10L) != 0) {
      if (itemTypeSchool) {
        title = this.titleView.getResources().getString(R.string.home_school_name);
      }
    } else {
      title = null;
    }
    // Type 1 takes the home label over whatever title holds. Result: 1 gives home_label_name, 2
    // home_school_name, 3 home_company_name, 4 the POI title.
    String titleText = itemDirtyFlags != 0
        ? (itemTypeHome ? this.titleView.getResources().getString(R.string.home_label_name) : title)
        : null;

    if (itemDirtyFlags != 0) {
        // setInvisible gets true for every type except 4. The address view gets setGone true when
        // the item or its POI is null.
        ViewBindingAdapters.setInvisible(this.navIcon, itemTypeNotInt4);
        TextViewBindingAdapter.setText(this.titleView, titleText);
        TextViewBindingAdapter.setText(this.addressView, itemAddress);
        ViewBindingAdapters.setGone(this.addressView, itemPoiItemNull);
    }
    // 0xa is the item-listener bit 0x2 plus 0x8, so a new item alone leaves the listeners alone.
    // The item listener goes on navIcon, and the action listener goes on actionIcon.
    if ((dirtyFlags & 0xaL) != 0) {
        ViewBindingAdapters.setClickListenerWithAnim(this.navIcon, itemClickListener, false);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        ViewBindingAdapters.setClickListenerWithAnim(this.actionIcon, actionClickListener, false);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): itemClickListener
      flag 2 (0x4L): actionClickListener
      flag 3 (0x8L): invalidateAll
      flag 4 (0x10L): item.type != 1
      flag 5 (0x20L): item.type == 1
      flag 6 (0x40L): item.type != 3
      flag 7 (0x80L): item.type == 3
      flag 8 (0x100L): item.type != 2
      flag 9 (0x200L): item.type == 2
    flag mapping end*/
}
