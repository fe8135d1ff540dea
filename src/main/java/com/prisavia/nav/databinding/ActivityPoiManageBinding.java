/*
 * Declares the typed view fields and factory methods for the activity_poi_manage layout. inflate
 * creates the view tree and bind wraps an existing one. The implementing subclass supplies
 * setViewModel for the @Bindable PoiManageViewModel.
 */
package com.prisavia.nav.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prisavia.nav.R;
import com.prisavia.nav.module.manage.PoiManageViewModel;

public abstract class ActivityPoiManageBinding extends ViewDataBinding {

    @Nullable
    public PoiManageViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable PoiManageViewModel viewModel);

    @NonNull
    public final FrameLayout adSplashContainer;

    @NonNull
    public final RecyclerView poiList;

    @NonNull
    public final Space topSpace;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    @Bindable
    public PoiManageViewModel viewModel;

    /**
     * Takes the five views already resolved by the subclass; _localFieldCount tells the superclass
     * how many observable fields to track.
     */
    public ActivityPoiManageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout adSplashContainer, RecyclerView poiList, Space topSpace, TextView titleText
        , Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adSplashContainer = adSplashContainer;
        this.poiList = poiList;
        this.topSpace = topSpace;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityPoiManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the globally configured DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPoiManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_poi_manage into root, attaching it only when
        // attachToRoot is true, and returns the binding cast to this type.
        return ViewDataBinding.<ActivityPoiManageBinding>inflateInternal(inflater, R.layout.activity_poi_manage, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPoiManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPoiManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<ActivityPoiManageBinding>inflateInternal(inflater, R.layout.activity_poi_manage, null, false, component);
    }
    public static ActivityPoiManageBinding bind(@NonNull View view) {
        // For a view already inflated from activity_poi_manage, so nothing new is created.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPoiManageBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of ViewDataBinding.bind for this layout id.
        return (ActivityPoiManageBinding)bind(component, view, R.layout.activity_poi_manage);
    }
}
