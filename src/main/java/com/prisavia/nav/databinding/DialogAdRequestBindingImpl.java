/*
 * Concrete binding for the ad request dialog. It applies a message text and two click listeners to
 * three views. Each setter stores its value, sets one dirty bit, notifies property listeners and
 * requests a rebind. executeBindings then updates only the views whose bit, or the all-views bit,
 * is set. setVariable routes the numeric variable ids 7, 11 and 2 to the same setters.
 */
package com.prisavia.nav.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.prisavia.nav.R;

import app.binding.ViewBindingAdapters;

public class DialogAdRequestBindingImpl extends DialogAdRequestBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 hold the background view and the tip space, the two views passed to the
        // superclass.
        sViewsWithIds.put(R.id.bg_dialog_ad_loading, 4);
        sViewsWithIds.put(R.id.space_tip, 5);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView firstClickView;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final ImageView secondClickView;
    // dirty bits: 0x1 first listener, 0x2 text, 0x4 second listener, 0x8 all views
    public long mDirtyFlags = -1L;

    public DialogAdRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped: root 0, bound views 1–3, and the id-mapped views 4–5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DialogAdRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No LiveData or observable fields are watched, so the local field count is 0 and
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (Space) bindings[5]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstClickView = (TextView) bindings[1];
        this.firstClickView.setTag(null);
        this.messageText = (TextView) bindings[2];
        this.messageText.setTag(null);
        this.secondClickView = (ImageView) bindings[3];
        this.secondClickView.setTag(null);
        setRootTag(root);
        // The first bind applies whatever values are set by then, including nulls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-views bit 0x8 is part of each mask in executeBindings, so a full
                // invalidation refreshes all three views.
                mDirtyFlags = 0x8L;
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
            // Variable ids map as follows: 7 is the first listener, 11 is the text, and 2 is the
            // second listener. The cast fails with ClassCastException if a value of the wrong type
            // is passed for one of these ids.
            if (7 == variableId) {
                setFirstClickListener((View.OnClickListener) variable);
            }
            else if (11 == variableId) {
                setText((String) variable);
            }
            else if (2 == variableId) {
                setSecondClickListener((View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setFirstClickListener(@Nullable View.OnClickListener FirstClickListener) {
        this.firstClickListener = FirstClickListener;
        // The bit is set under the same lock executeBindings uses to snapshot and clear, so a set
        // racing a bind is not lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The property is notified before the rebind is requested, so observers see the new value
        // even if the rebind is deferred.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setSecondClickListener(@Nullable View.OnClickListener SecondClickListener) {
        this.secondClickListener = SecondClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared atomically. The field values are then read afterwards,
        // outside the lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener firstClickListener = this.firstClickListener;
        String text = this.text;
        View.OnClickListener secondClickListener = this.secondClickListener;
        // 0x9 means the first listener changed (0x1) or all views are dirty (0x8). For example,
        // after only setText the flags are 0x2, which matches only 0xa, so only the message text
        // is updated.
        if ((dirtyFlags & 0x9L) != 0) {
            // Listeners go through ViewBindingAdapters.setClickListenerWithAnim rather than
            // setOnClickListener, and the false argument is passed unchanged to that adapter.
            ViewBindingAdapters.setClickListenerWithAnim(this.firstClickView, firstClickListener, false);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.messageText, text);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapters.setClickListenerWithAnim(this.secondClickView, secondClickListener, false);
        }
    }
}
