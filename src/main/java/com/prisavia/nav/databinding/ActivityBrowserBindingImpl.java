/*
 * Binds the browser screen to a BrowserViewModel. The title and progress LiveData drive the title
 * text and the progress bar, and the toolbar's navigation click asks the view model to finish.
 * setViewModel and the change callbacks OR bits into mDirtyFlags: 0x1 for title, 0x2 for progress,
 * 0x4 for the view model, and 0x8 for a full rebind. executeBindings takes and clears these bits
 * under the lock, using mask 0xd for the title and 0xe for progress.
 */
package com.prisavia.nav.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prisavia.nav.R;

import callback.ConfigLoader;

import app.binding.ViewBindingAdapters;

public class ActivityBrowserBindingImpl extends ActivityBrowserBinding implements ConfigLoader.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.space_top, 4);
        sViewsWithIds.put(R.id.browser_web_view, 5);
        sViewsWithIds.put(R.id.ad_splash_container, 6);
    }

    @NonNull
    public final ConstraintLayout mboundView0;
    @Nullable
    public final View.OnClickListener mCallback1;

    public ActivityBrowserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the bindings array size, covering indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ActivityBrowserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: the title in slot 0 and the progress in slot 1.
        super(bindingComponent, root, 2
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.ProgressBar) bindings[3]
                , (android.webkit.WebView) bindings[5]
                , (android.widget.Space) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        this.progressBar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // This is the only listener, and _internalCallbackOnClick ignores its sourceId because
        // there is no other click source.
        mCallback1 = new ConfigLoader(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside both 0xd and 0xe, so one full rebind refreshes the title, the
            // progress and the listener.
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
        // Only variable id 10 maps to the view model; any other id is reported as not set.
        if (10 == variableId) {
            setViewModel((com.prisavia.nav.module.browser.BrowserViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title LiveData and slot 1 the progress LiveData, as registered in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return markFirstLiveDataDirty((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1:
                return markSecondLiveDataDirty((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    public final boolean markSecondLiveDataDirty(androidx.lifecycle.LiveData<java.lang.Integer> progress, int fieldId) {
        // Only fieldId 0 sets bit 0x2; any other field change is reported as ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean markFirstLiveDataDirty(androidx.lifecycle.LiveData<java.lang.String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.prisavia.nav.module.browser.BrowserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Property id 10 matches the id that setVariable accepts.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together under the lock means bits set during this pass survive
            // for the next one.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelProgress = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelProgress = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleValue = null;
        boolean progressFinished = false;
        com.prisavia.nav.module.browser.BrowserViewModel viewModel = mViewModel;
        java.lang.Integer viewModelProgressGetValue = null;

        if ((0xfL & dirtyFlags) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        viewModelTitle = viewModel.getTitle();
                    }
                    // Passing a null LiveData here removes any earlier observer in slot 0.
                    updateLiveDataRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    viewModelTitleValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        viewModelProgress = viewModel.getProgress();
                    }
                    updateLiveDataRegistration(1, viewModelProgress);


                if (viewModelProgress != null) {
                    viewModelProgressGetValue = viewModelProgress.getValue();
                }


                // safeUnbox turns a null progress into 0, so the bar never receives null.
                androidxDatabindingViewDataBindingSafeUnboxViewModelProgress = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressGetValue);


                // Only exactly 100 counts as finished. For example, 99 passes false to setGone and
                // 100 passes true.
                progressFinished = (androidxDatabindingViewDataBindingSafeUnboxViewModelProgress) == (100);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The progress value and its visibility flag update together whenever the progress,
            // the view model or a full rebind is dirty.
            this.progressBar.setProgress(androidxDatabindingViewDataBindingSafeUnboxViewModelProgress);
            ViewBindingAdapters.setGone(this.progressBar, progressFinished);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener never changes, so it is attached only on the full-rebind bit.
            this.toolbar.setNavigationOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        com.prisavia.nav.module.browser.BrowserViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A click that arrives with no view model set is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.finishActivity();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
