/*
 * Connects a SearchDetailViewModel to the search detail screen in both directions. LiveData
 * changes set bits in mDirtyFlags through onFieldChange, and executeBindings later reads those
 * bits to decide which views to refresh. Edits in the two text inputs go back into the view model
 * through the inverse listeners. Clicks reach _internalCallbackOnClick through ConfigLoader
 * instances, each created with a numeric source id. setViewModel marks everything dirty, which
 * re-reads all three LiveData sources and re-registers observers on them.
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
import com.prisavia.nav.module.search.detail.SearchDetailViewModel;

import java.util.List;

import callback.ConfigLoader;

import app.binding.ViewBindingAdapters;

/**
 * Binds a SearchDetailViewModel to the search detail layout. Clicks arrive through ConfigLoader
 * as a numeric source id and are dispatched in _internalCallbackOnClick.
 */
public class ActivitySearchDetailBindingImpl extends ActivitySearchDetailBinding implements ConfigLoader.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the remaining layout ids to slots 9–17 of the bindings array. The constructor casts
        // those slots to the views passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space_top, 9);
        sViewsWithIds.put(R.id.edit_position_container, 10);
        sViewsWithIds.put(R.id.icon_start_position_point, 11);
        sViewsWithIds.put(R.id.divide_line, 12);
        sViewsWithIds.put(R.id.icon_final_position_point, 13);
        sViewsWithIds.put(R.id.icon_add_address, 14);
        sViewsWithIds.put(R.id.list_search, 15);
        sViewsWithIds.put(R.id.space_bottom, 16);
        sViewsWithIds.put(R.id.ad_splash_container, 17);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView addIconImage;
    @NonNull
    public final TextView confirmText;
    // listeners
    @Nullable
    public final View.OnClickListener clickListener3;

    /**
     * Each listener is a ConfigLoader holding this binding and a source id that equals the digit
     * in its name. The id decides which branch of _internalCallbackOnClick runs.
     */
    @Nullable
    public final View.OnClickListener clickListener1;

    @Nullable
    public final View.OnClickListener clickListener5;

    @Nullable
    public final View.OnClickListener clickListener6;

    @Nullable
    public final View.OnClickListener clickListener2;

    @Nullable
    public final View.OnClickListener clickListener4;
    // Inverse Binding Event Handlers
    public InverseBindingListener firstInverseListener = new InverseBindingListener() {
        // Runs when detailFirstInput's text changes and writes that text into the view model's
        // destination text. If the view model or its LiveData is null, the edit is dropped.
        @Override
        public void onChange() {
            String texts = TextViewBindingAdapter.getTextString(detailFirstInput);
            SearchDetailViewModel viewModel = ActivitySearchDetailBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<String> viewModelDestinationText = null;
            // viewModel.getDestinationText() != null
            boolean viewModelDestinationTextJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelDestinationText = viewModel.getDestinationText();

                viewModelDestinationTextJavaLangObjectNull = (viewModelDestinationText) != (null);
                if (viewModelDestinationTextJavaLangObjectNull) {

                    viewModelDestinationText.setValue(((String) (texts)));
                }
            }
        }
    };
    /**
     * Same write-back as firstInverseListener, but from detailSecondInput into the my-position
     * text.
     */
    public InverseBindingListener secondInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String texts = TextViewBindingAdapter.getTextString(detailSecondInput);
            SearchDetailViewModel viewModel = ActivitySearchDetailBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<String> viewModelMyPositionText = null;
            // viewModel.getMyPositionText() != null
            boolean viewModelMyPositionTextJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMyPositionText = viewModel.getMyPositionText();

                viewModelMyPositionTextJavaLangObjectNull = (viewModelMyPositionText) != (null);
                if (viewModelMyPositionTextJavaLangObjectNull) {

                    viewModelMyPositionText.setValue(((String) (texts)));
                }
            }
        }
    };
    // dirty bits: 0x1 my-position text, 0x2 destination text, 0x4 POI results, 0x8 view model, 0x10 all views
    public long mDirtyFlags = -1L;

    /**
     * Asks mapBindings to fill an 18-slot array: slot 0 is the root, slots 1–8 are views used in
     * bindings, and slots 9–17 come from sViewsWithIds.
     */
    public ActivitySearchDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ActivitySearchDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, one for each observed LiveData (ids 0–2 in
        // onFieldChange).
        super(bindingComponent, root, 3
            , (FrameLayout) bindings[17]
            , (TextView) bindings[5]
            , (View) bindings[12]
            , (EditText) bindings[3]
            , (ConstraintLayout) bindings[10]
            , (EditText) bindings[2]
            , (TextView) bindings[14]
            , (ImageView) bindings[13]
            , (ImageView) bindings[7]
            , (ImageView) bindings[11]
            , (RecyclerView) bindings[15]
            , (TextView) bindings[8]
            , (Space) bindings[16]
            , (Space) bindings[9]
            );
        // Clearing the tags that mapBindings used to find these views leaves them free for other
        // use.
        this.detailTitleText.setTag(null);
        this.detailFirstInput.setTag(null);
        this.detailSecondInput.setTag(null);
        this.detailIconTwo.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.addIconImage = (ImageView) bindings[4];
        this.addIconImage.setTag(null);
        this.confirmText = (TextView) bindings[6];
        this.confirmText.setTag(null);
        this.detailActionText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener3 = new ConfigLoader(this, 3);
        clickListener1 = new ConfigLoader(this, 1);
        clickListener5 = new ConfigLoader(this, 5);
        clickListener6 = new ConfigLoader(this, 6);
        clickListener2 = new ConfigLoader(this, 2);
        clickListener4 = new ConfigLoader(this, 4);
        // Schedules the first full bind, so listeners and text are set even before a view model
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the all-views bit is set, but every mask in executeBindings includes 0x10,
                // so each branch runs.
                mDirtyFlags = 0x10L;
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
        // 34 is the variable id this layout uses for its view model; any other id is rejected with
        // false.
        if (34 == variableId) {
            setViewModel((SearchDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Setting the view-model bit makes all three LiveData branches re-fetch and
            // re-register against the new instance.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index passed to updateLiveDataRegistration: 0 is my-position
        // text, 1 is destination text, 2 is POI results. Unknown indexes return false, so nothing
        // is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onStartTextChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onEndTextChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onPoiListChanged((LiveData<List<PoiItemV2>>) object, fieldId);
        }
        return false;
    }
    public final boolean onStartTextChanged(MutableLiveData<String> ViewModelStartText, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the bit. Other field ids return false
        // and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onEndTextChanged(MutableLiveData<String> ViewModelEndText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPoiListChanged(LiveData<List<PoiItemV2>> ViewModelPoiListGetValue, int fieldId) {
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
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchDetailViewModel viewModel = this.viewModel;
        MutableLiveData<String> viewModelMyPositionText = null;
        String viewModelMyPositionTextGetValue = null;
        MutableLiveData<String> viewModelDestinationText = null;
        String viewModelDestinationTextGetValue = null;
        LiveData<List<PoiItemV2>> viewModelPoiList = null;
        List<PoiItemV2> viewModelPoiListGetValue = null;
        // true once the POI results hold a value
        boolean viewModelPoiListLoaded = false;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is my-position (0x1), view model (0x8) or all (0x10). For example, after
            // setViewModel the flags are 0x8, 0x19 & 0x8 is nonzero, and the text is re-read. The
            // other two masks, 0x1a and 0x1c, follow the same pattern.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        viewModelMyPositionText = viewModel.getMyPositionText();
                    }
                    // Registration runs even when the value is null, so a missing view model or
                    // LiveData replaces the previous observer at index 0.
                    updateLiveDataRegistration(0, viewModelMyPositionText);

                    if (viewModelMyPositionText != null) {
                        viewModelMyPositionTextGetValue = viewModelMyPositionText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        viewModelDestinationText = viewModel.getDestinationText();
                    }
                    updateLiveDataRegistration(1, viewModelDestinationText);

                    if (viewModelDestinationText != null) {
                        viewModelDestinationTextGetValue = viewModelDestinationText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        viewModelPoiList = viewModel.getPoiResults();
                    }
                    updateLiveDataRegistration(2, viewModelPoiList);

                    if (viewModelPoiList != null) {
                        viewModelPoiListGetValue = viewModelPoiList.getValue();
                    }

                    // A LiveData that exists but has not yet been given a value still counts as
                    // not loaded.
                    viewModelPoiListLoaded = viewModelPoiListGetValue != null;
            }
        }

        // Text watchers and click listeners are attached only on a full invalidation, because none
        // of them depend on view-model data.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindingAdapters.setClickListener(this.detailTitleText, clickListener5, false);
            TextViewBindingAdapter.setTextWatcher(this.detailFirstInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, firstInverseListener);
            ViewBindingAdapters.setClickListener(this.detailFirstInput, clickListener3, false);
            TextViewBindingAdapter.setTextWatcher(this.detailSecondInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, secondInverseListener);
            ViewBindingAdapters.setClickListener(this.detailSecondInput, clickListener2, false);
            ViewBindingAdapters.setClickListener(this.iconImage, clickListener1, false);
            ViewBindingAdapters.setClickListener(this.addIconImage, clickListener4, false);
            ViewBindingAdapters.setClickListener(this.confirmText, clickListener6, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The first input shows the destination text, which pairs with firstInverseListener
            // writing edits back to that same LiveData.
            TextViewBindingAdapter.setText(this.detailFirstInput, viewModelDestinationTextGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.detailSecondInput, viewModelMyPositionTextGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Both views receive the same flag, so they change together whenever the POI results
            // become set or unset.
            ViewBindingAdapters.setGone(this.detailIconTwo, viewModelPoiListLoaded);
            ViewBindingAdapters.setGone(this.detailActionText, viewModelPoiListLoaded);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The view model is read once per click. Each branch does nothing when it is null. Source
        // ids follow the constructor: 1 icon, 2 second input, 3 first input, 4 add icon, 5 title,
        // 6 confirm. An unmatched id falls through silently.
        SearchDetailViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.finish();
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onRouteClick();
                }
                break;
            }
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onConfirm();
                }
                break;
            }
            // Ids 2 and 3, the two text inputs, both call refresh.
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.refresh();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.refresh();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.swapTexts();
                }
                break;
            }
        }
    }
}
