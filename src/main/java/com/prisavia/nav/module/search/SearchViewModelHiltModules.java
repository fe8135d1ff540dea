/*
 * Registers SearchViewModel with Hilt's view-model lookup in two parts. BindingModule puts the
 * view model into the ViewModelComponent's map under its fully qualified class name. KeyModule
 * adds the same string to the key set in the activity-retained component. The two strings must
 * match for that key to find the binding.
 */
package com.prisavia.nav.module.search;

import androidx.lifecycle.ViewModel;

import dagger.hilt.codegen.OriginatingElement;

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

@OriginatingElement(
    topLevelClass = SearchViewModel.class
)
public final class SearchViewModelHiltModules {
  @Module
  @InstallIn({
      ViewModelComponent.class
  })
  public static abstract class BindingModule {
    @Binds
    @IntoMap
    @StringKey("com.prisavia.nav.module.search.SearchViewModel")
    @HiltViewModelMap
    public abstract ViewModel binding(SearchViewModel viewModel);
  }

  @Module
  @InstallIn({
      ActivityRetainedComponent.class
  })
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.prisavia.nav.module.search.SearchViewModel";
    }
  }
}
