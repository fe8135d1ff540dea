package com.prisavia.nav.module.navigation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.prisavia.nav.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for NavigationActivity that holds its Hilt component and injects it once a Context is
 * available.
 */
abstract class Hilt_NavigationActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManagerHolder {
   /**
    * Written once under componentLock and read without it afterwards; see componentManager().
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public Hilt_NavigationActivity() {
      this.registerInjectListener();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory so that Hilt-aware view models can be created from this
      // activity.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final ActivityComponentManager componentManager() {
      // Double-checked locking: the volatile field lets later calls skip the lock, and the second
      // null check stops two threads from each creating a manager.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   /**
    * Called from the constructor so that injection runs when the context becomes available, before
    * subclass code that uses injected fields.
    */
   public final void registerInjectListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_NavigationActivity.this.inject();
         }
      });
   }

   public void inject() {
      // The flag makes injection run at most once, even if the listener fires again.
      if (!this.injected) {
         this.injected = true;
         ((NavigationActivityInjector)this.generatedComponent()).inject((NavigationActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public final Object generatedComponent() {
      // Creates the manager on first use, so an early call also builds it.
      return this.componentManager().generatedComponent();
   }

   /**
    * Called at most once, under componentLock, from componentManager(). It is not final, so a
    * subclass may supply another manager.
    */
   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }
}
