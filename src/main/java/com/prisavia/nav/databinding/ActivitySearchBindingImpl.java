/*
 * Keeps the search screen's bound views, at binding indices 0 to 7, in step with a
 * SearchViewModel. Changes arrive through setViewModel, invalidateAll or LiveData observers
 * reporting to onFieldChange, and each one sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits and reads only the LiveData values whose bits
 * are set. It writes two texts, the click listeners and the results-container visibility. Six
 * ConfigLoader listeners are built with ids 1 to 6, the same ids _internalCallbackOnClick switches
 * on to choose a view model action.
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
import androidx.lifecycle.LiveData;

import com.amap.api.services.core.PoiItemV2;
import com.prisavia.nav.R;
import com.prisavia.nav.module.search.SearchViewModel;

import java.util.List;

import callback.ConfigLoader;

import app.binding.ViewBindingAdapters;

public class ActivitySearchBindingImpl extends ActivitySearchBinding implements ConfigLoader.ClickHandler {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 8 to 24 of the bindings array; these views are reached by id only and
     * are stored by the superclass constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final ImageView mboundView1;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView3;
    @NonNull
    public final ImageView mboundView4;
    @NonNull
    public final TextView mboundView6;
    @NonNull
    public final ConstraintLayout mboundView7;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    /**
     * Bits of pending work: 0x1 poiItems changed, 0x2 myPositionText changed, 0x4 hintText
     * changed, 0x8 model replaced, 0x10 full rebind. Bits 0x20 and 0x40 are set only in
     * executeBindings' local copy. Every read and write shown here is under synchronized(this).
     * The field starts at -1, so every bit is set until the constructor's invalidateAll replaces
     * it with 0x10.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space_top, 8);
        sViewsWithIds.put(R.id.edit_position_container, 9);
        sViewsWithIds.put(R.id.icon_start_position_point, 10);
        sViewsWithIds.put(R.id.divide_line, 11);
        sViewsWithIds.put(R.id.icon_final_position_point, 12);
        sViewsWithIds.put(R.id.icon_add_address, 13);
        sViewsWithIds.put(R.id.method_tab_layout, 14);
        sViewsWithIds.put(R.id.drama_coordinator, 15);
        sViewsWithIds.put(R.id.app_bar_layout, 16);
        sViewsWithIds.put(R.id.ad_container, 17);
        sViewsWithIds.put(R.id.address_container, 18);
        sViewsWithIds.put(R.id.commonly_use_pos_text, 19);
        sViewsWithIds.put(R.id.common_address_list, 20);
        sViewsWithIds.put(R.id.search_history_text, 21);
        sViewsWithIds.put(R.id.list_history, 22);
        sViewsWithIds.put(R.id.space_bottom, 23);
        sViewsWithIds.put(R.id.ad_splash_container, 24);
    }

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings walks the root view tree and fills a 25-slot array, which is the highest
        // index 24 plus one: bound views go in 0 to 7 and id-only views in 8 to 24.
        this(component, root, mapBindings(component, root, 25, sIncludes, sViewsWithIds));
    }

    public ActivitySearchBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots, local field ids 0 to 2 used by
        // updateLiveDataRegistration. Index 5 is cancelText, which is why it has no mboundView
        // field here.
        super(component, root, 3
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.google.android.material.appbar.AppBarLayout) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.Space) bindings[23]
            , (android.widget.Space) bindings[8]
            );
        // Clears the markers mapBindings used to find each bound view, now that the references are
        // held in fields.
        this.cancelText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        // Attaches this binding to the root view so the runtime can look it up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback5 = new ConfigLoader(this, 5);
        mCallback3 = new ConfigLoader(this, 3);
        mCallback6 = new ConfigLoader(this, 6);
        mCallback4 = new ConfigLoader(this, 4);
        mCallback2 = new ConfigLoader(this, 2);
        mCallback1 = new ConfigLoader(this, 1);
        // Sets bit 0x10 so the first executeBindings installs the listeners and reads every
        // LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough here because 0x10 alone matches all three masks 0x19, 0x1a
                // and 0x1c in executeBindings, so every dependent value is recomputed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 35 is the only variable id this binding accepts, and setViewModel notifies with the same
        // id. Any other id returns false, reporting that the variable is not part of this layout.
        if (35 == variableId) {
            setViewModel((com.prisavia.nav.module.search.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prisavia.nav.module.search.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes all three masks match on the next pass, which re-reads each LiveData
            // from the new model and moves the observers to it. The listeners are left alone
            // because 0x10 is not set.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is poiItems, 1 is
        // myPositionText and 2 is hintText. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPoiItems((androidx.lifecycle.LiveData<java.util.List<com.amap.api.services.core.PoiItemV2>>) object, fieldId);
            case 1 :
                return onChangeViewModelMyPositionText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelHintText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change. It sets 0x1, which only the poiItems mask 0x19 matches,
     * and returns true to report the change as relevant.
     */
    public final boolean onChangeViewModelPoiItems(androidx.lifecycle.LiveData<java.util.List<com.amap.api.services.core.PoiItemV2>> ViewModelPoiItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x2, which only the 0x1a mask for the text at index 2 matches.
     */
    public final boolean onChangeViewModelMyPositionText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMyPositionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x4, which only the 0x1c mask for the text at index 3 matches.
     */
    public final boolean onChangeViewModelHintText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHintText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the field under the lock means a change signalled while the views
        // are being written sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelMyPositionTextGetValue = null;
        SearchViewModel viewModel = mViewModel;
        LiveData<String> viewModelMyPositionText = null;
        LiveData<List<PoiItemV2>> viewModelPoiItems = null;
        LiveData<String> viewModelHintText = null;
        List<PoiItemV2> viewModelPoiItemsGetValue = null;
        String viewModelHintTextGetValue = null;
        int viewModelPoiItemsGetValueSize = 0;
        boolean viewModelPoiItemsNull = false;
        boolean viewModelPoiItemsGetValueSizeInt0 = false;
        boolean viewModelPoiItemsEmpty = false;

        // 0x1f covers all five input bits; when none is set, no LiveData is read.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is 0x10 | 0x8 | 0x1, so this runs on a full rebind, a replaced model or a
            // poiItems change.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.poiItems
                    viewModelPoiItems = viewModel.getPoiItems();
                }
                // Called even with null so slot 0 follows the current model: the observer moves to
                // the new LiveData, and with no model nothing is observed there.
                updateLiveDataRegistration(0, viewModelPoiItems);

                if (viewModelPoiItems != null) {
                    // read viewModel.poiItems.getValue()
                    viewModelPoiItemsGetValue = viewModelPoiItems.getValue();
                }

                // read viewModel.poiItems.getValue() == null
                viewModelPoiItemsNull = (viewModelPoiItemsGetValue) == (null);
                // Records in the local flags which branch of the emptiness test applies: 0x40 when
                // the list is null, 0x20 when a size must be read.
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelPoiItemsNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.myPositionText
                    viewModelMyPositionText = viewModel.getMyPositionText();
                }
                updateLiveDataRegistration(1, viewModelMyPositionText);

                if (viewModelMyPositionText != null) {
                    // read viewModel.myPositionText.getValue()
                    viewModelMyPositionTextGetValue = viewModelMyPositionText.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.hintText
                    viewModelHintText = viewModel.getHintText();
                }
                updateLiveDataRegistration(2, viewModelHintText);

                if (viewModelHintText != null) {
                    // read viewModel.hintText.getValue()
                    viewModelHintTextGetValue = viewModelHintText.getValue();
                }
            }
        }
        // Reached only for a non-null list. For example, 3 items give a size of 3 and false, while
        // an empty list gives 0 and true.
        if ((dirtyFlags & 0x20L) != 0) {

            if (viewModelPoiItemsGetValue != null) {
                // read viewModel.poiItems.getValue().size()
                viewModelPoiItemsGetValueSize = viewModelPoiItemsGetValue.size();
            }

            // read viewModel.poiItems.getValue().size() == 0
            viewModelPoiItemsGetValueSizeInt0 = (viewModelPoiItemsGetValueSize) == (0);
        }
        // A null model, a null LiveData and a null list all leave viewModelPoiItemsNull true, so
        // each of these counts as empty.
        if ((dirtyFlags & 0x19L) != 0) {

            // read viewModel.poiItems.getValue() == null ? true : viewModel.poiItems.getValue().size() == 0
            viewModelPoiItemsEmpty = viewModelPoiItemsNull ? true : viewModelPoiItemsGetValueSizeInt0;
        }
        // Listeners are attached only on a full rebind because they never change after
        // construction. The ids are 5 for cancelText, and 1, 2, 3, 4 and 6 for the views at the
        // matching indices.
        if ((dirtyFlags & 0x10L) != 0) {

            ViewBindingAdapters.setClickListener(this.cancelText, mCallback5, false);
            ViewBindingAdapters.setClickListener(this.mboundView1, mCallback1, false);
            ViewBindingAdapters.setClickListener(this.mboundView2, mCallback2, false);
            ViewBindingAdapters.setClickListener(this.mboundView3, mCallback3, false);
            ViewBindingAdapters.setClickListener(this.mboundView4, mCallback4, false);
            ViewBindingAdapters.setClickListener(this.mboundView6, mCallback6, false);
        }
        // When there is no model or no value, null is passed as the text.
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelMyPositionTextGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelHintTextGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Passes true, meaning a null or zero-size list, or false for the container at index
            // 7.
            ViewBindingAdapters.setGone(this.mboundView7, viewModelPoiItemsEmpty);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the model once so each case checks and calls the same instance; with no model,
        // every click is ignored.
        com.prisavia.nav.module.search.SearchViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Ids match the constructor's listeners: 5 calls openManageActivity, 3 stopSearch, 6
        // triggerSearch, 4 search, 2 toggleMyPositionText and 1 closePage.
        switch(sourceId) {
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openManageActivity();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.stopSearch();
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.triggerSearch();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.search();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.toggleMyPositionText();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.closePage();
                }
                break;
            }
        }
    }
}
