/*
 * Binds the add-waypoint screen's views to an AddWayPoiViewModel. The constructor captures views
 * from the inflated layout and creates three click listeners. setViewModel and the LiveData change
 * callbacks OR bits into mDirtyFlags: 0x1 for route points, 0x2 for search results, 0x4 for a new
 * view model, and 0x8 for a full rebind. executeBindings takes and clears those bits and refreshes
 * only the affected views, using mask 0xd for the route-point work and 0xe for the search work.
 * _internalCallbackOnClick forwards each click's sourceId to a view model method, but only when a
 * view model is set.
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

import com.prisavia.nav.R;

import callback.ConfigLoader;

import app.binding.ViewBindingAdapters;

public class ActivityAddWayPoiBindingImpl extends ActivityAddWayPoiBinding implements ConfigLoader.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.space_top, 7);
        sViewsWithIds.put(R.id.edit_position_container, 8);
        sViewsWithIds.put(R.id.address_container, 9);
        sViewsWithIds.put(R.id.list_way_poi, 10);
        sViewsWithIds.put(R.id.icon_add_address, 11);
        sViewsWithIds.put(R.id.add_way_poi_num_tip, 12);
        sViewsWithIds.put(R.id.list_search, 13);
        sViewsWithIds.put(R.id.space_bottom, 14);
        sViewsWithIds.put(R.id.ad_splash_container, 15);
    }

    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final ImageView mboundView1;
    @NonNull
    public final TextView mboundView4;
    /**
     * The listeners are created once in the constructor. The number passed to each ConfigLoader is
     * the sourceId that _internalCallbackOnClick switches on.
     */
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;

    public ActivityAddWayPoiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, covering indices 0 to 15, which the other
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public ActivityAddWayPoiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields and matches the two LiveData registrations
        // (slots 0 and 1) made in executeBindings. The remaining arguments pass array slots to the
        // base constructor.
        super(bindingComponent, root, 2
                , (android.widget.FrameLayout) bindings[15]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (android.widget.ImageView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.widget.Space) bindings[7]
                , (android.widget.Space) bindings[14]
        );
        // The tags only served to locate these views during mapBindings, so they are cleared once
        // the views are captured.
        this.confirmText.setTag(null);
        this.emptyText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tipText.setTag(null);
        // Tags the root view with this binding so the binding can be found from the view later.
        setRootTag(root);
        mCallback3 = new ConfigLoader(this, 3);
        mCallback1 = new ConfigLoader(this, 1);
        mCallback2 = new ConfigLoader(this, 2);
        // Schedules the first full bind; without it the views keep their layout defaults until a
        // variable changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x8 alone is enough because both masks 0xd and 0xe include
            // it, so every branch in executeBindings runs.
            mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // Only the view model's variable id is accepted; any other id returns false, so the caller
        // knows it was not handled.
        if (9 == variableId) {
            setViewModel((com.prisavia.nav.module.waypoi.AddWayPoiViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for route points and 1
        // for search results.
        switch (localFieldId) {
            case 0:
                return markFirstLiveDataDirty((androidx.lifecycle.LiveData<java.util.List<com.amap.api.services.core.PoiItemV2>>) object, fieldId);
            case 1:
                return markSecondLiveDataDirty((androidx.lifecycle.LiveData<java.util.List<com.amap.api.services.core.PoiItemV2>>) object, fieldId);
        }
        return false;
    }

    public final boolean markSecondLiveDataDirty(androidx.lifecycle.LiveData<java.util.List<com.amap.api.services.core.PoiItemV2>> searchResults, int fieldId) {
        // Only fieldId 0 sets the search-results bit; any other field id reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean markFirstLiveDataDirty(androidx.lifecycle.LiveData<java.util.List<com.amap.api.services.core.PoiItemV2>> routePoints, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.prisavia.nav.module.waypoi.AddWayPoiViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies property observers, then requests a rebind so that executeBindings picks up the
        // 0x4 bit.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so a change arriving during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<com.amap.api.services.core.PoiItemV2>> viewModelRoutePoints = null;
        androidx.lifecycle.LiveData<java.util.List<com.amap.api.services.core.PoiItemV2>> viewModelSearchResults = null;
        java.util.List<com.amap.api.services.core.PoiItemV2> viewModelSearchResultsValue = null;
        java.util.List<com.amap.api.services.core.PoiItemV2> viewModelRoutePointsValue = null;
        String remainingPointsText = null;
        boolean searchResultsPresent = false;
        com.prisavia.nav.module.waypoi.AddWayPoiViewModel viewModel = mViewModel;

        // 0xf is the union of all four bits; with none set, nothing is read from the view model.
        if ((0xfL & dirtyFlags) != 0) {


            // Runs when the route points, the view model or a full rebind is dirty. For example, a
            // list of 3 points yields the text "14", while a null LiveData or a null value counts
            // as 0 and yields "17".
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        viewModelRoutePoints = viewModel.getRoutePoints();
                    }
                    // Registration runs even when the view model is null, which drops any observer
                    // left on an earlier LiveData in slot 0.
                    updateLiveDataRegistration(0, viewModelRoutePoints);


                if (viewModelRoutePoints != null) {
                    viewModelRoutePointsValue = viewModelRoutePoints.getValue();
                }


                // how many of the 17 waypoint slots are still free
                remainingPointsText = String.valueOf(17 - ((viewModelRoutePointsValue != null) ? (viewModelRoutePointsValue.size()) : 0));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        viewModelSearchResults = viewModel.getSearchResults();
                    }
                    updateLiveDataRegistration(1, viewModelSearchResults);


                if (viewModelSearchResults != null) {
                    viewModelSearchResultsValue = viewModelSearchResults.getValue();
                }


                // Only null-ness is tested, so an empty result list still counts as present; a
                // missing view model gives false.
                searchResultsPresent = (viewModelSearchResultsValue) != null;
            }
        }
        // The count text is set only when its inputs were dirty, which avoids redundant setText
        // calls.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmText, remainingPointsText);
        }
        // The listeners never change after construction, so they are attached only on the
        // full-rebind bit.
        if ((dirtyFlags & 0x8L) != 0) {

            ViewBindingAdapters.setClickListener(this.emptyText, mCallback2, false);
            ViewBindingAdapters.setClickListener(this.mboundView1, mCallback1, false);
            ViewBindingAdapters.setClickListener(this.mboundView4, mCallback3, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // confirmText and tipText receive the same flag, which is true whenever the
            // search-results value is non-null.
            ViewBindingAdapters.setGone(this.confirmText, searchResultsPresent);
            ViewBindingAdapters.setGone(this.tipText, searchResultsPresent);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        com.prisavia.nav.module.waypoi.AddWayPoiViewModel viewModel = mViewModel;

        // Each case checks the view model on its own, so a click before setViewModel, or after it
        // is set to null, does nothing. An unknown sourceId matches no case.
        switch (sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.confirmRoute();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAddPointClick();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestFinish();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
