/*
 * Gives typed access to the six views of the about-us layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_about_us, and both bind overloads end in
 * ViewDataBinding.bind for the same layout. Callers receive the result cast to this type.
 * Overloads without a component argument fill it from DataBindingUtil.getDefaultComponent().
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prisavia.nav.R;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adSplashContainer;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final Space spaceBottom;

    @NonNull
    public final Space spaceTop;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The view arguments are stored as given in final fields. The subclass passes them already
     * cast from its binding slots, and _localFieldCount tells the base class how many observable
     * fields it tracks.
     */
    public ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  FrameLayout adSplashContainer, ImageView logo, Space spaceBottom, Space spaceTop,
                                  TextView title, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adSplashContainer = adSplashContainer;
        this.logo = logo;
        this.spaceBottom = spaceBottom;
        this.spaceTop = spaceTop;
        this.title = title;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the component-taking overload
        // below.
        return ActivityAboutUsBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters, and the view is attached to it only when attachToRoot
        // is true.
        return ActivityAboutUsBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityAboutUsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return (ActivityAboutUsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
    }

    public static ActivityAboutUsBinding bind(@NonNull View view) {
        return ActivityAboutUsBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view, which must come from activity_about_us.
        return (ActivityAboutUsBinding) ViewDataBinding.bind(component, view, R.layout.activity_about_us);
    }
}
