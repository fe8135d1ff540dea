package com.prisavia.nav.module.splash;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import modules.Binds;
import modules.Module;
import modules.Provides;

import hilt.InstallIn;

import components.ActivityRetainedComponent;
import components.ViewModelComponent;

import multibindings.IntoMap;
import multibindings.IntoSet;
import multibindings.StringKey;

import codegen.OriginatingElement;

@OriginatingElement(
        topLevelClass = SplashViewModel.class
)
public final class SplashViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * Registers SplashViewModel in the Hilt ViewModel map keyed by its fully qualified name, so
     * its Gson dependency is injected.
     */
    @Binds
    @IntoMap
    @StringKey("com.prisavia.nav.module.splash.SplashViewModel")
    @HiltViewModelMap
    public abstract ViewModel bind(SplashViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * Must return the same string as the map key above; otherwise the ViewModel is not recognised
     * as Hilt-injected.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.prisavia.nav.module.splash.SplashViewModel";
    }
  }
}
