package com.prisavia.nav.module.mine;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.prisavia.nav.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of MineFragment that holds its fragment component, injects it when attached and builds its view
 * models through Hilt.
 */
abstract class Hilt_MineFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injecting. onAttach runs again if the fragment is reattached, and the flag keeps it
   * from injecting twice.
   */
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // Injection follows super.onAttach, so the fragment is already attached when its component is
    // built.
    super.onAttach(context);
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt build this fragment's @HiltViewModel models, falling back to the base factory for
    // others.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked under componentLock; the volatile field lets later calls skip the lock.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((MineFragmentInjector) generatedComponent()).inject(UnsafeCasts.<MineFragment>unsafeCast(this));
    }
  }
}
