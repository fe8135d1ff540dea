/*
 * Declares typed access to the thirteen views of the add-waypoint screen and its bindable
 * AddWayPoiViewModel. Each inflate overload ends in ViewDataBinding.inflateInternal and each bind
 * overload in ViewDataBinding.bind, both with R.layout.activity_add_way_poi, and the result is
 * cast to this type. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). The model sits in mViewModel; setViewModel is left to a
 * subclass, and getViewModel only reads the field.
 */
package com.prisavia.nav.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prisavia.nav.R;
import com.prisavia.nav.module.waypoi.AddWayPoiViewModel;

public abstract class ActivityAddWayPoiBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adSplashContainer;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final ConstraintLayout searchBar;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ConstraintLayout resultContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final RecyclerView rvWayPoi;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final Space spaceTop;

    @NonNull
    public final Space spaceBottom;

    /**
     * Stays null until a subclass's setViewModel stores a model, and getViewModel returns it
     * unchanged.
     */
    @Bindable
    public AddWayPoiViewModel mViewModel;

    /**
     * Fields are assigned strictly by parameter position. Several parameters share a type (five
     * TextViews, two ConstraintLayouts, two RecyclerViews, two Spaces), so a swapped argument
     * would compile but wire the wrong view.
     */
    public ActivityAddWayPoiBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    FrameLayout adSplashContainer, TextView cancelText, TextView confirmText,
                                    ConstraintLayout searchBar, TextView emptyText, ConstraintLayout resultContainer,
                                    TextView titleText, ImageView backIcon, RecyclerView historyList,
                                    RecyclerView rvWayPoi, TextView tipText, Space spaceTop, Space spaceBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adSplashContainer = adSplashContainer;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.searchBar = searchBar;
        this.emptyText = emptyText;
        this.resultContainer = resultContainer;
        this.titleText = titleText;
        this.backIcon = backIcon;
        this.historyList = historyList;
        this.rvWayPoi = rvWayPoi;
        this.tipText = tipText;
        this.spaceTop = spaceTop;
        this.spaceBottom = spaceBottom;
    }

    @NonNull
    public static ActivityAddWayPoiBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, and delegates to the component overload below.
        return ActivityAddWayPoiBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddWayPoiBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters, and the inflated view is added to it only when
        // attachToRoot is true.
        return ActivityAddWayPoiBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAddWayPoiBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflation paths meet here with the activity_add_way_poi layout id.
        return (ActivityAddWayPoiBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_way_poi, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityAddWayPoiBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        // Equivalent to the four-argument form with a null root and attachToRoot false.
        return (ActivityAddWayPoiBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_way_poi, null, false, component);
    }

    public static ActivityAddWayPoiBinding bind(@NonNull View view) {
        return ActivityAddWayPoiBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddWayPoiBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that must already come from activity_add_way_poi.
        return (ActivityAddWayPoiBinding) ViewDataBinding.bind(component, view, R.layout.activity_add_way_poi);
    }

    @Nullable
    public AddWayPoiViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * A subclass decides how storing the model schedules a rebind.
     */
    public abstract void setViewModel(@Nullable AddWayPoiViewModel viewModel);
}
