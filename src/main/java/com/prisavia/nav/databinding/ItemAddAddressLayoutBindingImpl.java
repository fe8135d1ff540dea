/*
 * Fills in the add-address item binding: it sizes the icon and a text view from the screen width
 * and attaches the click listener to the root layout. setClickListener sets bit 0x1 and
 * invalidateAll sets 0x2. executeBindings copies and clears those bits under the lock, applies the
 * sizes only on the full-invalidation bit and the listener on either bit.
 */
package com.prisavia.nav.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prisavia.nav.R;

import app.util.DisplayUtils;

import app.binding.ViewBindingAdapters;

public class ItemAddAddressLayoutBindingImpl extends ItemAddAddressLayoutBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // label_type has an id but no expression, so it is mapped to slot 3 and handed to the base
        // class as labelView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_type, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;

    public ItemAddAddressLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, icon 1, the text view kept as mboundView2 at 2, and label_type at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemAddAddressLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing observable is registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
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
                // A full invalidation keeps only 0x2, the bit that triggers sizing; the listener
                // is still applied because its mask 0x3 includes that bit.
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
        // Variable id 6 is the click listener; any other id returns false.
        if (6 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 reapplies only the listener, not the widths.
            mDirtyFlags |= 0x1L;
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
        // Read once into a local; a null listener is passed to the adapter unchanged.
        android.view.View.OnClickListener clickListener = mClickListener;
        if ((dirtyFlags & 0x2L) != 0) {
            // Worked example: if getScreenWidth returns 1080, the icon width is 1080 × 0.0882353 ≈
            // 95.3 and the text width 1080 × 0.15 = 162. Both are computed only on a full
            // invalidation.
            ViewBindingAdapters.setLayoutWidth(this.iconView, DisplayUtils.getScreenWidth() * 0.0882353F);
            ViewBindingAdapters.setLayoutWidth(this.mboundView2, DisplayUtils.getScreenWidth() * 0.15F);
        }
        // Mask 0x3 covers both a new listener (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.setClickListenerWithAnim(this.mboundView0, clickListener, false);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
