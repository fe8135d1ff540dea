/*
 * Connects the about-us layout's views to their binding slots. The layout has no variables or
 * expressions, so rebinding only clears the dirty flag.
 */
package com.prisavia.nav.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prisavia.nav.R;

public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces it with 1.
     */
    public long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root and slots 1–6
        // are these views, which the constructor casts by the same indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space_top, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(R.id.space_bottom, 5);
        sViewsWithIds.put(R.id.ad_splash_container, 6);
    }

    public ActivityAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                      @NonNull View root) {
        // Seven slots: the root plus the six mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ActivityAboutUsBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // Indices must agree with sViewsWithIds; for example, slot 6 is ad_splash_container and
        // slot 2 is the toolbar. A mismatch either throws ClassCastException or puts the wrong
        // view in a field.
        super(bindingComponent, root, 0, (FrameLayout) bindings[6], (ImageView) bindings[4],
                (Space) bindings[5], (Space) bindings[1], (TextView) bindings[3], (Toolbar) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag, and it stays set until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, and every id is reported as accepted without anything being stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing under the same lock as invalidateAll makes hasPendingBindings return false
            // again.
            mDirtyFlags = 0;
        }
    }
}
