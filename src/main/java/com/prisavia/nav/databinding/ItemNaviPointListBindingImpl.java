package com.prisavia.nav.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.prisavia.nav.R;
import com.prisavia.nav.data.bean.NaviPoint;

/**
 * Binds one point of a route: its icon by position (0 start, 1 end, otherwise a way point) and
 * its name. Bits: 0x1 point, 0x2 index, 0x4 invalidateAll.
 */
public class ItemNaviPointListBindingImpl extends ItemNaviPointListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final ConstraintLayout mboundView0;

  @NonNull
  public final ImageView mboundView1;

  @NonNull
  public final TextView mboundView2;

  public ItemNaviPointListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three views are mapped: the root, the icon and the name.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ItemNaviPointListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // 18 and 33 are the BR ids of point and index. Any other id returns false.
    if (18 == variableId) {
      setPoint((NaviPoint) variable);
    }
    else if (33 == variableId) {
      setIndex((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPoint(@Nullable NaviPoint Point) {
    this.mPoint = Point;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  public void setIndex(@Nullable Integer Index) {
    this.mIndex = Index;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(33);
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
    NaviPoint point = mPoint;
    // A null index unboxes to 0, so a point with no index shows the start icon.
    int index = safeUnbox(mIndex);
    if ((dirtyFlags & 0x6L) != 0) {
      // Only indexes 0 and 1 get the start and end icons. Index 2 and above, and any negative
      // index, get the way point icon.
      int icon = index == 0 ? R.drawable.icon_start_position_point
          : index == 1 ? R.drawable.icon_final_position_point : R.drawable.icon_way_position_point;
      ImageViewBindingAdapter.setImageDrawable(this.mboundView1,
          AppCompatResources.getDrawable(getRoot().getContext(), icon));
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // A null point clears the name.
      TextViewBindingAdapter.setText(this.mboundView2, point != null ? point.getDisplayName() : null);
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
