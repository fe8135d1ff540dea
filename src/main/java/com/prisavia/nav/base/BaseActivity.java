/*
 * Base for screens whose layout comes from the ViewBinding class given as the subclass's type
 * argument. onCreate inflates that binding and sets it as content, applies the immersion bar when
 * the subclass enables it, creates an activity-scoped ViewModelProvider and then calls the
 * initData hook, in that order. Starting activities, finishing and default back handling all play
 * the same fade animation pair. Back is held while a DialogCondition fragment is unsatisfied, and
 * each touch event is first reported to the injected globalAdHandler.
 */
package com.prisavia.nav.base;

import javax.inject.Inject;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import app.ads.global.GlobalAdHandler;
import app.core.Logger2;
import app.util.DisplayUtils;

import dialog.DialogCondition;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    public static final String TAG = "BaseActivity";

    @Inject
    public GlobalAdHandler globalAdHandler;

    public T binding;

    public ViewModelProvider viewModelProvider;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before normal dispatch, so globalAdHandler must already be injected when the first
        // touch arrives.
        globalAdHandler.onUserInteraction(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the system exit transition with the same fade pair used by startActivity and
        // back.
        overridePendingTransition(com.prisavia.nav.R.anim.anim_alpha_in, com.prisavia.nav.R.anim.anim_alpha_out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes first so content is set before the status bar is configured; the provider
        // is created before initData so overrides of initData can already call
        // getViewModelProvider.
        initBinding();
        initImmersionBar();
        initViewModel();
        initData();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(com.prisavia.nav.R.anim.anim_alpha_in, com.prisavia.nav.R.anim.anim_alpha_out);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
        overridePendingTransition(com.prisavia.nav.R.anim.anim_alpha_in, com.prisavia.nav.R.anim.anim_alpha_out);
    }

    public abstract boolean isImmersionEnabled();

    public final ViewModelProvider getViewModelProvider() {
        return viewModelProvider;
    }

    public void configImmersionBar(@NonNull ImmersionBar bar) {
    }

    public void initData() {
    }

    @Override
    public void onBackPressed() {
        // Back is held if any DialogCondition fragment reports it is not satisfied; one such
        // fragment is enough to stop the search.
        var handledByFragment = false;
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogCondition localFragment) {
                if (localFragment != null && !localFragment.isSatisfied()) {
                    handledByFragment = true;
                    break;
                }
            }
        }

        if (handledByFragment) {
            // The activity stays open; subclasses decide what happens in onBackPressedFallback,
            // which does nothing by default.
            onBackPressedFallback();
            return;
        }

        super.onBackPressed();
        overridePendingTransition(com.prisavia.nav.R.anim.anim_alpha_in, com.prisavia.nav.R.anim.anim_alpha_out);
    }

    public void onBackPressedFallback() {
    }

    private void initBinding() {
        // Reads the type argument of the direct superclass, so the concrete class must extend
        // BaseActivity with a concrete binding class; for example
        // BaseActivity<ActivityMainBinding> resolves to
        // ActivityMainBinding.inflate(LayoutInflater).
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        if (type == null) {
            Logger2.error(TAG, "BaseActivity initBinding failed, type is null.");
            return;
        }

        Class<T> vbClass =
                (Class<T>) type.getActualTypeArguments()[0];
        try {
            Method method =
                    vbClass.getMethod(
                            "inflate",
                            LayoutInflater.class
                    );

            // The static inflate factory is invoked with a null receiver; if reflection fails,
            // binding stays null and no content view is set.
            binding = (T) method.invoke(null, getLayoutInflater());

        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            Logger2.errorWithThrowable(TAG, "BaseActivity initBinding failed.", e);
        }

        ViewDataBinding dataBinding = binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
        if (dataBinding != null) {
            // Only data-binding classes take a lifecycle owner, which lets LiveData expressions in
            // the layout follow this activity's lifecycle.
            dataBinding.setLifecycleOwner(this);
        }

        if (binding != null) {
            setContentView(
                    binding.getRoot()
            );
        }
    }

    /**
     * 初始化沉浸式状态栏
     */
    public final void initImmersionBar() {
        // When isImmersionEnabled returns false the system bars are left as they are and
        // configImmersionBar is never called.
        if (isImmersionEnabled()) {
            ImmersionBar bar =
                    ImmersionBar.with(this);
            configImmersionBar(bar);
            bar.init();
        }
    }

    /**
     * 初始化ViewModel
     */
    public final void initViewModel() {
        viewModelProvider = new ViewModelProvider(this);
    }

    /**
     * Replaces, rather than adds to, the view's top margin with the status bar height; the view's
     * layout params must be MarginLayoutParams or the cast fails.
     */
    public final void adjustTopMargin(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int statusBarHeight = DisplayUtils.getStatusBarHeight();
        layoutParams.topMargin = statusBarHeight;
        view.setLayoutParams(layoutParams);
    }
}
