/*
 * Keeps typed references to the two ad containers, the tab layout and the view pager of
 * R.layout.activity_main. inflate passes the new root to bind, which finds the four children by
 * id, in order. bind builds the binding only when all four are found; otherwise it throws, naming
 * the first missing id.
 */
package com.prisavia.nav.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prisavia.nav.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final FrameLayout adSplashContainer;

    @NonNull
    public final TabLayout mainTabLayout;

    @NonNull
    public final ViewPager2 mainViewPager;

    public ActivityMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adContainer, @NonNull FrameLayout adSplashContainer,
            @NonNull TabLayout mainTabLayout, @NonNull ViewPager2 mainViewPager) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adSplashContainer = adSplashContainer;
        this.mainTabLayout = mainTabLayout;
        this.mainViewPager = mainViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout root itself; attachToParent is then handled by
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup records its id first, so a break leaves that id for the error message.
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.ad_splash_container;
            FrameLayout adSplashContainer = ViewBindings.findChildViewById(rootView, id);
            if (adSplashContainer == null) {
                break missingId;
            }

            id = R.id.main_tab_layout;
            TabLayout mainTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainTabLayout == null) {
                break missingId;
            }

            id = R.id.main_view_pager;
            ViewPager2 mainViewPager = ViewBindings.findChildViewById(rootView, id);
            if (mainViewPager == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws.
            return new ActivityMainBinding((ConstraintLayout) rootView, adContainer,
                    adSplashContainer, mainTabLayout, mainViewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout without main_tab_layout fails here after the first two lookups
        // succeed, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
