/*
 * Implements the bus plan list item binding. It maps six id-tagged views into slots 1 to 6 of the
 * bindings array and hands them to the parent in its field order, and it keeps the root layout
 * from slot 0. setVariable routes the busPath id to setBusPath, which only stores the value.
 * executeBindings writes nothing to the views and only clears the dirty flags that invalidateAll
 * set.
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
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.route.BusPathV2;
import com.prisavia.nav.R;

public class ItemNavBusPlanListBindingImpl extends ItemNavBusPlanListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are the indexes the constructor reads, for example spent_time in slot 1
        // becomes the spentTime argument.
        sViewsWithIds.put(R.id.spent_time, 1);
        sViewsWithIds.put(R.id.icon_bus_distance, 2);
        sViewsWithIds.put(R.id.walk_distance, 3);
        sViewsWithIds.put(R.id.list_bus_detail, 4);
        sViewsWithIds.put(R.id.total_station_value, 5);
        sViewsWithIds.put(R.id.start_station, 6);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemNavBusPlanListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at index 0 plus the six views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemNavBusPlanListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, so slot 2 comes first as the
        // distance icon and slot 1 is passed third as spentTime.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This runs after the field initializers, so the all-ones starting value is
                // replaced by one refresh bit before the first rebind.
                mDirtyFlags = 0x2L;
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
        // 18 is the id of the busPath variable
        if (18 == variableId) {
            setBusPath((BusPathV2) variable);
        }
        else {
            // A false result tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBusPath(@Nullable BusPathV2 BusPath) {
        // Only stores the value for getBusPath; it sets no dirty flag, requests no rebind and
        // sends no property change notice.
        this.mBusPath = BusPath;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no view expressions, clearing the flags is all that is needed to end the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
