/*
 * Implements the add-way-point row binding. It finds the views once, records changed values as
 * bits in a mask, and applies only the affected bindings when a rebind runs. Of the three
 * variables, only the click listener sets a bit and requests a rebind; the position and the point
 * item are just stored. executeBindings takes and clears the mask under the object lock. It then
 * gives the listener to the remove icon when the listener bit or the full-rebind bit is set.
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

public class ItemAddWayPoiListBindingImpl extends ItemAddWayPoiListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array for the views found by id. Slots 0 and 1 are not
   * listed here and hold the root and the remove icon.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.icon_position_point, 2);
    sViewsWithIds.put(R.id.edit_pos, 3);
    sViewsWithIds.put(R.id.divide_line, 4);
    sViewsWithIds.put(R.id.icon_way_poi_sort, 5);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemAddWayPoiListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots cover the root, the remove icon and the four id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public ItemAddWayPoiListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order must match sViewsWithIds: slot 4 is the divider, 3 the name field, 2 the
    // point icon and 5 the drag handle.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[4]
        , (android.widget.EditText) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        );
    // Clears the tag on the remove icon once mapping is done.
    this.iconRemove.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules a first full pass, so the current listener is applied, or null if none was set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any pending bits instead of adding to them, because 0x8 alone passes every
        // check in executeBindings.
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
    // Routes variable ids 18, 33 and 4 to their setters. Any other id returns false, so the caller
    // can tell this layout does not declare that variable.
    if (18 == variableId) {
      setPoiItem((PoiItemV2) variable);
    }
    else if (33 == variableId) {
      setPosition((Integer) variable);
    }
    else if (4 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPosition(@Nullable Integer Position) {
    // Only stores the value. No bit is set and no rebind is requested, so no view changes because
    // of this call.
    this.mPosition = Position;
  }
  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      // Sets bit 0x4 before requesting the rebind, so executeBindings knows the listener changed.
      // Id 4 here matches the id setVariable accepts for this setter.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setPoiItem(@Nullable PoiItemV2 PoiItem) {
    this.mPoiItem = PoiItem;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing the mask in one locked step means a setter that runs during this pass
      // sets a fresh bit and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;

    // 0xc is the listener bit 0x4 plus the full-rebind bit 0x8. For example, after only
    // setClickListener the mask is 0x4, and 0x4 & 0xc is nonzero, so the remove icon receives the
    // new listener.
    if ((dirtyFlags & 0xcL) != 0) {
      ViewBindingAdapters.setClickListenerWithAnim(this.iconRemove, clickListener, false);
    }
  }
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before any
   * pass runs.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
      /* flag mapping
          0x4L: clickListener
          0x8L: full rebind
      flag mapping end*/
}
