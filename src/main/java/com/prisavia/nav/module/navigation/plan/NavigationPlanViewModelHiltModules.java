/*
 * Registers NavigationPlanViewModel with Hilt in two parts. ViewModelBindsModule, installed in the
 * view-model component, binds the view model into the Hilt view-model map under a string key.
 * ViewModelKeyModule, installed in the activity-retained component, adds the same string to the
 * key set. Both use the class's fully qualified name, so the key-set entry and the map entry name
 * the same view model.
 */
package com.prisavia.nav.module.navigation.plan;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(topLevelClass = NavigationPlanViewModel.class)
public final class NavigationPlanViewModelHiltModules {

  @InstallIn(ViewModelComponent.class)
  @Module
  public abstract static class ViewModelBindsModule {

    @StringKey("com.prisavia.nav.module.navigation.plan.NavigationPlanViewModel")
    @Binds
    @HiltViewModelMap
    @IntoMap
    public abstract ViewModel bindViewModel(NavigationPlanViewModel viewModel);
  }

  @InstallIn(ActivityRetainedComponent.class)
  @Module
  public static final class ViewModelKeyModule {

    @IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return "com.prisavia.nav.module.navigation.plan.NavigationPlanViewModel";
    }
  }
}
