/*
 * Declares the abstract binding for the fragment_mine layout. It holds the layout's view
 * references, five included LayoutItemSettingsBinding rows and the MineViewModel variable, while a
 * concrete subclass supplies setViewModel. The static inflate and bind methods create an instance
 * from R.layout.fragment_mine, and the non-deprecated ones use DataBindingUtil's default
 * component.
 */
package com.prisavia.nav.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prisavia.nav.R;
import com.prisavia.nav.module.mine.MineViewModel;

public abstract class FragmentMineBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final Space bottomSpacer;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final LayoutItemSettingsBinding settingsItemFive;

    @NonNull
    public final LayoutItemSettingsBinding settingsItemFour;

    @NonNull
    public final LayoutItemSettingsBinding settingsItemOne;

    @NonNull
    public final LayoutItemSettingsBinding settingsItemThree;

    @NonNull
    public final LayoutItemSettingsBinding settingsItemTwo;

    @NonNull
    public final Space topSpacer;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout profileLayout;

    @Bindable
    public MineViewModel mViewModel;

    /**
     * Parameter order differs from field order, so callers must pass the views by position exactly
     * as listed here. _localFieldCount goes to ViewDataBinding unchanged.
     */
    public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LayoutItemSettingsBinding settingsItemOne, FrameLayout contentFrame, ImageView avatarImage,
        LayoutItemSettingsBinding settingsItemTwo, LayoutItemSettingsBinding settingsItemThree,
        ImageView badgeImage, ConstraintLayout profileLayout, LayoutItemSettingsBinding settingsItemFour,
        ConstraintLayout headerLayout, Space topSpacer, Space bottomSpacer,
        LayoutItemSettingsBinding settingsItemFive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.bottomSpacer = bottomSpacer;
        this.contentFrame = contentFrame;
        this.badgeImage = badgeImage;
        this.settingsItemFive = settingsItemFive;
        this.settingsItemFour = settingsItemFour;
        this.settingsItemOne = settingsItemOne;
        this.settingsItemThree = settingsItemThree;
        this.settingsItemTwo = settingsItemTwo;
        this.topSpacer = topSpacer;
        this.headerLayout = headerLayout;
        this.profileLayout = profileLayout;
    }

    /**
     * The concrete binding implements this, and getViewModel only returns mViewModel, so it
     * reflects whatever that implementation stores there.
     */
    public abstract void setViewModel(@Nullable MineViewModel viewModel);

    @Nullable
    public MineViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, no parent and no attach.
        return FragmentMineBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root supplies layout params, and attachToRoot decides whether the new view is
        // added to it.
        return FragmentMineBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false means the inflated root gets no parent layout params and
        // is not attached.
        return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
    }

    public static FragmentMineBinding bind(@NonNull View view) {
        // The view must be the root of an inflated fragment_mine layout, because the overload
        // below casts the result to this type.
        return FragmentMineBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for R.layout.fragment_mine on this view and casts it to this type.
        return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
    }
}
