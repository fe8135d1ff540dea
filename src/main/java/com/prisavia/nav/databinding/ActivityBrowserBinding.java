/*
 * Declares the data-binding base for the browser screen. It holds the views of
 * R.layout.activity_browser and the bindable BrowserViewModel, while a subclass supplies
 * setViewModel and the binding logic. Each static inflate and bind overload either uses
 * DataBindingUtil's default component or passes a given component to ViewDataBinding, which
 * produces the concrete binding.
 */
package com.prisavia.nav.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prisavia.nav.R;
import com.prisavia.nav.module.browser.BrowserViewModel;

public abstract class ActivityBrowserBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout adSplashContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;
    @NonNull
    public final Space spaceTop;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Written by the subclass's setViewModel and read back by getViewModel; it stays null until a
     * view model is set.
     */
    @Bindable
    public BrowserViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass will
     * register.
     */
    public ActivityBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     FrameLayout adSplashContainer, ProgressBar progressBar, WebView webView, Space spaceTop,
                                     TextView titleText, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adSplashContainer = adSplashContainer;
        this.progressBar = progressBar;
        this.webView = webView;
        this.spaceTop = spaceTop;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, using the default binding component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityBrowserBinding>inflateInternal(inflater, R.layout.activity_browser, null, false, component);
    }

    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null, in which case the layout is inflated standalone; attachToRoot is
        // passed through unchanged.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBrowserBinding>inflateInternal(inflater, R.layout.activity_browser, root, attachToRoot, component);
    }

    public static ActivityBrowserBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBrowserBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from R.layout.activity_browser.
        return (ActivityBrowserBinding) ViewDataBinding.bind(component, view, R.layout.activity_browser);
    }

    public abstract void setViewModel(@Nullable BrowserViewModel viewModel);

    @Nullable
    public BrowserViewModel getViewModel() {
        return mViewModel;
    }
}
