/*
 * Base fragment that inflates its ViewBinding from the subclass's type argument in onCreateView
 * and returns its root. Once the view exists it applies the immersion bar, creates fragment- and
 * activity-scoped ViewModelProviders and calls initData, in that order, and it applies the
 * immersion bar again on each resume. The bar is skipped only when the host is a BaseActivity that
 * disables it.
 */
package com.prisavia.nav.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import app.util.DisplayUtils;

import app.core.Logger2;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    public static final String TAG = "BaseFragment";

    public T binding;

    public ViewModelProvider viewModelProvider;

    public ViewModelProvider activityViewModelProvider;

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the bar setup on every resume, not only when the view is first created.
        initImmersionBar();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initImmersionBar();
        initViewModels();
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initBinding(inflater, container);
        // binding is null if reflection failed in initBinding, so the binding class must expose a
        // static inflate(LayoutInflater, ViewGroup, boolean).
        return binding.getRoot();
    }

    public void initData() {

    }

    /**
     * Both providers are null until onViewCreated has run initViewModels.
     */
    public final ViewModelProvider getActivityViewModelProvider() {
        return activityViewModelProvider;
    }

    public final ViewModelProvider getViewModelProvider() {
        return viewModelProvider;
    }

    public final void initBinding(LayoutInflater inflater, ViewGroup container) {
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        if (type == null) {
            Logger2.error(TAG, "BaseFragment initBinding failed, type is null.");
            return;
        }

        Class<T> vbClass =
                (Class<T>) type.getActualTypeArguments()[0];

        try {
            Method method =
                    vbClass.getMethod(
                            "inflate",
                            LayoutInflater.class,
                            ViewGroup.class,
                            boolean.class
                    );

            // Passing false keeps the root detached from container; the fragment manager adds the
            // returned view itself.
            binding = (T) method.invoke(null, inflater, container, false);

        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            Logger2.errorWithThrowable(TAG, "BaseFragment initBinding failed.", e);
        }
        ViewDataBinding dataBinding = binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
        if (dataBinding != null) {
            // Uses the view lifecycle owner rather than the fragment, so layout observers stop
            // when the view is destroyed even if the fragment instance survives.
            dataBinding.setLifecycleOwner(getViewLifecycleOwner());
        }
    }

    private void initImmersionBar() {
        BaseActivity<?> activity = requireActivity() instanceof BaseActivity<?> ? ((BaseActivity<?>) requireActivity()) : null;

        // A host that is not a BaseActivity has no opt-out, so the bar is always applied there.
        boolean shouldInit = activity == null || activity.isImmersionEnabled();

        if (shouldInit) {
            ImmersionBar bar =
                    ImmersionBar.with(this);
            configImmersionBar(bar);
            bar.init();
        }
    }

    public void configImmersionBar(@NonNull ImmersionBar bar) {
        // 预留修改入口
    }

    public void adjustTopMargin(View view) {
        // As in BaseActivity, the layout params must be MarginLayoutParams, and the top margin is
        // replaced with the status bar height.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int statusBarHeight = DisplayUtils.getStatusBarHeight();
        layoutParams.topMargin = statusBarHeight;
        view.setLayoutParams(layoutParams);
    }

    private void initViewModels() {
        viewModelProvider = new ViewModelProvider(this);
        // The activity-scoped provider gives the same ViewModel instance for a class as the
        // activity and its other fragments get.
        activityViewModelProvider = new ViewModelProvider(requireActivity());
    }
}
