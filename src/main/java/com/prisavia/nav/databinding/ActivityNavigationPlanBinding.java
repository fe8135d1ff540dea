/*
 * Declares the typed view fields and factory methods for the activity_navigation_plan layout.
 * inflate builds a new view tree and bind wraps one already inflated; both go through
 * ViewDataBinding and return the concrete binding that fills these fields. The viewModel field is
 * @Bindable, and its setter is abstract so the implementing subclass can mark dirty bits and
 * request a rebind.
 */
package com.prisavia.nav.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.navi.AMapNaviView;
import com.prisavia.nav.R;
import com.prisavia.nav.module.navigation.plan.NavigationPlanViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityNavigationPlanBinding extends ViewDataBinding {

    @Nullable
    public NavigationPlanViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable NavigationPlanViewModel viewModel);

    @NonNull
    public final FrameLayout adSplashContainer;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView locateButton;

    @NonNull
    public final RecyclerView poiList;

    @NonNull
    public final ConstraintLayout bottomPanel;

    @NonNull
    public final ConstraintLayout headerPanel;

    @NonNull
    public final AMapNaviView mapView;

    @NonNull
    public final RecyclerView waysList;

    @NonNull
    public final View maskView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TabLayout typeTab;

    @NonNull
    public final TabLayout waysTab;

    @NonNull
    public final TextView headerTitle;

    @Bindable
    public NavigationPlanViewModel viewModel;

    /**
     * Receives views already located by the subclass; _localFieldCount tells the superclass how
     * many observable fields this binding can track.
     */
    public ActivityNavigationPlanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout adSplashContainer, ImageView backButton, ImageView locateButton,
        RecyclerView poiList, ConstraintLayout bottomPanel, ConstraintLayout headerPanel,
        AMapNaviView mapView, RecyclerView waysList, View maskView, ImageView closeButton,
        TabLayout typeTab, TabLayout waysTab, TextView headerTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adSplashContainer = adSplashContainer;
        this.backButton = backButton;
        this.locateButton = locateButton;
        this.poiList = poiList;
        this.bottomPanel = bottomPanel;
        this.headerPanel = headerPanel;
        this.mapView = mapView;
        this.waysList = waysList;
        this.maskView = maskView;
        this.closeButton = closeButton;
        this.typeTab = typeTab;
        this.waysTab = waysTab;
        this.headerTitle = headerTitle;
    }

    @NonNull
    public static ActivityNavigationPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil; when attachToRoot is true
        // the inflated tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNavigationPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_navigation_plan and casts the resulting binding;
        // component lets a caller supply its own DataBindingComponent in place of the default.
        return ViewDataBinding.<ActivityNavigationPlanBinding>inflateInternal(inflater, R.layout.activity_navigation_plan, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityNavigationPlanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: the overload below passes null as root and false for
        // attachToRoot, so no parent layout params are applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNavigationPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityNavigationPlanBinding>inflateInternal(inflater, R.layout.activity_navigation_plan, null, false, component);
    }
    public static ActivityNavigationPlanBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from activity_navigation_plan instead of
        // inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNavigationPlanBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to the static ViewDataBinding.bind with this layout id and casts the result to
        // this binding type.
        return (ActivityNavigationPlanBinding)bind(component, view, R.layout.activity_navigation_plan);
    }
}
