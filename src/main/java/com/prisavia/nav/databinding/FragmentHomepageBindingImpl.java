/*
 * Binds the homepage layout to a HomepageViewModel. It observes six LiveData values from the view
 * model and records each change as a bit in mDirtyFlags. On executeBindings it recomputes only the
 * views whose mask intersects those bits, then runs the three included layout_homepage_button
 * bindings. Nine ConfigLoader listeners, each carrying a source id, are attached to clickable
 * views on a full rebind, and every click goes into _internalCallbackOnClick, which calls the
 * matching view-model method. Setting the view model or calling invalidateAll marks the binding
 * dirty and requests a rebind, and executeBindings snapshots and clears the flags before reading
 * any values.
 */
package com.prisavia.nav.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.amap.api.maps.MapView;
import com.prisavia.nav.R;
import com.prisavia.nav.module.homepage.HomepageViewModel;

import callback.ConfigLoader;

import app.binding.ViewBindingAdapters;

/**
 * Binding for the homepage layout. It implements ConfigLoader.ClickHandler so that every
 * ConfigLoader listener built below routes its clicks back to _internalCallbackOnClick with its
 * own source id.
 */
public class FragmentHomepageBindingImpl extends FragmentHomepageBinding implements ConfigLoader.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 24 slots match the count passed to mapBindings in the constructor: slots 0 to 12 are
        // tagged views, 13 to 15 the included buttons, and 16 to 23 the views listed in
        // sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // Three copies of layout_homepage_button are included under the root at slot 0, and their
        // bindings land in slots 13, 14 and 15, which the constructor hands to the superclass as
        // the three LayoutHomepageButtonBinding values.
        sIncludes.setIncludes(0, 
            new String[] {"layout_homepage_button", "layout_homepage_button", "layout_homepage_button"},
            new int[] {13, 14, 15},
            new int[] {R.layout.layout_homepage_button, R.layout.layout_homepage_button, R.layout.layout_homepage_button});
        // These views are found by resource id rather than by a binding tag, and each id maps to
        // the array slot mapBindings fills for it; for example, R.id.map_view ends up in
        // bindings[16], which is cast to MapView below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_view, 16);
        sViewsWithIds.put(R.id.icon_search, 17);
        sViewsWithIds.put(R.id.search_text, 18);
        sViewsWithIds.put(R.id.map_qualifications_text, 19);
        sViewsWithIds.put(R.id.cooperation_information_text, 20);
        sViewsWithIds.put(R.id.icon_permission_request, 21);
        sViewsWithIds.put(R.id.permission_request_title, 22);
        sViewsWithIds.put(R.id.permission_request_content, 23);
    }
    // views
    @NonNull
    public final ConstraintLayout mapContainer;
    @NonNull
    public final ConstraintLayout mboundView1;
    @NonNull
    public final ConstraintLayout mboundView12;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final LinearLayout mboundView4;
    @NonNull
    public final LinearLayout mboundView5;
    @NonNull
    public final View mboundView6;
    @NonNull
    public final LinearLayout mboundView7;
    @NonNull
    public final View mboundView8;
    @NonNull
    public final LinearLayout mboundView9;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback9;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback7;
    @Nullable
    public final View.OnClickListener mCallback5;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback8;
    @Nullable
    public final View.OnClickListener mCallback6;
    @Nullable
    public final View.OnClickListener mCallback1;

    public FragmentHomepageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 24-slot array that the second
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public FragmentHomepageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of locally observed fields and equals the ids 0 to 8 dispatched in
        // onFieldChange.
        super(bindingComponent, root, 9
            , (TextView) bindings[20]
            , (LayoutHomepageButtonBinding) bindings[14]
            , (LayoutHomepageButtonBinding) bindings[15]
            , (LayoutHomepageButtonBinding) bindings[13]
            , (ImageView) bindings[3]
            , (ImageView) bindings[21]
            , (ImageView) bindings[17]
            , (TextView) bindings[10]
            , (TextView) bindings[19]
            , (MapView) bindings[16]
            , (TextView) bindings[23]
            , (TextView) bindings[22]
            , (TextView) bindings[11]
            , (TextView) bindings[18]
            );
        // Registers each included button binding as contained in this one, so their work is driven
        // from this binding; executeBindings later runs them with executeBindingsOn.
        setContainedBinding(this.markButton);
        setContainedBinding(this.restoreButton);
        setContainedBinding(this.switchButton);
        // Clearing the tags removes the markers mapBindings used to locate these views once they
        // have been captured in fields.
        this.ivIconOne.setTag(null);
        this.tvLabelOne.setTag(null);
        this.mboundView12 = (ConstraintLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mapContainer = (ConstraintLayout) bindings[0];
        this.mapContainer.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvLabelFive.setTag(null);
        // Stores this binding on the root view so it can be looked up again from the root.
        setRootTag(root);
        // listeners
        mCallback4 = new ConfigLoader(this, 5);
        mCallback9 = new ConfigLoader(this, 1);
        mCallback2 = new ConfigLoader(this, 8);
        mCallback7 = new ConfigLoader(this, 6);
        mCallback5 = new ConfigLoader(this, 2);
        mCallback3 = new ConfigLoader(this, 9);
        mCallback8 = new ConfigLoader(this, 3);
        mCallback6 = new ConfigLoader(this, 7);
        mCallback1 = new ConfigLoader(this, 4);
        // Sets the full-rebind bit so the first executeBindings fills every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x400 is part of every mask tested in
                // executeBindings and so covers any other pending bit. The field starts at all
                // ones, and the constructor's call here narrows it to this single bit.
                mDirtyFlags = 0x400L;
        }
        // Included bindings keep their own dirty flags, so each is invalidated separately and runs
        // when executeBindingsOn reaches it.
        switchButton.invalidateAll();
        markButton.invalidateAll();
        restoreButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the change handlers use to set bits, so a bit set from
            // another thread is not missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks its own flags first, then each included binding, so a pending change in any of
        // the three buttons counts as pending here.
        if (switchButton.hasPendingBindings()) {
            return true;
        }
        if (markButton.hasPendingBindings()) {
            return true;
        }
        if (restoreButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings: 0
        // zoomEnabled, 1 addressText, 3 markMode, 5 subtitle, 6 screenshotEnabled and 8
        // bannerVisible. Ids 2, 4 and 7 are cast to the included button bindings. A true result
        // tells the base class that a bit was set, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onFirstBoolChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onMapApprovalChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onMarkButtonChanged((LayoutHomepageButtonBinding) object, fieldId);
            case 3 :
                return onMarkModeChanged((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onRestoreButtonChanged((LayoutHomepageButtonBinding) object, fieldId);
            case 5 :
                return onSatelliteApprovalChanged((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onRestoreEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onSwitchButtonChanged((LayoutHomepageButtonBinding) object, fieldId);
            case 8 :
                return onSatelliteEnabledChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onFirstBoolChanged(MutableLiveData<Boolean> FirstBool, int fieldId) {
        // fieldId 0 is the data-binding id for a whole-value change, which is the id a LiveData
        // update arrives with. Each handler below sets bit 1 << localFieldId, here 0x1 for the
        // zoomEnabled registration.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onMapApprovalChanged(MutableLiveData<String> MapApproval, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onMarkButtonChanged(LayoutHomepageButtonBinding MarkButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds the 0x608 mask, which restyles the mark button and the two views tied to mark
     * mode.
     */
    public final boolean onMarkModeChanged(LiveData<Boolean> MarkMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onRestoreButtonChanged(LayoutHomepageButtonBinding RestoreButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSatelliteApprovalChanged(MutableLiveData<String> SatelliteApproval, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onRestoreEnabledChanged(MutableLiveData<Boolean> RestoreEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSwitchButtonChanged(LayoutHomepageButtonBinding SwitchButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 is read only through the 0x700 mask of the banner block.
     */
    public final boolean onSatelliteEnabledChanged(LiveData<Boolean> SatelliteEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings observe their own values, so they get the same owner; otherwise their
        // observation would not follow the lifecycle set here.
        switchButton.setLifecycleOwner(lifecycleOwner);
        markButton.setLifecycleOwner(lifecycleOwner);
        restoreButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the view-model variable id, the same id reported by notifyPropertyChanged in
        // setViewModel. Any other id is left unset and reported as false.
        if (14 == variableId) {
            setViewModel((HomepageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomepageViewModel viewModel) {
        // The new model is stored before the flag is set, so the pass the rebind triggers reads
        // it. Bit 0x200 is in every data mask, so each derived value is re-read and each LiveData
        // registration switches to the new model's objects.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that variable 14 changed.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock means a change that arrives while this method runs
        // sets a fresh bit and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomepageViewModel viewModel = mViewModel;
        // Starts true, and only the screenshot-enabled path below can turn it false.
        boolean notScreenshotOrNotZoom = true;
        Boolean viewModelZoomEnabledGetValue;
        boolean notZoomEnabled;
        String mapApprovalText;
        String markButtonText;
        Drawable markButtonIcon;
        boolean safeUnboxNotScreenshotEnabled;
        boolean notScreenshotEnabled;
        boolean safeUnboxNotMarkMode;
        String satelliteApprovalText;
        String markButtonColor;
        LiveData<Boolean> viewModelZoomEnabled;
        boolean safeUnboxNotBannerVisible;
        boolean safeUnboxNotZoomEnabled;

        // 0x76b is the union of every data mask below. If only an included button bit (0x4, 0x10
        // or 0x80) is set, nothing is read, the defaults in the else branch apply, no view of this
        // layout is touched, and only the executeBindingsOn calls at the end do work.
        if ((dirtyFlags & 0x76bL) != 0) {
            // 0x601 means a zoomEnabled change (0x1), a new view model (0x200) or a full rebind
            // (0x400).
            if ((dirtyFlags & 0x601L) != 0) {
                if (viewModel != null) {
                    // read viewModel.zoomEnabled
                    viewModelZoomEnabled = viewModel.getZoomEnabled();
                } else {
                    viewModelZoomEnabled = null;
                }
                // Observes the current LiveData under local id 0. With a new view model this moves
                // the observer to its object, and a null argument leaves nothing observed under
                // that id.
                updateLiveDataRegistration(0, viewModelZoomEnabled);
                if (viewModelZoomEnabled != null) {
                    viewModelZoomEnabledGetValue = viewModelZoomEnabled.getValue();
                } else {
                    viewModelZoomEnabledGetValue = null;
                }
                // safeUnbox maps null to false, so a missing view model or an unset value counts
                // as zoom disabled and notZoomEnabled becomes true.
                notZoomEnabled = !ViewDataBinding.safeUnbox(viewModelZoomEnabledGetValue);
                safeUnboxNotZoomEnabled = ViewDataBinding.safeUnbox(notZoomEnabled);
            } else {
                viewModelZoomEnabled = null;
                viewModelZoomEnabledGetValue = null;
                notZoomEnabled = false;
                safeUnboxNotZoomEnabled = false;
            }
            if ((dirtyFlags & 0x602L) != 0) {
                LiveData<String> viewModelAddressText;
                if (viewModel != null) {
                    // read viewModel.addressText
                    viewModelAddressText = viewModel.getAddressText();
                } else {
                    viewModelAddressText = null;
                }
                updateLiveDataRegistration(1, viewModelAddressText);
                String viewModelAddressTextGetValue = viewModelAddressText != null ? viewModelAddressText.getValue() : null;
                // The address value, possibly null, is passed as the argument of the
                // map_approval_format string resource.
                mapApprovalText = tvLabelOne.getResources().getString(R.string.map_approval_format, viewModelAddressTextGetValue);
            } else {
                mapApprovalText = null;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                LiveData<Boolean> viewModelMarkMode;
                if (viewModel != null) {
                    // read viewModel.markMode
                    viewModelMarkMode = viewModel.getMarkMode();
                } else {
                    viewModelMarkMode = null;
                }
                updateLiveDataRegistration(3, viewModelMarkMode);
                // Same null rule: no view model or no value means mark mode is off.
                boolean markMode = ViewDataBinding.safeUnbox(viewModelMarkMode != null ? viewModelMarkMode.getValue() : null);
                if((dirtyFlags & 0x608L) != 0) {
                    if(markMode) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                }
                // Mark mode picks the cancel title, the first of two fixed color strings and the
                // cancel icon; otherwise it picks the normal title, the second color and the
                // normal icon. Worked case: markMode true gives home_mark_cancel, "#D45539",
                // icon_home_mark_mode_cancel and safeUnboxNotMarkMode false.
                markButtonText = getRoot().getResources().getString(markMode ? R.string.home_mark_cancel : R.string.home_mark);
                boolean notMarkMode = !markMode;
                markButtonColor = markMode ? "#D45539" : "#3C4653";
                markButtonIcon = AppCompatResources.getDrawable(getRoot().getContext(),
                        markMode ? R.drawable.icon_home_mark_mode_cancel : R.drawable.icon_home_mark_mode);
                safeUnboxNotMarkMode = ViewDataBinding.safeUnbox(notMarkMode);
            } else {
                markButtonText = null;
                markButtonIcon = null;
                safeUnboxNotMarkMode = false;
                markButtonColor = null;
            }
            if ((dirtyFlags & 0x620L) != 0) {
                LiveData<String> viewModelSubtitle;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                } else {
                    viewModelSubtitle = null;
                }
                updateLiveDataRegistration(5, viewModelSubtitle);
                String viewModelSubtitleGetValue = viewModelSubtitle != null ? viewModelSubtitle.getValue() : null;
                // Formatted the same way as the address, with subtitle as the argument of
                // satellite_approval_format.
                satelliteApprovalText = tvLabelFive.getResources().getString(R.string.satellite_approval_format, viewModelSubtitleGetValue);
            } else {
                satelliteApprovalText = null;
            }
            // 0x641 also includes the zoom bit 0x1, because the combined screenshot-and-zoom flag
            // below depends on both values.
            if ((dirtyFlags & 0x641L) != 0) {
                LiveData<Boolean> viewModelScreenshotEnabled;
                if (viewModel != null) {
                    // read viewModel.screenshotEnabled
                    viewModelScreenshotEnabled = viewModel.getScreenshotEnabled();
                } else {
                    viewModelScreenshotEnabled = null;
                }
                updateLiveDataRegistration(6, viewModelScreenshotEnabled);
                notScreenshotEnabled = !ViewDataBinding.safeUnbox(viewModelScreenshotEnabled != null ? viewModelScreenshotEnabled.getValue() : null);
                if((dirtyFlags & 0x641L) != 0) {
                    // When screenshots are enabled, bit 0x8000 is set in the local copy, so the
                    // block after this chain re-reads zoomEnabled even if the zoom block above was
                    // skipped.
                    if(notScreenshotEnabled) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // 0x640 leaves out the zoom bit, so this value, used only for mboundView5, is
                // refreshed on screenshot, view-model or full changes.
                if ((dirtyFlags & 0x640L) != 0) {
                    safeUnboxNotScreenshotEnabled = ViewDataBinding.safeUnbox(notScreenshotEnabled);
                } else {
                    safeUnboxNotScreenshotEnabled = false;
                }
            } else {
                safeUnboxNotScreenshotEnabled = false;
                notScreenshotEnabled = false;
            }
            if ((dirtyFlags & 0x700L) != 0) {
                LiveData<Boolean> viewModelBannerVisible;
                if (viewModel != null) {
                    // read viewModel.bannerVisible
                    viewModelBannerVisible = viewModel.getBannerVisible();
                } else {
                    viewModelBannerVisible = null;
                }
                updateLiveDataRegistration(8, viewModelBannerVisible);
                // True when the banner value is false or null, or when the view model is missing.
                safeUnboxNotBannerVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelBannerVisible != null
                        ? viewModelBannerVisible.getValue() : null));
            } else {
                safeUnboxNotBannerVisible = false;
            }
        } else {
            // Nothing data-related changed, and every block below that would use these defaults
            // tests a subset of 0x76b, so they are not applied.
            markButtonColor = null;
            safeUnboxNotScreenshotEnabled = false;
            safeUnboxNotBannerVisible = false;
            viewModelZoomEnabledGetValue = null;
            mapApprovalText = null;
            markButtonText = null;
            viewModelZoomEnabled = null;
            markButtonIcon = null;
            satelliteApprovalText = null;
            safeUnboxNotMarkMode = false;
            notScreenshotEnabled = false;
            notZoomEnabled = false;
            safeUnboxNotZoomEnabled = false;
        }
        // with screenshots enabled the zoom state decides the visibility below
        if ((dirtyFlags & 0x8000L) != 0) {
            // Without this re-read, a screenshot-only change (bit 0x40) would leave notZoomEnabled
            // at its false default. With a null view model the earlier value is null, safeUnbox
            // makes it false, and notZoomEnabled becomes true.
            if (viewModel != null) {
                viewModelZoomEnabled = viewModel.getZoomEnabled();
            }
            updateLiveDataRegistration(0, viewModelZoomEnabled);
            notZoomEnabled = !ViewDataBinding.safeUnbox(viewModelZoomEnabled != null
                    ? viewModelZoomEnabled.getValue() : viewModelZoomEnabledGetValue);
        }
        // Worked cases: screenshots off keeps the flag true, screenshots on with zoom off gives
        // true, and both on gives false. So mboundView4 and mboundView6 receive false only when
        // both are enabled.
        if ((dirtyFlags & 0x641L) != 0) {
            if (!notScreenshotEnabled) {
                notScreenshotOrNotZoom = notZoomEnabled;
            }
        } else {
            notScreenshotOrNotZoom = false;
        }
        // mboundView2 receives the same flag as ivIconOne, which is true when mark mode is off.
        if ((dirtyFlags & 0x608L) != 0) {
            this.markButton.setIcon(markButtonIcon);
            this.markButton.setTitle(markButtonText);
            this.markButton.setColor(markButtonColor);
            ViewBindingAdapters.setInvisible(this.ivIconOne, safeUnboxNotMarkMode);
            ViewBindingAdapters.setInvisible(this.mboundView2, safeUnboxNotMarkMode);
        }
        // Runs only after invalidateAll. It sets fixed icons, titles and colors for the restore
        // and switch buttons and attaches all nine final listeners.
        if ((dirtyFlags & 0x400L) != 0) {
            // Routing by source id: markButton 3 togglePanel, restoreButton 4 hidePanel,
            // switchButton 2 onSearchClicked, mboundView1 1, mboundView12 9, mboundView2 5,
            // mboundView5 6, mboundView7 7, mboundView9 8.
            this.markButton.setClickListener(mCallback8);
            this.restoreButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.icon_home_restore_map));
            this.restoreButton.setClickListener(mCallback1);
            this.restoreButton.setTitle(getRoot().getResources().getString(R.string.home_restore_map));
            this.restoreButton.setColor("#3C4653");
            this.switchButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.icon_home_switch_map));
            this.switchButton.setClickListener(mCallback5);
            this.switchButton.setTitle(getRoot().getResources().getString(R.string.home_switch_map));
            this.switchButton.setColor("#3C4653");
            ViewBindingAdapters.setClickListener(this.mboundView1, mCallback9, false);
            ViewBindingAdapters.setClickListener(this.mboundView12, mCallback3, false);
            ViewBindingAdapters.setClickListener(this.mboundView2, mCallback4, false);
            ViewBindingAdapters.setClickListener(this.mboundView5, mCallback7, false);
            ViewBindingAdapters.setClickListener(this.mboundView7, mCallback6, false);
            ViewBindingAdapters.setClickListener(this.mboundView9, mCallback2, false);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.tvLabelOne, mapApprovalText);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // Uses the banner flag from the 0x700 block, which is true when the banner value is
            // not true.
            ViewBindingAdapters.setGone(this.mboundView12, safeUnboxNotBannerVisible);
        }
        if ((dirtyFlags & 0x641L) != 0) {
            ViewBindingAdapters.setGone(this.mboundView4, notScreenshotOrNotZoom);
            ViewBindingAdapters.setGone(this.mboundView6, notScreenshotOrNotZoom);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            ViewBindingAdapters.setGone(this.mboundView5, safeUnboxNotScreenshotEnabled);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // All three views get the same flag, true when zoom is disabled or absent, so they
            // always change together.
            ViewBindingAdapters.setGone(this.mboundView7, safeUnboxNotZoomEnabled);
            ViewBindingAdapters.setGone(this.mboundView8, safeUnboxNotZoomEnabled);
            ViewBindingAdapters.setGone(this.mboundView9, safeUnboxNotZoomEnabled);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.tvLabelFive, satelliteApprovalText);
        }
        // Runs after this binding has pushed title, icon, color and listener into each included
        // button, so those values are applied in the same pass.
        executeBindingsOn(switchButton);
        executeBindingsOn(markButton);
        executeBindingsOn(restoreButton);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Source ids come from the ConfigLoader listeners built in the constructor. A click while
        // no view model is set does nothing, and an id outside 1 to 9 matches no case.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                HomepageViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from mboundView1 through mCallback9.
                    viewModel.requestLocationPermission();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                HomepageViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from the switchButton include through mCallback5.
                    viewModel.onSearchClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                HomepageViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from the markButton include through mCallback8.
                    viewModel.togglePanel();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                HomepageViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from the restoreButton include through mCallback1.
                    viewModel.hidePanel();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                HomepageViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from mboundView2 through mCallback4.
                    viewModel.dismissPanel();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                HomepageViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from mboundView5 through mCallback7, a view whose visibility follows
                    // screenshotEnabled.
                    viewModel.onScreenshotClicked();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                HomepageViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from mboundView7 through mCallback6, one of the three views tied to
                    // zoomEnabled.
                    viewModel.onZoomInClicked();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel
                HomepageViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from mboundView9 through mCallback2, also tied to zoomEnabled.
                    viewModel.onZoomOutClicked();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewModel
                HomepageViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from the banner container mboundView12 through mCallback3.
                    viewModel.nextTab();
                }
                break;
            }
        }
    }

    // dirty flag: bits 0-8 track the observed fields, 0x200 the view model, 0x400 a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
