/*
 * Registers the view model with Hilt in two halves that must use the same string key. One half
 * binds the instance into the view-model map, and the other adds the key to the set of view models
 * the activity-retained component knows about.
 */
package com.prisavia.nav.module.waypoi;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Module;
import dagger.Binds;
import dagger.Provides;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = AddWayPoiViewModel.class)
public final class AddWayPoiViewModel_HiltModules {

  /**
   * Maps the class-name key to the injected instance inside the view-model component.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ViewModelBindingModule {
    @HiltViewModelMap
    @Binds
    @IntoMap
    @StringKey("com.prisavia.nav.module.waypoi.AddWayPoiViewModel")
    public abstract ViewModel bindAddWayPoiViewModel(AddWayPoiViewModel vm);
  }

  /**
   * Adds the same name to the key set. A view model whose key is missing from this set is not
   * created through the Hilt factory.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class AddWayPoiViewModelKey {
    @HiltViewModelMap.KeySet
    @IntoSet
    @Provides
    public static String provideClassName() {
      return "com.prisavia.nav.module.waypoi.AddWayPoiViewModel";
    }
  }
}
