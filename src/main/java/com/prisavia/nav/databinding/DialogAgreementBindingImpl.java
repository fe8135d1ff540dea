/*
 * Implements the agreement dialog binding. It finds the layout's views once, records in a bit mask
 * which bindable variables changed, and applies only the affected view updates when the runtime
 * calls executeBindings. Each setter stores its value, sets its own bit under the object lock,
 * notifies property callbacks and requests a rebind. invalidateAll sets only bit 0x20, and every
 * update block also tests that bit, so a full invalidate reapplies all of them. Views are updated
 * through ViewBindingAdapters helpers. There are no observable fields, so field-change callbacks
 * never cause work.
 */
package com.prisavia.nav.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prisavia.nav.R;

import app.binding.ViewBindingAdapters;

public class DialogAgreementBindingImpl extends DialogAgreementBinding {

    /**
     * sIncludes is null because no included binding layouts are mapped. sViewsWithIds gives each
     * view found by its android id a fixed slot in the bindings array.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 8 to 23 are filled through these ids. Slots 0 to 7 are filled from the binding
        // tags the runtime puts on views with expressions, which is why those views get
        // setTag(null) below.
        sViewsWithIds.put(R.id.space_one_1, 8);
        sViewsWithIds.put(R.id.v_one_bg, 9);
        sViewsWithIds.put(R.id.tv_one_title, 10);
        sViewsWithIds.put(R.id.space_one_3, 11);
        sViewsWithIds.put(R.id.tv_one_content, 12);
        sViewsWithIds.put(R.id.space_one_4, 13);
        sViewsWithIds.put(R.id.agreement_check_box_content, 14);
        sViewsWithIds.put(R.id.space_one_5, 15);
        sViewsWithIds.put(R.id.space_one_2, 16);
        sViewsWithIds.put(R.id.space_two_1, 17);
        sViewsWithIds.put(R.id.v_two_bg, 18);
        sViewsWithIds.put(R.id.tv_two_title, 19);
        sViewsWithIds.put(R.id.space_two_3, 20);
        sViewsWithIds.put(R.id.tv_two_content, 21);
        sViewsWithIds.put(R.id.space_two_4, 22);
        sViewsWithIds.put(R.id.space_two_2, 23);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    /**
     * layoutOne receives the checked value in its visibility helper, and layoutTwo receives the
     * negation.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutOne;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutTwo;

    public DialogAgreementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the length of the bindings array, one slot per mapped view, indices 0 through 23.
        // mapBindings walks the inflated tree to fill it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public DialogAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass parameter list. For example, bindings[2] is
        // the check box, and bindings[14], mapped from the id agreement_check_box_content, becomes
        // tvCheckBoxContent.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Space) bindings[8]
            , (android.widget.Space) bindings[16]
            , (android.widget.Space) bindings[11]
            , (android.widget.Space) bindings[13]
            , (android.widget.Space) bindings[15]
            , (android.widget.Space) bindings[17]
            , (android.widget.Space) bindings[23]
            , (android.widget.Space) bindings[20]
            , (android.widget.Space) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[18]
            );
        // This clears the binding tag that was used to locate the view, once mapping is done.
        this.agreementCheckBox.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.layoutOne = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.layoutOne.setTag(null);
        this.layoutTwo = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.layoutTwo.setTag(null);
        this.tvAgree.setTag(null);
        this.tvDisagree.setTag(null);
        this.tvPrivacy.setTag(null);
        this.tvCancel.setTag(null);
        // setRootTag stores this binding on the root so the runtime can return it for that view
        // later. invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the all-ones field initializer is discarded and
                // only 0x20 stays pending.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial 0x20, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is the same one the matching setter passes to notifyPropertyChanged. An
        // unrecognized id returns false and changes nothing. A value of the wrong type makes the
        // cast throw ClassCastException.
        if (29 == variableId) {
            setAgreeClickListener((android.view.View.OnClickListener) variable);
        }
        else if (17 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (26 == variableId) {
            setUserAgreementClickListener((android.view.View.OnClickListener) variable);
        }
        else if (28 == variableId) {
            setPrivacyClickListener((android.view.View.OnClickListener) variable);
        }
        else if (30 == variableId) {
            setDisagreeClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAgreeClickListener(@Nullable android.view.View.OnClickListener AgreeClickListener) {
        this.mAgreeClickListener = AgreeClickListener;
        synchronized(this) {
            // OR keeps the other pending bits. The lock pairs with the snapshot in
            // executeBindings, so a bit set during a pass survives for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // This notifies registered property callbacks. requestRebind schedules executeBindings
        // rather than updating the views here.
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setUserAgreementClickListener(@Nullable android.view.View.OnClickListener UserAgreementClickListener) {
        this.mUserAgreementClickListener = UserAgreementClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setPrivacyClickListener(@Nullable android.view.View.OnClickListener PrivacyClickListener) {
        this.mPrivacyClickListener = PrivacyClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setDisagreeClickListener(@Nullable android.view.View.OnClickListener DisagreeClickListener) {
        this.mDisagreeClickListener = DisagreeClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with zero local observable fields, so there is never a field
        // change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the mask under the lock means setters that run during this pass
        // mark bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the lock is released. A value written between the snapshot and
        // these reads is applied now, and its bit makes the next pass apply it again.
        android.view.View.OnClickListener agreeClickListener = mAgreeClickListener;
        java.lang.Boolean checkedJavaLangBoolean = mChecked;
        android.view.View.OnClickListener userAgreementClickListener = mUserAgreementClickListener;
        android.view.View.OnClickListener privacyClickListener = mPrivacyClickListener;
        android.view.View.OnClickListener disagreeClickListener = mDisagreeClickListener;
        boolean layoutOneViewVisibilityCheckedJavaLangBooleanLayoutOneViewVisibilityBooleanTrueViewVisibilityGoneViewVisibilityVisible = false;
        boolean checkedJavaLangBoolean1 = false;

        // Mask 0x22 is the checked bit plus the full-invalidate bit. safeUnbox turns a null
        // Boolean into false, so with checked null the first value is false and the second is
        // true; the two are always opposites.
        if ((dirtyFlags & 0x22L) != 0) {
            layoutOneViewVisibilityCheckedJavaLangBooleanLayoutOneViewVisibilityBooleanTrueViewVisibilityGoneViewVisibilityVisible = androidx.databinding.ViewDataBinding.safeUnbox(checkedJavaLangBoolean);
            checkedJavaLangBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(checkedJavaLangBoolean) ? false : true;
        }

        if ((dirtyFlags & 0x20L) != 0) {
            // The argument is the constant 20, so this runs only on a full invalidate.
            ViewBindingAdapters.setExpandTouchSize(this.agreementCheckBox, 20);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // For example, setChecked(true) passes true for layoutOne and false for layoutTwo.
            ViewBindingAdapters.setGone(this.layoutOne, layoutOneViewVisibilityCheckedJavaLangBooleanLayoutOneViewVisibilityBooleanTrueViewVisibilityGoneViewVisibilityVisible);
            ViewBindingAdapters.setGone(this.layoutTwo, checkedJavaLangBoolean1);
        }
        // From here each listener block tests its own setter bit plus 0x20. For example, after
        // only setPrivacyClickListener the mask is 0x8, so only the 0x28 block runs.
        if ((dirtyFlags & 0x24L) != 0) {
            ViewBindingAdapters.setClickListener(this.tvAgree, userAgreementClickListener, true);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            ViewBindingAdapters.setClickListener(this.tvDisagree, privacyClickListener, false);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            ViewBindingAdapters.setClickListener(this.tvPrivacy, agreeClickListener, true);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBindingAdapters.setClickListener(this.tvCancel, disagreeClickListener, true);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): agreeClickListener
        flag 1 (0x2L): checked
        flag 2 (0x4L): userAgreementClickListener
        flag 3 (0x8L): privacyClickListener
        flag 4 (0x10L): disagreeClickListener
        flag 5 (0x20L): null
    flag mapping end*/
}
