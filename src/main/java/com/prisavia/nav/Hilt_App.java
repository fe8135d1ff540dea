package com.prisavia.nav;

import android.app.Application;

import androidx.annotation.CallSuper;

import app.di.AppComponent;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt root of the app: builds AppComponent on first use and injects App before its onCreate body.
 */
public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {
  public boolean injected = false;

  /**
   * Built on the first generatedComponent call, with this application as the context module.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return AppComponent.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_App.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so App's injected fields are set when its onCreate
    // body runs.
    hiltInternalInject();
    super.onCreate();
  }

  public void hiltInternalInject() {
    // The flag makes injection happen at most once, even if this is called again.
    if (!injected) {
      injected = true;
      ((AppInjector) generatedComponent()).inject(UnsafeCasts.<App>unsafeCast(this));
    }
  }
}
