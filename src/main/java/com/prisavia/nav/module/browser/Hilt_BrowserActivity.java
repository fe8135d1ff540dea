/*
 * Superclass of BrowserActivity that connects it to Hilt. A context-available listener registered
 * in the constructor injects fields once the context exists during onCreate, and the injected flag
 * makes that happen only once. The component manager is built lazily and then reused by
 * generatedComponent and inject.
 */
package com.prisavia.nav.module.browser;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.prisavia.nav.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@SuppressWarnings("unchecked")
abstract class Hilt_BrowserActivity<T extends ViewBinding> extends BaseActivity<T>
    implements GeneratedComponentManagerHolder {
  /**
   * Read without the lock once set; the second null check inside componentLock stops two threads
   * from creating separate managers.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injecting, so a repeated context-available event does not run injection twice.
   */
  public boolean injected = false;

  @SuppressWarnings("this-escape")
  public Hilt_BrowserActivity() {
    registerInjectListener();
  }

  /**
   * Wraps the base factory so Hilt view models come from Hilt's map while others use the base
   * factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Hook that componentManager calls at most once per activity instance.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public final void registerInjectListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((BrowserActivityInjector) generatedComponent()).inject(((BrowserActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
