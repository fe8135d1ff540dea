/*
 * Drives one text view, the root of the plan type item, from two values. setSelected and
 * setDurationMinutes store the value, set their own dirty bit, notify observers and request a
 * rebind. executeBindings then takes and clears the flags under the lock and updates only what
 * changed. The duration sets the text through NavigationType.getTypeLabel, and the selected flag
 * sets the text color and boldness through TextBindingAdapters.setBold.
 */
package com.prisavia.nav.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.prisavia.nav.module.navigation.NavigationType;

import app.binding.TextBindingAdapters;

public class ItemNaviPlanTypeBindingImpl extends ItemNaviPlanTypeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings fills only slot 0, which is the root text view.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final TextView durationText;

    public ItemNaviPlanTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 1 covers just the root, which is also durationText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ItemNaviPlanTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The root view itself is the label, so durationText and root refer to the same TextView.
        this.durationText = (TextView) bindings[0];
        this.durationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit. It passes both the 0x5 and the 0x6 masks in
                // executeBindings, so the color, the boldness and the text are all rebound.
                mDirtyFlags = 0x4L;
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
        // 16 is the id of the selected variable, 23 the id of durationMinutes
        if (16 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (23 == variableId) {
            setDurationMinutes((java.lang.Integer) variable);
        }
        else {
            // Any id other than the two above is left alone and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // 0x1 marks the selected value as changed; executeBindings tests it with mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        // 16 is the same id that setVariable matches, so observers of the selected property are
        // told about the change.
        notifyPropertyChanged(16);
        // The rebind is requested and not run here, so several setters called in a row are applied
        // together in one executeBindings call.
        super.requestRebind();
    }
    @Override
    public void setDurationMinutes(@Nullable java.lang.Integer DurationMinutes) {
        this.mDurationMinutes = DurationMinutes;
        synchronized(this) {
            // 0x2 marks the duration as changed; executeBindings tests it with mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and then zeroed under the same lock, so a setter that runs
            // during this pass sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.Boolean selected = mSelected;
        java.lang.String durationMinutesToTypeLabelDurationTextAndroidStringDurationMinutesString = null;
        java.lang.Integer durationMinutes = mDurationMinutes;
        int selectedFontColor = 0;
        boolean selectedValue;

        // 0x5 means selected changed or a full refresh. For example, after setSelected(true) alone
        // the flags are 0x1, so this block runs and the text block below does not, because 0x1 &
        // 0x6 is 0.
        if ((dirtyFlags & 0x5L) != 0) {
                // safeUnbox turns a null Boolean into false, so an unset selection is drawn like
                // an unselected one.
                selectedValue = ViewDataBinding.safeUnbox(selected);
                dirtyFlags |= selectedValue ? 0x10L : 0x8L;
                // The selected state uses #333333 and the unselected state uses #666666.
                selectedFontColor = Color.parseColor(selectedValue ? "#333333" : "#666666");
        }
        else {
                selectedValue = false;
        }
        // 0x6 means the duration changed or a full refresh. A null duration is unboxed to 0 before
        // it is passed to getTypeLabel.
        if ((dirtyFlags & 0x6L) != 0) {
                durationMinutesToTypeLabelDurationTextAndroidStringDurationMinutesString = NavigationType.getTypeLabel(ViewDataBinding.safeUnbox(durationMinutes));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.durationText, durationMinutesToTypeLabelDurationTextAndroidStringDurationMinutesString);
        }
        // The color and boldness are written only when the selection bits were dirty, so a
        // duration-only change leaves them as they were.
        if ((dirtyFlags & 0x5L) != 0) {
            this.durationText.setTextColor(selectedFontColor);
            TextBindingAdapters.setBold(this.durationText, selectedValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
