/*
 * Keeps the add-address views in step with AddAddressViewModel. The keyword LiveData (local field
 * 0) fills the search input, and the pois LiveData (local field 1) toggles the clear button and
 * the empty tip. Typed text flows back to the keyword through searchInputListener. Changes set
 * bits in mDirtyFlags; executeBindings snapshots and clears them, then refreshes only the views
 * whose bits are set.
 */
package com.prisavia.nav.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItemV2;
import com.prisavia.nav.R;
import com.prisavia.nav.module.add.AddAddressViewModel;

import java.util.List;

import callback.ConfigLoader;

import app.binding.ViewBindingAdapters;

public class ActivityAddAddressBindingImpl extends ActivityAddAddressBinding implements ConfigLoader.ClickHandler {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout rootLayout;

    // 逆向绑定：监听输入框文本变化，同步到 ViewModel 的关键字 LiveData
    public InverseBindingListener searchInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current input text. The null checks below make typing do nothing when no
            // view model or keyword LiveData is set.
            String textString = TextViewBindingAdapter.getTextString(searchInput);
            AddAddressViewModel viewModel = ActivityAddAddressBindingImpl.this.viewModel;
            if ((viewModel != null) ? true : false) {
                MutableLiveData<String> keywordLiveData = viewModel.getKeywordLiveData();
                if ((keywordLiveData == null) ? false : true) {
                    // setValue must run on the main thread. The keyword's observer then sets bit
                    // 0, so the next pass writes the text back to the input.
                    keywordLiveData.setValue(textString);
                }
            }
        }
    };


    @Nullable
    public final View.OnClickListener clearClickListener;

    public long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slots 5–8 are looked up by id here. Slots 1–4 (toolbar, search input, clear button,
        // empty tip) have no entry, and the constructor clears their tags after mapping.
        sViewsWithIds.put(R.id.space_top, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.list_search, 7);
        sViewsWithIds.put(R.id.ad_splash_container, 8);
    }

    public ActivityAddAddressBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ActivityAddAddressBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        // The two local fields match the LiveData registrations with ids 0 and 1 made in
        // executeBindings.
        super(bindingComponent, root, 2, (FrameLayout) bindings[8], (ImageView) bindings[3],
                (RecyclerView) bindings[7], (TextView) bindings[4], (EditText) bindings[2],
                (Space) bindings[5], (TextView) bindings[6], (Toolbar) bindings[1]);
        this.clearButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyTip.setTag(null);
        this.searchInput.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Built from this object with id 1. It is created before invalidateAll so that the first
        // pass has a listener to install on the toolbar.
        clearClickListener = new ConfigLoader(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 alone still selects every branch in executeBindings, because each of the masks
            // 0xd, 0xe and 0x8 includes it.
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
        // Only variable id 8, the same id notifyPropertyChanged uses, is accepted. Any other id
        // returns false.
        if (8 == variableId) {
            setViewModel((AddAddressViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddAddressViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is in both 0xd and 0xe, so a new model refreshes the input text and the
            // visibility flag and re-registers both LiveData observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the keyword and 1 is the pois list, matching the
        // updateLiveDataRegistration ids. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onSearchTextChanged((MutableLiveData<String>) object, fieldId);
            case 1:
                return onSearchResultsChanged((LiveData<List<PoiItemV2>>) object, fieldId);
        }
        return false;
    }

    public final boolean onSearchTextChanged(MutableLiveData<String> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onSearchResultsChanged(LiveData<List<PoiItemV2>> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a change arriving during binding sets fresh
            // bits for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean viewModelSearchResultsNotNull = false;
        AddAddressViewModel viewModel = this.viewModel;
        String viewModelSearchTextGetValue = null;
        LiveData<List<PoiItemV2>> viewModelSearchResults = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers bits 0, 2 and 3. For example, a keyword change alone (0x1) runs this
            // branch but skips the pois branch, since 0x1 & 0xe is 0.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<String> viewModelSearchText = (viewModel != null) ? viewModel.getKeywordLiveData() : null;
                // Re-registering with the current LiveData moves the observer when the model
                // changes. A null model passes null, which drops the old observer.
                updateLiveDataRegistration(0, viewModelSearchText);
                if (viewModelSearchText != null) {
                    viewModelSearchTextGetValue = viewModelSearchText.getValue();
                }
            }

            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    viewModelSearchResults = viewModel.getPois();
                }
                updateLiveDataRegistration(1, viewModelSearchResults);

                // True only when both the LiveData and its value are non-null; an empty list still
                // counts as non-null.
                viewModelSearchResultsNotNull = (((viewModelSearchResults != null) ? viewModelSearchResults.getValue() : null) != null);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ViewBindingAdapters.setGone(this.clearButton, viewModelSearchResultsNotNull);

            ViewBindingAdapters.setGone(this.emptyTip, viewModelSearchResultsNotNull);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.searchInput, viewModelSearchTextGetValue);
        }
        // Bit 3 is set only by invalidateAll, so the text watcher and navigation listener are
        // installed on the first pass, not on data changes.
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the inverse listener is supplied; it pushes typed text into the keyword
            // LiveData.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, searchInputListener);
            this.toolbar.setNavigationOnClickListener(this.clearClickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        AddAddressViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // The field is read once, so the check and the call see the same model. A click before
        // setViewModel does nothing.
        viewModelJavaLangObjectNull = ((viewModel) != (null));
        if (viewModelJavaLangObjectNull) {

            viewModel.triggerFinish();
        }
    }
    // flag mapping
    //   bit 0 = keyword LiveData
    //   bit 1 = pois LiveData
    //   bit 2 = viewModel
    //   bit 3 = initial binding
}
