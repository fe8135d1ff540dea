/*
 * Declares the data-binding base for the navigation screen, exposing the AMapNaviView from
 * R.layout.activity_navigation and a bindable NavigationViewModel. The inflate and bind overloads
 * go through ViewDataBinding with either the default or a given component. A subclass implements
 * setViewModel and the view updates.
 */
package com.prisavia.nav.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.amap.api.navi.AMapNaviView;
import com.prisavia.nav.R;
import com.prisavia.nav.module.navigation.NavigationViewModel;

public abstract class ActivityNavigationBinding extends ViewDataBinding {

    @NonNull
    public final AMapNaviView naviView;
    /**
     * Set through the subclass's setViewModel and returned by getViewModel; it stays null until
     * then.
     */
    @Bindable
    public NavigationViewModel mViewModel;

    public ActivityNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        AMapNaviView naviView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.naviView = naviView;
    }

    @NonNull
    public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component, with no parent and no attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityNavigationBinding>inflateInternal(inflater, R.layout.activity_navigation, null, false, component);
    }

    @NonNull
    public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here; root may be null, and attachToRoot is passed through
        // unchanged.
        return ViewDataBinding.<ActivityNavigationBinding>inflateInternal(inflater, R.layout.activity_navigation, root, attachToRoot, component);
    }

    public static ActivityNavigationBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNavigationBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from R.layout.activity_navigation.
        return (ActivityNavigationBinding) ViewDataBinding.bind(component, view, R.layout.activity_navigation);
    }

    public abstract void setViewModel(@Nullable NavigationViewModel viewModel);

    @Nullable
    public NavigationViewModel getViewModel() {
        return mViewModel;
    }
}
