package com.prisavia.nav.module.waypoi;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import di.BindingKey;
import di.Binds;
import di.Provides;

import install.Modules;

import modules.ViewModelKeyModule;
import modules.ViewModelModule;

import multibinding.IntoMap;
import multibinding.Qualifier;
import multibinding.StringKey;

import codegen.ComponentBinding;

@ComponentBinding(topLevelClass = AddWayPoiViewModel.class)
public final class LoadResult {

  @BindingKey
  @Modules(ViewModelModule.class)
  public abstract static class ViewModelBindingModule {
    /**
     * Binds the view model into the map under its fully qualified class name; this key must equal
     * the one returned by provideClassName.
     */
    @HiltViewModelMap
    @Binds
    @IntoMap
    @StringKey("com.prisavia.nav.module.waypoi.AddWayPoiViewModel")
    public abstract ViewModel bindAddWayPoiViewModel(AddWayPoiViewModel vm);
  }

  @BindingKey
  @Modules(ViewModelKeyModule.class)
  public static final class AddWayPoiViewModelKey {
    /**
     * Adds the same class name to the key set; changing one string without the other breaks
     * lookup.
     */
    @HiltViewModelMap.KeySet
    @Qualifier
    @Provides
    public static String provideClassName() {
      return "com.prisavia.nav.module.waypoi.AddWayPoiViewModel";
    }
  }
}
