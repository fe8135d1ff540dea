/*
 * Binds a POI list item: it shows the label text, builds the full address from the PoiItemV2 and
 * attaches separate click listeners to the icon and to the whole item. Each setter stores its
 * value, sets its own dirty bit and requests a rebind. executeBindings copies and clears the bits
 * under the lock, then updates only the views whose bit, or the full-invalidation bit 0x20, is
 * set. The title is stored but never read during binding.
 */
package com.prisavia.nav.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.prisavia.nav.R;

import app.binding.ViewBindingAdapters;

public class ItemAddPoiListBindingImpl extends ItemAddPoiListBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // icon_address has an id but no expression; it takes slot 4 and becomes iconAddress.
        sViewsWithIds.put(R.id.icon_address, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;

    public ItemAddPoiListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, label 1, address text 2, icon 3, icon_address 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemAddPoiListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.labelView.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation keeps only 0x20; every mask tested in executeBindings
                // includes that bit, so all views are refreshed.
                mDirtyFlags = 0x20L;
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
        // Variable ids: 1 icon listener, 12 title, 18 POI item, 6 root listener, 41 label text;
        // any other id returns false.
        if (1 == variableId) {
            setIconClickListener((android.view.View.OnClickListener) variable);
        }
        else if (12 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (18 == variableId) {
            setPoiItem((com.amap.api.services.core.PoiItemV2) variable);
        }
        else if (6 == variableId) {
            setRootClickListener((android.view.View.OnClickListener) variable);
        }
        else if (41 == variableId) {
            setLabelText((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // Only stores the value: no dirty bit is set, no change is notified and no rebind is
        // requested.
        this.mTitle = Title;
    }
    @Override
    public void setLabelText(@Nullable java.lang.CharSequence LabelText) {
        this.mLabelText = LabelText;
        synchronized(this) {
            // Each setter owns one bit: 0x10 label text, 0x4 POI item, 0x1 icon listener, 0x8 root
            // listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setPoiItem(@Nullable com.amap.api.services.core.PoiItemV2 PoiItem) {
        this.mPoiItem = PoiItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setIconClickListener(@Nullable android.view.View.OnClickListener IconClickListener) {
        this.mIconClickListener = IconClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setRootClickListener(@Nullable android.view.View.OnClickListener RootClickListener) {
        this.mRootClickListener = RootClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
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
        // All inputs are read once into locals, so every block in this pass uses the same values.
        android.view.View.OnClickListener iconClickListener = mIconClickListener;
        com.amap.api.services.core.PoiItemV2 poiItem = mPoiItem;
        android.view.View.OnClickListener rootClickListener = mRootClickListener;
        java.lang.CharSequence labelText = mLabelText;
        java.lang.String fullAddress = null;

        // 0x21 means the icon listener changed or the binding was fully invalidated.
        long dirtyFlagsAndIconClickListener = dirtyFlags & 0x21L;
        // 0x24 means a new POI item or a full invalidation; fullAddress stays null otherwise, and
        // the address view is then left untouched.
        if ((dirtyFlags & 0x24L) != 0) {
            java.lang.String poiItemProvinceName = null;
            java.lang.String poiItemCityName = null;
            java.lang.String poiItemSnippet = null;
            java.lang.String poiItemAdName = null;
            // A null item leaves all four parts null.
            if (poiItem != null) {
                poiItemProvinceName = poiItem.getProvinceName();
                poiItemCityName = poiItem.getCityName();
                poiItemSnippet = poiItem.getSnippet();
                poiItemAdName = poiItem.getAdName();
            }

            // province + city + district + snippet; missing parts are concatenated as "null"
            java.lang.String poiItemProvinceNamePoiItemCityName = (poiItemProvinceName) + (poiItemCityName);
            java.lang.String poiItemProvinceNamePoiItemCityNamePoiItemAdName = (poiItemProvinceNamePoiItemCityName) + (poiItemAdName);
            // Example: province A, city B, district C and snippet D give ABCD, joined with no
            // separators.
            fullAddress = (poiItemProvinceNamePoiItemCityNamePoiItemAdName) + (poiItemSnippet);
        }
        // 0x30 means the label text changed or the binding was fully invalidated.
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, labelText);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The icon's touch area is expanded by 20 only on a full invalidation.
            ViewBindingAdapters.setExpandTouchSize(this.iconView, 20);
        }
        if (dirtyFlagsAndIconClickListener != 0) {
            ViewBindingAdapters.setClickListenerWithAnim(this.iconView, iconClickListener, false);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // 0x28 means the root listener changed or the binding was fully invalidated.
            ViewBindingAdapters.setClickListenerWithAnim(this.mboundView0, rootClickListener, false);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Uses the same 0x24 mask that computed fullAddress, so a null left by a skipped
            // computation is never written.
            TextViewBindingAdapter.setText(this.mboundView2, fullAddress);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iconClickListener
        flag 2 (0x4L): poiItem
        flag 3 (0x8L): rootClickListener
        flag 4 (0x10L): labelText
        flag 5 (0x20L): null
    flag mapping end*/
}
