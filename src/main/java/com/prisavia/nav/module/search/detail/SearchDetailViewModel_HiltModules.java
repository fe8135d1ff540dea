/*
 * Registers SearchDetailViewModel with Hilt in two parts. BindsModule puts the ViewModel into the
 * ViewModel map of the ViewModel component under its fully qualified class name. KeyModule adds
 * that same string to the key set in the activity-retained component.
 */
package com.prisavia.nav.module.search.detail;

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
        topLevelClass = SearchDetailViewModel.class
)
public final class SearchDetailViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * This map key must stay identical to the string returned by KeyModule.provide, otherwise the
     * key set and the map no longer match.
     */
    @Binds
    @IntoMap
    @StringKey("com.prisavia.nav.module.search.detail.SearchDetailViewModel")
    @HiltViewModelMap
    public abstract ViewModel bind(SearchDetailViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.prisavia.nav.module.search.detail.SearchDetailViewModel";
    }
  }
}
