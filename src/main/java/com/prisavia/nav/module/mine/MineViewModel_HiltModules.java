package com.prisavia.nav.module.mine;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Generated Hilt modules for MineViewModel. The map key and the key set entry must be the same
 * string.
 */
@OriginatingElement(topLevelClass = MineViewModel.class)
public final class MineViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * Binds MineViewModel into each view model component's map, keyed by its full class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.prisavia.nav.module.mine.MineViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MineViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * The retained key set must hold this exact name. Hilt builds the model from the map only for
     * keys in this set.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.prisavia.nav.module.mine.MineViewModel";
    }
  }
}
