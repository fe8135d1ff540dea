/*
 * Binds the mine screen. It wires five included settings rows and a profile area to fixed icons,
 * strings and click listeners, and passes each click to the current MineViewModel. Setters and
 * change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the object's lock, applies the fixed setup only when the
 * full-invalidation bit 0x40 is set, and finally runs each included row's bindings. Each listener
 * is built with a numeric id that _internalCallbackOnClick switches on, so the view model is read
 * when a click happens rather than when binding runs.
 */
package com.prisavia.nav.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.prisavia.nav.BR;
import com.prisavia.nav.R;
import com.prisavia.nav.module.mine.MineViewModel;

import callback.ConfigLoader;

import app.binding.ViewBindingAdapters;

/**
 * Implementing ConfigLoader.ClickHandler supplies _internalCallbackOnClick, which dispatches on
 * the ids given to the ConfigLoader listeners built in the constructor.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding implements ConfigLoader.ClickHandler {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen binding slots in total: five copies of layout_item_settings are included inside
        // the view at slot 1 and take slots 3 to 7, so each settings row gets its own child
        // binding.
        sIncludes = new IncludedLayouts(13);
        sIncludes.setIncludes(1,
            new String[] {"layout_item_settings", "layout_item_settings", "layout_item_settings",
                "layout_item_settings", "layout_item_settings"},
            new int[] {3, 4, 5, 6, 7},
            new int[] {R.layout.layout_item_settings, R.layout.layout_item_settings, R.layout.layout_item_settings,
                R.layout.layout_item_settings, R.layout.layout_item_settings});
        // Views that have ids but no binding expressions, placed in slots 8 to 12 so mapBindings
        // can hand them to the base constructor alongside the bound ones.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space_top, 8);
        sViewsWithIds.put(R.id.bg_fragment_mine_top, 9);
        sViewsWithIds.put(R.id.icon_avatar, 10);
        sViewsWithIds.put(R.id.space_ad, 11);
        sViewsWithIds.put(R.id.ad_container, 12);
    }
    @Nullable
    public final android.view.View.OnClickListener mMemberClickListener;
    @Nullable
    public final android.view.View.OnClickListener mFeedbackClickListener;
    @Nullable
    public final android.view.View.OnClickListener mPrivacyClickListener;
    @Nullable
    public final android.view.View.OnClickListener mLogoutClickListener;
    @Nullable
    public final android.view.View.OnClickListener mAboutUsClickListener;
    @Nullable
    public final android.view.View.OnClickListener mTermsClickListener;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 13-entry array from sIncludes and
        // sViewsWithIds; the second constructor only casts entries out of that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the local field count, one per included settings binding, matching the local
        // ids 0 to 4 handled in onFieldChange; the casts must follow the base constructor's
        // parameter order exactly.
        super(bindingComponent, root, 5
            , (com.prisavia.nav.databinding.LayoutItemSettingsBinding) bindings[5]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (com.prisavia.nav.databinding.LayoutItemSettingsBinding) bindings[7]
            , (com.prisavia.nav.databinding.LayoutItemSettingsBinding) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.prisavia.nav.databinding.LayoutItemSettingsBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.Space) bindings[11]
            , (android.widget.Space) bindings[8]
            , (com.prisavia.nav.databinding.LayoutItemSettingsBinding) bindings[3]
            );
        // Registering each included row as a contained binding links it to this binding, so its
        // rebinds are driven from here; this happens before invalidateAll requests the first
        // rebind.
        setContainedBinding(this.settingsItemFive);
        setContainedBinding(this.settingsItemFour);
        setContainedBinding(this.settingsItemOne);
        // Clearing the tag removes the marker that mapBindings used to find this view, leaving the
        // tag free for other use.
        this.profileLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.settingsItemThree);
        this.headerLayout.setTag(null);
        setContainedBinding(this.settingsItemTwo);
        setRootTag(root);
        // listeners
        mMemberClickListener = new ConfigLoader(this, 6);
        // Each id given to a ConfigLoader here, including the member listener's 6 above, is one
        // case in _internalCallbackOnClick: 4 feedback, 2 privacy, 5 logout, 3 about us, 1 terms.
        mFeedbackClickListener = new ConfigLoader(this, 4);
        mPrivacyClickListener = new ConfigLoader(this, 2);
        mLogoutClickListener = new ConfigLoader(this, 5);
        mAboutUsClickListener = new ConfigLoader(this, 3);
        mTermsClickListener = new ConfigLoader(this, 1);
        // Called last, so the first rebind finds every field, listener and contained binding
        // already set; it replaces the all-ones initial flags with the single bit 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: a full invalidation drops any partial bits and keeps only
                // 0x40, the one bit executeBindings tests before the fixed setup.
                mDirtyFlags = 0x40L;
        }
        // Each included row is invalidated as well; requestRebind then schedules one pass that
        // rebinds this layout and, through executeBindingsOn, every row.
        settingsItemTwo.invalidateAll();
        settingsItemThree.invalidateAll();
        settingsItemFive.invalidateAll();
        settingsItemOne.invalidateAll();
        settingsItemFour.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the same lock the setters use; only when they are zero
            // are the five rows asked, in order, and the first one with pending work ends the
            // search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (settingsItemTwo.hasPendingBindings()) {
            return true;
        }
        if (settingsItemThree.hasPendingBindings()) {
            return true;
        }
        if (settingsItemFive.hasPendingBindings()) {
            return true;
        }
        if (settingsItemOne.hasPendingBindings()) {
            return true;
        }
        if (settingsItemFour.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 20, the view model, is accepted; any other id returns false so the
        // caller knows the variable does not belong to this layout. A value of the wrong type
        // throws ClassCastException at the cast.
        if (20 == variableId) {
            setViewModel((com.prisavia.nav.module.mine.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prisavia.nav.module.mine.MineViewModel ViewModel) {
        // The field is written before the flag is set, so any rebind triggered by the flag already
        // sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 alone changes no view in executeBindings; a new model still takes effect
            // because each click case reads mViewModel when it fires.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on to each included row so every row binding uses the same lifecycle owner as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        settingsItemTwo.setLifecycleOwner(lifecycleOwner);
        settingsItemThree.setLifecycleOwner(lifecycleOwner);
        settingsItemFive.setLifecycleOwner(lifecycleOwner);
        settingsItemOne.setLifecycleOwner(lifecycleOwner);
        settingsItemFour.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 4 each go to their own handler; any other id returns false and the change
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onSettingItem0Changed((com.prisavia.nav.databinding.LayoutItemSettingsBinding) object, fieldId);
            case 1 :
                return onSettingItem1Changed((com.prisavia.nav.databinding.LayoutItemSettingsBinding) object, fieldId);
            case 2 :
                return onSettingItem2Changed((com.prisavia.nav.databinding.LayoutItemSettingsBinding) object, fieldId);
            case 3 :
                return onSettingItem3Changed((com.prisavia.nav.databinding.LayoutItemSettingsBinding) object, fieldId);
            case 4 :
                return onSettingItem4Changed((com.prisavia.nav.databinding.LayoutItemSettingsBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onSettingItem0Changed(com.prisavia.nav.databinding.LayoutItemSettingsBinding SettingItem0, int fieldId) {
        // Only a whole-object change (BR._all) marks the row dirty, here bit 0x1; a change to one
        // property of the row returns false and leaves the flags as they are. The four handlers
        // below follow the same rule with bits 0x2, 0x4, 0x8 and 0x10.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSettingItem1Changed(com.prisavia.nav.databinding.LayoutItemSettingsBinding SettingItem1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSettingItem2Changed(com.prisavia.nav.databinding.LayoutItemSettingsBinding SettingItem2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSettingItem3Changed(com.prisavia.nav.databinding.LayoutItemSettingsBinding SettingItem3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSettingItem4Changed(com.prisavia.nav.databinding.LayoutItemSettingsBinding SettingItem4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one synchronized block, so a setter running during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation (0x40) sets listeners, icons and texts; bits 0x1 to 0x20 alone
        // skip this block. Rows map as Two terms (id 1), Three privacy (2), Five about us (3), One
        // feedback (4), Four logout (5).
        if ((dirtyFlags & 0x40L) != 0) {
            this.settingsItemFive.getRoot().setOnClickListener(mAboutUsClickListener);
            this.settingsItemFive.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.icon_setting_about_us));
            this.settingsItemFive.setText(getRoot().getResources().getString(R.string.about_us_title));
            this.settingsItemFour.getRoot().setOnClickListener(mLogoutClickListener);
            this.settingsItemFour.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.icon_setting_deprecate));
            this.settingsItemFour.setText(getRoot().getResources().getString(R.string.deprecate_title));
            this.settingsItemOne.getRoot().setOnClickListener(mFeedbackClickListener);
            this.settingsItemOne.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.icon_setting_feedback));
            this.settingsItemOne.setText(getRoot().getResources().getString(R.string.feedback_title));
            // The profile area goes through the project adapter with false as its third argument,
            // while the rows get their listener set directly on their root views.
            ViewBindingAdapters.setClickListener(this.profileLayout, mMemberClickListener, false);
            this.settingsItemThree.getRoot().setOnClickListener(mPrivacyClickListener);
            this.settingsItemThree.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.icon_settings_privacy));
            this.settingsItemThree.setText(getRoot().getResources().getString(R.string.privacy_policy));
            this.settingsItemTwo.getRoot().setOnClickListener(mTermsClickListener);
            this.settingsItemTwo.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.icon_settingsterms));
            this.settingsItemTwo.setText(getRoot().getResources().getString(R.string.terms_agreement));
        }
        // Each included row runs its own pending bindings on every pass, whatever bits were set in
        // this binding.
        executeBindingsOn(settingsItemTwo);
        executeBindingsOn(settingsItemThree);
        executeBindingsOn(settingsItemFive);
        executeBindingsOn(settingsItemOne);
        executeBindingsOn(settingsItemFour);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // each case reads the view model once so the null check and the call use the same instance
        switch (sourceId) {
            case 1: {
                MineViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openTermsAgreement();
                }
                break;
            }
            case 2: {
                MineViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openPrivacyPolicy();
                }
                break;
            }
            case 3: {
                MineViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openAboutUs();
                }
                break;
            }
            case 4: {
                MineViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openFeedback();
                }
                break;
            }
            case 5: {
                MineViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onLogoutClick();
                }
                break;
            }
            case 6: {
                MineViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onMemberClick();
                }
                break;
            }
            // An id with no matching case is ignored.
            default:
                break;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingItem0
        flag 1 (0x2L): settingItem1
        flag 2 (0x4L): settingItem2
        flag 3 (0x8L): settingItem3
        flag 4 (0x10L): settingItem4
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
