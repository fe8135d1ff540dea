/*
 * Connects the activity_poi_manage views to a PoiManageViewModel through one action: the toolbar's
 * navigation button calls requestClose on the current view model. No LiveData is observed, so the
 * only binding work is attaching that listener when invalidateAll sets bit 0x2. Setting the view
 * model marks only bit 0x1, which executeBindings never tests.
 */
package com.prisavia.nav.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prisavia.nav.R;

import callback.ConfigLoader;

public class ActivityPoiManageBindingImpl extends ActivityPoiManageBinding implements ConfigLoader.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 hold views with plain ids. Slot 0 is the root and slot 1 the toolbar,
        // giving the total of 6 passed to mapBindings.
        sViewsWithIds.put(R.id.space_top, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.list_poi_manage, 4);
        sViewsWithIds.put(R.id.ad_splash_container, 5);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback13;

    public ActivityPoiManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityPoiManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.Space) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag that marked the toolbar as a bound view.
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new ConfigLoader(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x2, the only bit executeBindings acts on.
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
        // Id 31 is the only accepted variable; others return false.
        if (31 == variableId) {
            setViewModel((com.prisavia.nav.module.manage.PoiManageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prisavia.nav.module.manage.PoiManageViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 triggers a rebind but no view work. Because the listener reads viewModel
            // only when clicked, a new view model still takes effect.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is registered and no field change can mark this
        // binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs once per invalidateAll; repeated calls set the same listener again.
            this.toolbar.setNavigationOnClickListener(this.mCallback13);
        }
    }

    /**
     * The sourceId is ignored because mCallback13, built with number 1, is the only listener.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel.requestClose()
        com.prisavia.nav.module.manage.PoiManageViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read at click time, so a click before any view model is set, or after
        // it is set to null, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.requestClose();
        }
    }
}
