/*
 * Registers BrowserViewModel with Hilt through two modules. The view model component maps a string
 * key to the instance, and the activity-retained component adds the same string to a key set. Both
 * strings are the full class name, which Hilt uses to find the view model.
 */
package com.prisavia.nav.module.browser;

import androidx.lifecycle.ViewModel;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.InstallIn;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = BrowserViewModel.class
)
public final class BrowserViewModelModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BrowserViewModelBinding {
    @Binds
    @IntoMap
    @StringKey("com.prisavia.nav.module.browser.BrowserViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(BrowserViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class BrowserViewModelKey {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String key() {
      return "com.prisavia.nav.module.browser.BrowserViewModel";
    }
  }
}
