/*
 * Declares typed access to the add-address screen's eight views plus its bindable view model.
 * Inflate overloads go to ViewDataBinding.inflateInternal and bind overloads go to
 * ViewDataBinding.bind, both with R.layout.activity_add_address, and the result is cast to this
 * type. The subclass must implement setViewModel; getViewModel only reads the stored field.
 */
package com.prisavia.nav.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.prisavia.nav.module.add.AddAddressViewModel;

public abstract class ActivityAddAddressBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adSplashContainer;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final RecyclerView listSearch;

    @NonNull
    public final TextView emptyTip;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final Space spaceTop;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Null until setViewModel is called. The subclass reads it when binding, when handling clicks
     * and when text is typed.
     */
    @Bindable
    public AddAddressViewModel viewModel;

    /**
     * Stores the views in the order the caller passes them. The parameter order here, not the
     * names, decides which binding slot lands in which field.
     */
    public ActivityAddAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     FrameLayout adSplashContainer, ImageView clearButton, RecyclerView listSearch,
                                     TextView emptyTip, EditText searchInput, Space spaceTop, TextView title,
                                     Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adSplashContainer = adSplashContainer;
        this.clearButton = clearButton;
        this.listSearch = listSearch;
        this.emptyTip = emptyTip;
        this.searchInput = searchInput;
        this.spaceTop = spaceTop;
        this.title = title;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment through the component overload.
        return ActivityAddAddressBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters, and the view is added to it only when attachToRoot is
        // true.
        return ActivityAddAddressBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflation path ends here with the activity_add_address layout id, and the result
        // is cast back to the abstract type.
        return (ActivityAddAddressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_address, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        return (ActivityAddAddressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_address, null, false, component);
    }

    public static ActivityAddAddressBinding bind(@NonNull View view) {
        return ActivityAddAddressBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddAddressBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view already inflated from activity_add_address.
        return (ActivityAddAddressBinding) ViewDataBinding.bind(component, view, R.layout.activity_add_address);
    }

    @Nullable
    public AddAddressViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The subclass implementation also marks the model dirty and notifies property id 8.
     */
    public abstract void setViewModel(@Nullable AddAddressViewModel viewModel);
}
