/*
 * Registers SplashViewModel with Hilt. BindsModule adds it to the ViewModel map in the ViewModel
 * component under its fully qualified class name. KeyModule contributes the same string to the key
 * set in the activity-retained component.
 */
package com.prisavia.nav.module.splash;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
        topLevelClass = SplashViewModel.class
)
public final class SplashViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.prisavia.nav.module.splash.SplashViewModel")
    @HiltViewModelMap
    public abstract ViewModel bind(SplashViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey on BindsModule.bind, or the key set and the map disagree.
      return "com.prisavia.nav.module.splash.SplashViewModel";
    }
  }
}
