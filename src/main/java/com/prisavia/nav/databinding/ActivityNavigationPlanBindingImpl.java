/*
 * Drives the navigation plan screen from a NavigationPlanViewModel. It observes three LiveData
 * values (bus mode, bus paths and title), toggles whether the header, point list, bottom panel and
 * map are shown, sets the header text, and sends four clicks back to the view model. setViewModel
 * and the LiveData callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock and updates only the views those bits reach.
 */
package com.prisavia.nav.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.amap.api.services.route.BusPathV2;
import com.prisavia.nav.R;
import com.prisavia.nav.module.navigation.plan.NavigationPlanViewModel;

import java.util.List;

import callback.ConfigLoader;

import app.binding.ViewBindingAdapters;

public class ActivityNavigationPlanBindingImpl extends ActivityNavigationPlanBinding implements ConfigLoader.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These five views have ids but no bound expressions, so they take slots 11 to 15 after
        // the tagged views at 0 to 10. The total of 16 passed to mapBindings must cover all of
        // them.
        sViewsWithIds.put(R.id.navigation_plan_header, 11);
        sViewsWithIds.put(R.id.navigation_plan_poi_list, 12);
        sViewsWithIds.put(R.id.navigation_plan_type_tab, 13);
        sViewsWithIds.put(R.id.navigation_plan_ways_tab, 14);
        sViewsWithIds.put(R.id.ad_splash_container, 15);
    }
    /**
     * Bit meanings are 0x1 bus paths, 0x2 bus mode, 0x4 title, 0x8 view model replaced and 0x10
     * full rebind. 0x20 and 0x40 are set only on the local copy inside executeBindings. Starting
     * at -1 makes the binding count as pending before the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.view.View mboundView3;
    @NonNull
    public final android.widget.TextView mboundView7;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback12;
    @Nullable
    public final android.view.View.OnClickListener mCallback10;
    @Nullable
    public final android.view.View.OnClickListener mCallback11;
    @Nullable
    public final android.view.View.OnClickListener mCallback9;

    public ActivityNavigationPlanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ActivityNavigationPlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three local fields are slots 0, 1 and 2, which hold the bus paths, bus mode and
        // title LiveData registrations that onFieldChange switches on.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.amap.api.navi.AMapNaviView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[13]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the view tags that mapBindings used to find the views in slots 0 to 10; the views
        // at 11 to 15 keep their ids.
        this.backButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.locateButton.setTag(null);
        this.poiList.setTag(null);
        this.bottomPanel.setTag(null);
        this.mapView.setTag(null);
        this.maskView.setTag(null);
        this.closeButton.setTag(null);
        this.headerTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new ConfigLoader(this, 4);
        // Each listener's number matches a case in _internalCallbackOnClick: 1 is fireRouteEvent,
        // 2 triggerNavigate, 3 reverseRoute and 4 applyTravelInfo.
        mCallback10 = new ConfigLoader(this, 2);
        mCallback11 = new ConfigLoader(this, 3);
        mCallback9 = new ConfigLoader(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier pending bits are replaced. 0x10 falls inside
                // each of the masks 0x1f, 0x1b, 0x1c, 0x1a and 0x10, which forces every view and
                // all click listeners to be rebound.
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
        // Id 24 is the only accepted variable; other ids return false without effect.
        if (24 == variableId) {
            setViewModel((com.prisavia.nav.module.navigation.plan.NavigationPlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prisavia.nav.module.navigation.plan.NavigationPlanViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 reaches the bus mode, title and visibility masks but not 0x10, so the listeners
            // are not reattached when the view model changes.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding's own viewModel property before the rebind is
        // scheduled.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings.
        // Returning true marks the binding dirty so that a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBusPathsLiveData((androidx.lifecycle.LiveData<java.util.List<com.amap.api.services.route.BusPathV2>>) object, fieldId);
            case 1 :
                return onChangeViewModelStartButtonStateLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelTitleLiveData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelBusPathsLiveData(androidx.lifecycle.LiveData<java.util.List<com.amap.api.services.route.BusPathV2>> ViewModelBusPathsLiveData, int fieldId) {
        // Only fieldId 0 counts as a change. The 0x1 bit it sets makes executeBindings read bus
        // mode again and, when bus mode is on, the bus path list.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStartButtonStateLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelStartButtonStateLiveData, int fieldId) {
        // Sets 0x2, which reaches the header, the point list, the bottom panel and the map.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitleLiveData(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitleLiveData, int fieldId) {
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
            // Copying and zeroing under the lock means changes that arrive during binding set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavigationPlanViewModel viewModel = this.viewModel;
        boolean backButtonGone = true;
        boolean viewModelStartButtonStateLiveDataGetValue;
        boolean viewModelStartButtonStateLiveDataInverse;
        String viewModelTitleLiveDataGetValue;
        boolean poiListGone;
        // 0x1f covers every externally set bit. When none is set, the defaults below are harmless
        // because each apply step is gated again.
        if ((dirtyFlags & 0x1fL) != 0) {
            long startButtonStateFlags = dirtyFlags & 0x1bL;
            if (startButtonStateFlags != 0) {
                LiveData<Boolean> viewModelStartButtonStateLiveData;
                if (viewModel != null) {
                    // Whatever the variable names say, this is the bus mode LiveData. Registering
                    // it in slot 1 routes its later changes to
                    // onChangeViewModelStartButtonStateLiveData, and a null value unboxes to
                    // false.
                    viewModelStartButtonStateLiveData = viewModel.getBusModeLiveData();
                } else {
                    viewModelStartButtonStateLiveData = null;
                }
                updateLiveDataRegistration(1, viewModelStartButtonStateLiveData);
                viewModelStartButtonStateLiveDataGetValue = ViewDataBinding.safeUnbox(viewModelStartButtonStateLiveData != null ? viewModelStartButtonStateLiveData.getValue() : null);
                viewModelStartButtonStateLiveDataInverse = !viewModelStartButtonStateLiveDataGetValue;
                // Example: bus mode true gives inverse false and sets 0x20, so the bus path list
                // is read. Bus mode false or null sets 0x40, and the list is skipped.
                if (startButtonStateFlags != 0) {
                    // flag 0x20 means the bus path list has to be read below
                    if (viewModelStartButtonStateLiveDataInverse) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    // poiListGone equals the inverse, so the point list hides while bus mode is
                    // off. It is computed only under 0x2, 0x8 or 0x10, the same bits that gate
                    // applying it.
                    poiListGone = ViewDataBinding.safeUnbox(Boolean.valueOf(viewModelStartButtonStateLiveDataInverse));
                } else {
                    poiListGone = false;
                }
            } else {
                viewModelStartButtonStateLiveDataGetValue = false;
                viewModelStartButtonStateLiveDataInverse = false;
                poiListGone = false;
            }
            // 0x1c means the title changed, the view model was replaced or a full rebind was
            // requested. A null view model or a null LiveData leaves the text null.
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<String> viewModelTitleLiveData;
                if (viewModel != null) {
                    viewModelTitleLiveData = viewModel.getTitleLiveData();
                } else {
                    viewModelTitleLiveData = null;
                }
                updateLiveDataRegistration(2, viewModelTitleLiveData);
                if (viewModelTitleLiveData != null) {
                    viewModelTitleLiveDataGetValue = viewModelTitleLiveData.getValue();
                } else {
                    viewModelTitleLiveDataGetValue = null;
                }
            } else {
                viewModelTitleLiveDataGetValue = null;
            }
        } else {
            viewModelStartButtonStateLiveDataGetValue = false;
            viewModelStartButtonStateLiveDataInverse = false;
            viewModelTitleLiveDataGetValue = null;
            poiListGone = false;
        }
        boolean viewModelBusPathsLiveDataNotEmpty;
        // Reached only when bus mode is true, so slot 0 is registered again only in that case.
        if ((dirtyFlags & 0x20L) != 0) {
            LiveData<List<BusPathV2>> viewModelBusPathsLiveData;
            if (viewModel != null) {
                viewModelBusPathsLiveData = viewModel.getBusPathsLiveData();
            } else {
                viewModelBusPathsLiveData = null;
            }
            updateLiveDataRegistration(0, viewModelBusPathsLiveData);
            List<BusPathV2> viewModelBusPathsLiveDataGetValue;
            if (viewModelBusPathsLiveData != null) {
                viewModelBusPathsLiveDataGetValue = viewModelBusPathsLiveData.getValue();
            } else {
                viewModelBusPathsLiveDataGetValue = null;
            }
            // A null list counts as not empty: null gives true, an empty list gives false and a
            // list of three paths gives true.
            viewModelBusPathsLiveDataNotEmpty = !(viewModelBusPathsLiveDataGetValue != null ? viewModelBusPathsLiveDataGetValue.isEmpty() : false);
        } else {
            viewModelBusPathsLiveDataNotEmpty = false;
        }
        long headerFlags = dirtyFlags & 0x1bL;
        if (headerFlags != 0) {
            // backButtonGone stays true while bus mode is off. With bus mode on it follows the
            // list, so an empty list shows the back button and title, while a non-empty or null
            // list hides them.
            if (!viewModelStartButtonStateLiveDataInverse) {
                backButtonGone = viewModelBusPathsLiveDataNotEmpty;
            }
        } else {
            backButtonGone = false;
        }
        if (headerFlags != 0) {
            ViewBindingAdapters.setGone(this.backButton, backButtonGone);
            ViewBindingAdapters.setGone(this.headerTitle, backButtonGone);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Gated on 0x10 alone, so these four listeners are attached by the constructor's
            // invalidateAll and afterwards only by later invalidateAll calls.
            ViewBindingAdapters.setClickListener(this.mboundView3, this.mCallback10, false);
            ViewBindingAdapters.setClickListener(this.locateButton, this.mCallback9, false);
            ViewBindingAdapters.setClickListener(this.maskView, this.mCallback12, false);
            ViewBindingAdapters.setClickListener(this.closeButton, this.mCallback11, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Sets mboundView7 from the title value, passing null through unchanged.
            TextViewBindingAdapter.setText(this.mboundView7, viewModelTitleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapters.setGone(this.poiList, poiListGone);
            // The bottom panel and map hide when bus mode is true, the opposite of the point list,
            // so only one of the two groups shows at a time.
            ViewBindingAdapters.setGone(this.bottomPanel, viewModelStartButtonStateLiveDataGetValue);
            ViewBindingAdapters.setGone(this.mapView, viewModelStartButtonStateLiveDataGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number each listener was built with. Each case reads viewModel at click
        // time and does nothing while it is null.
        switch(sourceId) {
            case 1: {
                // viewModel.fireRouteEvent()
                com.prisavia.nav.module.navigation.plan.NavigationPlanViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.fireRouteEvent();
                }
                break;
            }
            case 4: {
                // viewModel.applyTravelInfo()
                com.prisavia.nav.module.navigation.plan.NavigationPlanViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.applyTravelInfo();
                }
                break;
            }
            case 2: {
                // viewModel.triggerNavigate()
                com.prisavia.nav.module.navigation.plan.NavigationPlanViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.triggerNavigate();
                }
                break;
            }
            case 3: {
                // viewModel.reverseRoute()
                com.prisavia.nav.module.navigation.plan.NavigationPlanViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.reverseRoute();
                }
                break;
            }
        }
    }
}
